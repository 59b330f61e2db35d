/*
 * Drives a platform connection end to end under Robolectric, against a local account server and
 * the stub Duoku screens. start builds the connection, points HMetaData.AccountServer at the
 * server and registers this class as the LoginEvent listener. It then runs init and preLogin until
 * the login screen's intent appears, and type fills that screen. await polls a condition while
 * running main-looper work, and the tests wait on outcome, which the listener callbacks set.
 */
package weldefen.android.platform.ixraro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.ui.DKContainerActivity;
import com.ixraro.mgp.sdk.mbi.config.SDKConfig;
import com.ixraro.mgp.sdk.mbi.mbi.manager.MBIServiceManager;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import weldefen.android.bean.util.RUtils;
import weldefen.android.platform.base.ConnectionBuilder;
import weldefen.android.platform.base.PlatformConnection;
import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HLoginInfo;
import weldefen.android.sdk.user.HUserSession;
import weldefen.android.user.LoginEvent;
import weldefen.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class CYConnectionTest implements LoginEvent.Listener {
    /**
     * Null until a listener callback runs; the await lambdas read it between looper idles.
     */
    private volatile String outcome;
    private HttpServer server;
    private PlatformConnection conn;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public void onLoginSuccess(HLoginInfo info) {
        outcome = "success";
    }

    public void onLoginCancle() {
        outcome = "cancel";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Checks first, then sleeps 50 ms and runs pending main-looper tasks each round; after 100
     * failed rounds, about five seconds, the assertion fails.
     */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 100);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    // build, server, init, preLogin up to the Duoku login screen; returns it
    private DKContainerActivity start(String... version) throws Exception {
        conn = ConnectionBuilder.build(activity);
        // Port 0 takes any free port; with no version arguments the server's answer carries no
        // version object.
        server = AccountServer.start(0, version);
        HMetaData.AccountServer = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set before preLogin so the login outcome reaches this instance.
        LoginEvent.listener = this;
        conn.init(activity);
        conn.preLogin();
        Intent[] login = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the
        // array, which the lambda can write to.
        await(() -> (login[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DKContainerActivity.class.getName(), login[0].getComponent().getClassName());
        return Robolectric.buildActivity(DKContainerActivity.class, login[0]).setup().get();
    }

    private void type(DKContainerActivity dk, String name) {
        // Assumes the stub login layout: content holds a LinearLayout with the name field at index
        // 0 and the button at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) dk.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(name);
        root.getChildAt(1).performClick();
    }

    private boolean logged(String text) {
        // Logs pile up over the test, so a match may come from any earlier entry.
        return ShadowLog.getLogsForTag("MBI").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void loginPayEnterGameLogout() throws Exception {
        // The first uid a fresh server sees becomes user 10001, hence role r10001 and uid 10001 in
        // the pay description.
        type(start(), "alice");
        assertEquals(MBIServiceManager.getDeviceId(activity), HMetaData.UniqueKey);
        await(() -> "success".equals(outcome));
        assertEquals("" + "alice".hashCode(), HUserSession.instance().getSdkUserId());
        assertEquals("r10001", activity.getSharedPreferences("hl_user", 0).getString("roleId", null));

        conn.synPay(new HPayInfo());
        assertTrue(logged("event=recharge_button") && logged("roleid=r10001"));
        // Picks the first entry of the dialog that synPay shows, which must start the pay screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertTrue(pay.getStringExtra("cp_pay_desc").contains("\"uid\":\"10001\""));

        conn.onEnterGame(null);
        conn.logEvent(77);
        assertTrue(logged("event=login") && logged("userid=10001") && logged("event=77"));
        assertEquals(SDKConfig.VERSION, conn.getSDKVersion());

        conn.logout(activity);
        assertNull(HUserSession.instance().getSdkUserId());
        assertEquals(Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        conn.onDestory();
        assertNull(DkPlatform.settings);
    }

    @Test
    public void serverErrorThenForcedUpdateCancelled() throws Exception {
        // The four strings become version code 2, name 2.0, the url and force true in the server's
        // answer.
        DKContainerActivity dk = start("2", "2.0", "http://127.0.0.1/app.apk", "true");
        // the channel answers without a user id: the server refuses
        DkPlatform.callBack.onResponse("{\"state_code\":1021,\"user_name\":\"x\",\"user_id\":\"\",\"user_sessionid\":\"\"}");
        String error = activity.getString(RUtils.getStringId("hl_error"));
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // The error answer went straight to the callback without finishing the screen, so the same
        // screen takes the next login.
        type(dk, "bob");
        // the version dialog follows the progress dialog
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Declining the forced update must end as a login cancel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> "cancel".equals(outcome));
    }
}
