/*
 * Runs under Robolectric with a plain View as an activity's content, then passes it and a string
 * to a's two-argument method. It checks that b() turns true and c shows the string. It also checks
 * that b() turns false after a click on the first child of b.a()'s content view, or after a().
 */
package com.unionpay.mobile.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ATest {
    @Test
    public void showsUnderAnchorAndHides() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(act);
        act.setContentView(anchor);
        a tip = new a(act, "tip");
        tip.a(anchor, "text");
        assertTrue(tip.b());
        assertEquals("text", tip.c.getText().toString());
        View close = ((ViewGroup) tip.b.a().getContentView()).getChildAt(0);
        // The close child's background must have been loaded from the drawable resource named
        // tip_close in the app's package.
        int id = act.getResources().getIdentifier("tip_close", "drawable", act.getPackageName());
        assertEquals(id, shadowOf(close.getBackground()).getCreatedFromResId());
        close.performClick();
        assertFalse(tip.b());
        // A second call after the close click must turn b() true again.
        tip.a(anchor, "again");
        assertTrue(tip.b());
        tip.a();
        assertFalse(tip.b());
    }
}
