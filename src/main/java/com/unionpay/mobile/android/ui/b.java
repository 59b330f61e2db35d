/*
 * Keeps one reference to tip and passes each view request to the static a.a along with it.
 */
package com.unionpay.mobile.android.ui;

import android.view.View;

// 提示控件交给弹窗的监听：给出提示的内容视图
final class b {
    final a tip;

    b(a tip) {
        this.tip = tip;
    }

    View a(int drawableId) {
        return a.a(tip, drawableId);
    }
}
