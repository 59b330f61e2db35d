/*
 * Public, static and not final, so any caller can change this value for every reader.
 */
package com.unionpay.mobile.android.global;

public final class a {
    // 提示文字的左边距（px）
    public static int c = 10;
}
