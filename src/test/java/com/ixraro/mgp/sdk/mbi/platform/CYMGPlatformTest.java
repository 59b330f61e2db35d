/*
 * Robolectric tests of CYMGPlatform against test Duoku classes. Each test starts an activity,
 * inits the platform with results collected in a list, then drives the Duoku screens or callbacks.
 * It checks the state codes and data of results by their position in the list. Results are kept in
 * arrival order, so index 0 is the result of the init in setUp.
 */
package com.ixraro.mgp.sdk.mbi.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;
import com.ixraro.mgp.sdk.mbi.entity.LoginOutEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CYMGPlatformTest {
    /**
     * New for each test instance while the platform singleton persists, so the init in setUp
     * points the callback at this list.
     */
    private final List<String> results = new ArrayList<>();
    private final CYMGPlatform platform = CYMGPlatform.getInstance();
    private Activity activity;
    private LoginOutEvent event;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test init() expects this sensor-landscape value to become Duoku's landscape setting.
        platform.init(new CYMGPlatformConfiguration.Builder(activity).setScreenOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE).build(), results::add);
    }

    private JSONObject result(int i) throws Exception {
        return new JSONObject(results.get(i));
    }

    private int code(int i) throws Exception {
        // A negative index picks the last result.
        return result(i < 0 ? results.size() - 1 : i).getInt("state_code");
    }

    private static ViewGroup root(Activity a) {
        // First child of the content frame, which is the started activity's own root layout.
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Activity start(Class<? extends Activity> c) {
        // Takes the intent the channel started from the setup activity and builds that activity
        // directly, as Robolectric does not launch it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void init() throws Exception {
        // A full configuration gives 400; a second init with the application context and no
        // orientation gives 401.
        assertEquals(400, code(0));
        assertEquals("5001", DkPlatform.settings.appid);
        assertEquals("dk-app-key", DkPlatform.settings.appkey);
        assertEquals(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE, DkPlatform.settings.orient);
        platform.init(new CYMGPlatformConfiguration.Builder(activity.getApplication()).build(), results::add);
        assertEquals(401, code(1));
    }

    @Test
    public void login() throws Exception {
        platform.login(activity, true);
        Activity dk = start(DKContainerActivity.class);
        // Submitting an empty name adds no result.
        root(dk).getChildAt(1).performClick();
        assertEquals(1, results.size());
        ((EditText) root(dk).getChildAt(0)).setText("bob");
        root(dk).getChildAt(1).performClick();
        assertTrue(dk.isFinishing());
        JSONObject data = result(1).getJSONObject("data");
        assertEquals(300, code(1));
        // uid is the hash of the name as text: "bob".hashCode() is 97717.
        assertEquals(String.valueOf("bob".hashCode()), data.getString("uid"));
        assertEquals("5001", data.getString("appid"));
        assertEquals("4001", data.getString("channel_id"));
        // one result each: 1021 without user_name is 301, a bare 1106 is 301, a bare 1004 is 302
        DkPlatform.callBack.onResponse("{\"state_code\":1021}");
        DkPlatform.callBack.onResponse("{\"state_code\":1106}");
        DkPlatform.callBack.onResponse("{\"state_code\":1004}");
        // One init result, one login result and three callback results make five.
        assertEquals(5, results.size());
        assertEquals(301, code(2));
        assertEquals(301, code(3));
        assertEquals(302, code(4));
    }

    @Test
    public void pay() throws Exception {
        Intent intent = null;
        for (boolean paid : new boolean[] {false, true}) {
            // The first round is unpaid and the second paid, so results 1 and 2 come from these
            // rounds in that order.
            DKPaycenterActivity.paid = paid;
            platform.payment(activity, new Bundle());
            // Item 1 is the second line of the goods list.
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            Activity pc = start(DKPaycenterActivity.class);
            intent = pc.getIntent();
            assertEquals("30", intent.getStringExtra("cp_amount"));
            root(pc).getChildAt(1).performClick();
        }
        // Reset so the static flag does not carry over into other tests.
        DKPaycenterActivity.paid = false;
        assertEquals(101, code(1));
        JSONObject data = result(2).getJSONObject("data");
        assertEquals(100, code(2));
        assertEquals("300元宝", data.getString("goods_name"));
        // The order id generated in payment reaches both the pay center intent and the success
        // result.
        assertEquals(intent.getStringExtra("cp_order_id"), data.getString("order_id"));
    }

    @Test
    public void logoutAndSwitch() throws Exception {
        platform.logout(activity, new Bundle());
        EventBus.getDefault().register(this);
        // Code 2005 from the floating window gives result 203 and posts a LoginOutEvent, which
        // onEvent receives while this test is registered.
        DkPlatform.suspendWindowCallBack.onResponse("{\"state_code\":2005}");
        EventBus.getDefault().unregister(this);
        // logout reports 200.
        assertEquals(200, code(1));
        assertEquals(203, code(2));
        assertNotNull(event);
    }

    /**
     * EventBus finds this handler by its onEvent name.
     */
    public void onEvent(LoginOutEvent e) {
        event = e;
    }
}
