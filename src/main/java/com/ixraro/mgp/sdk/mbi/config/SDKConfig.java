/*
 * Holds the SDK's own version string as a compile-time constant.
 */
package com.ixraro.mgp.sdk.mbi.config;

public class SDKConfig {
    public static final String VERSION = "1.0.0";
}
