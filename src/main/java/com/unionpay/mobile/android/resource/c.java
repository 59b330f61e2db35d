/*
 * Each factory call makes a new wrapper around the given context. a(int) asks that context for the
 * drawable and turns Resources.NotFoundException into null.
 */
package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

// 资源持有者：按 id 取图片
public final class c {
    private final Context a;

    private c(Context context) {
        a = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    // 没有该 id 的资源（如 0）时返回 null
    public Drawable a(int id) {
        try {
            // Context.getDrawable(int) requires API level 21 or later.
            return a.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
