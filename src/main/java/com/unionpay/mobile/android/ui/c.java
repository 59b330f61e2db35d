/*
 * Click listener bound to one tip object; each click calls its no-argument a().
 */
package com.unionpay.mobile.android.ui;

import android.view.View;

// 关闭图标的点击：隐藏提示
final class c implements View.OnClickListener {
    private final a tip;

    c(a tip) {
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        tip.a();
    }
}
