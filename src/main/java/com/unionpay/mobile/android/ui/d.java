/*
 * Builds a full-width popup whose height is the given line height. Its content is the view the
 * listener returns for the tip_close drawable, and it can be shown below an anchor view.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

// 提示的弹窗：内容在构造时建好，高一行文字
final class d {
    private final PopupWindow a;

    d(int lineHeight, b listener) {
        Context c = listener.tip.a;
        // getIdentifier gives 0 when tip_close is absent, and the listener still receives that 0.
        int id = c.getResources().getIdentifier("tip_close", "drawable", c.getPackageName());
        a = new PopupWindow(listener.a(id), ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
    }

    PopupWindow a() {
        return a;
    }

    // 显示在锚点下方
    void a(View anchor) {
        a.showAsDropDown(anchor);
    }
}
