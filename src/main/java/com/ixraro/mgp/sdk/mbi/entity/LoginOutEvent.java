package com.ixraro.mgp.sdk.mbi.entity;

// posted on EventBus when the user switches account in the channel
public class LoginOutEvent {
}
