/*
 * Bridges the Weldefen game SDK to the CYMGPlatform SDK. init builds the platform configuration
 * and registers one callback that receives platform results as JSON carrying a state_code; code
 * 400 sets isInit, which preLogin polls for, so init must run first. Code 300 passes the login
 * data to loginSuccess, which verifies it with the Weldefen server on a worker thread, fills
 * HUserSession and runs the version check before reporting success. synPay, logout and onEnterGame
 * then read that stored session, so they depend on a completed login.
 */
package weldefen.android.platform.ixraro;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.ixraro.mgp.sdk.mbi.common.CYMGCallback;
import com.ixraro.mgp.sdk.mbi.config.SDKConfig;
import com.ixraro.mgp.sdk.mbi.mbi.manager.MBILogManager;
import com.ixraro.mgp.sdk.mbi.mbi.manager.MBIServiceManager;
import com.ixraro.mgp.sdk.mbi.platform.CYMGPlatform;
import com.ixraro.mgp.sdk.mbi.platform.CYMGPlatformConfiguration;
import com.tencent.mm.sdk.platformtools.Log;

import weldefen.android.api.ServiceException;
import weldefen.android.api.WebApiImpl;
import weldefen.android.bean.util.RUtils;
import weldefen.android.platform.base.ConnectionBuilder;
import weldefen.android.platform.base.PlatformConnection;
import weldefen.android.sdk.HConstant;
import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.Weldefen;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HLoginInfo;
import weldefen.android.sdk.user.HSiteConfig;
import weldefen.android.sdk.user.HUserInfo;
import weldefen.android.sdk.user.HUserSession;
import weldefen.android.sdk.utils.AndroidUtils;
import weldefen.android.sdk.utils.JSONUtils;
import weldefen.android.sdk.version.HVersionChecker;
import weldefen.android.user.LoginEvent;

import org.json.JSONObject;

/**
 * 畅游登录接口实现类
 */
public class CYConnection extends PlatformConnection {
    private static final String TAG = "CYConnection";
    /**
     * Volatile so the polling thread started by preLogin sees the write made inside the init
     * callback; nothing in this class sets it back to false.
     */
    private static volatile boolean isInit = false;

    /**
     * 初始化SDK（必须执行）
     */
    @Override
    public void init(Activity activity) throws Exception {
        // A Weldefen.screenOrientation of 0 selects sensor landscape and any other value selects
        // sensor portrait; the builder takes the inherited mainActivity, while initMBI below uses
        // the activity argument.
        CYMGPlatformConfiguration configuration = new CYMGPlatformConfiguration.Builder(mainActivity)
                .setScreenOrientation(Weldefen.screenOrientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .setDebug(HConstant.DEBUG).build();

        // This single callback handles the login and logout codes as well as the init result, so
        // it keeps acting for the rest of the session.
        CYMGPlatform.getInstance().init(configuration, new CYMGCallback() {
            @Override
            public void onFinished(String res) {
                try {
                    // Text that is not JSON or lacks state_code throws and is only printed by the
                    // catch below; codes not listed in the switch are ignored.
                    JSONObject jObject = new JSONObject(res);
                    int code = jObject.getInt("state_code");
                    switch (code) {
                    // Codes 302, 200 and 203 all end the Weldefen session and restart the main
                    // activity.
                    case 302:
                        Weldefen.logout();
                        restart(mainActivity);
                        break;
                    case 301:
                        Log.i("logout", "CODE_LOGIN_FAILED");
                        break;
                    case 300:
                        // 登录成功
                        loginSuccess(JSONUtils.getString(jObject,"data"));
                        break;
                    case 200:
                    case 203:
                        Weldefen.logout();
                        restart(mainActivity);
                        break;
                    case 201:
                        Log.i("logout", "CODE_LOGOUT_CANCEL");
                        break;
                    case 202:
                        Log.i("logout", "CODE_LOGOUT_FAILED");
                        break;
                    case 400:  //初始化成功
                    	// The only place isInit becomes true, which is what releases the wait in
                    	// preLogin.
                    	isInit = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // The MBI key is the game code with "mbi" appended, so a game code of "abc" gives
        // "abcmbi"; the device id is read after MBI init and kept in HMetaData.UniqueKey.
        CYMGPlatform.getInstance().initMBI(activity, HMetaData.GameCode + "mbi", HConstant.DEBUG);
        HMetaData.UniqueKey = MBIServiceManager.getDeviceId(activity);
    }

    @Override
	public void preLogin() {
        // The wait runs on its own thread so the caller is not blocked while the loop sleeps.
        new Thread() {
            @Override
            public void run() {
                // Polls every 500 ms for up to 20 tries, about 10 seconds. If code 400 has not
                // arrived by then, login is never started and a login cancel is reported.
                for (int i = 0; i < 20; i++) {
                    if (isInit) {
                        // Login is posted to the UI thread, and the return below ensures it is
                        // scheduled only once.
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            	//打印登录日志
        						ConnectionBuilder.logEvent(mainActivity,
        								4);
                                CYMGPlatform.getInstance().login(mainActivity,true);
                            }
                        });
                        return;
                    }
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when all 20 checks found isInit false.
                LoginEvent.onLoginCancle();
            }
        }.start();
	}

	/**
     * 同步充值接口
     *
     * @param payInfo
     */
    @Override
    public void synPay(HPayInfo payInfo) {

        // 上传角色信息
        MBILogManager.mAccount.setLevel("1");
        // getUserInfo() is dereferenced directly here and below, so a user stored by loginSuccess
        // is required; the role id and a level of "1" are set before the recharge log is printed.
        MBILogManager.mAccount.setRoleid(HUserSession
                .instance().getUserInfo().getRoleId());
        MBILogManager.printRechargeButLog(mainActivity);
        // The payment bundle is built and sent on the UI thread, reading the session again at that
        // moment.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上报推送信息
                JSONObject pushObj = new JSONObject();
                // The push fields are gathered into one JSON object that travels in the bundle as
                // a string under "pushInfo".
                JSONUtils.put(pushObj, "gameCode", HMetaData.GameCode);
                JSONUtils.put(pushObj, "site", HMetaData.Site);
                JSONUtils.put(pushObj, "mode", HMetaData.Mode);
                JSONUtils.put(
                        pushObj,
                        "area",
                        String.valueOf(HUserSession
                                .instance().getUserInfo()
                                .getAreaId()));
                Bundle bu = new Bundle();
                // uid is the user's auth value, while oid and token are the platform ids saved by
                // loginSuccess.
                bu.putString(
                        "uid",
                        String.valueOf(HUserSession
                                .instance().getUserInfo()
                                .getAuthValue()));
                bu.putString("oid", HUserSession
                        .instance().getSdkUserId());

                bu.putString("token", HUserSession
                        .instance().getSdkAccessToken());
                bu.putString("pushInfo", pushObj.toString());
                bu.putString(
                        "role_id",
                        String.valueOf(HUserSession
                                .instance().getUserInfo()
                                .getRoleId()));
                bu.putString(
                        "role_name",
                        String.valueOf(HUserSession
                                .instance().getUserInfo()
                                .getRoleName()));
                // From here on the fields are sent with constant values rather than session data.
                bu.putString("group_id", "1");
                bu.putString("server_name", "");
                bu.putString("balance", "0");
                bu.putString("vip", "vip0");
                bu.putString("level", "0");
                bu.putString("party_name", "");
                CYMGPlatform.getInstance().payment(mainActivity, bu);
            }

        });

    }

    /**
     * 同步会员中心接口
     *
     * @param activity
     */
    @Override
    public void memberCenter(Activity activity) {
        CYMGPlatform.getInstance().userCenter(activity);

    }

    /**
     * 注销接口
     *
     * @param activity
     */
    @Override
    public void logout(Activity activity) {

        Bundle bundle = new Bundle();
        bundle.putString("token",HUserSession.instance().getSdkAccessToken());
        // Only the access token stored at login is passed to the platform logout.
        CYMGPlatform.getInstance().logout(mainActivity,bundle);
    }

    /**
     * 销毁时通知SDK
     */
    @Override
    public void onDestory() {
        CYMGPlatform.getInstance().onDestroy(mainActivity);
    }

    /**
     * 进入游戏时上报登录日志
     */
    @Override
    public void onEnterGame(Bundle bundle) {
        try {
            // Area id and auth value become the MBI account's realm and user id before the login
            // log is printed; any exception, including one from a missing user, is printed and
            // ignored.
            MBILogManager.mAccount.setGamerealm(String.valueOf(HUserSession
                    .instance().getUserInfo().getAreaId()));
            MBILogManager.mAccount.setUserid(String.valueOf(HUserSession
                    .instance().getUserInfo().getAuthValue()));
            MBILogManager.printLoginLog(mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取sdk版本名
     */
    @Override
    public String getSDKVersion() {
        return SDKConfig.VERSION;
    }

    /**
     * 事件统计
     *
     * @param actionId
     */
    @Override
    public void logEvent(int actionId) {
        try {
            // The numeric action id is sent to MBI as its decimal string.
            MBILogManager.printGameEventLog(mainActivity, String.valueOf(actionId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //联运登录异步请求
    private void loginSuccess(String result) {

   	 // Event 5 is logged on the callback's thread before the worker thread starts.
   	 ConnectionBuilder.logEvent(mainActivity, 5);
   	 //开启子线程再去请求联运登录验证
   	 new Thread(){
   		 @Override
   		 public void run() {
   		  try {
   			  // The progress dialog stays up through the server request and is closed either in
   			  // onEnterGame or in the catch block.
   			  AndroidUtils.showProgress(mainActivity, "", //$NON-NLS-1$
   				mainActivity.getResources().getString( //
   		                         RUtils.getStringId("hl_tips_get_userinfo") ), false, false, null); //$NON-NLS-1$
	   	 	  ConnectionBuilder.logEvent(mainActivity, 6);
	   	 	  // Network call on the worker thread; only the third argument carries the platform
	   	 	  // data, and the auth type depends on the current site. A failed request throws into
	   	 	  // the catch below.
	   	 	  JSONObject jsonObj =WebApiImpl.instance().autoLogin("", "",result, "",
	   	  					getAuthValueTypeByCurrentSite());
	   	  ConnectionBuilder.logEvent(mainActivity, 11);
	   	  // Session ids are stored from the response first, then the user info is built, set and
	   	  // saved to preferences, and site config is built from the same JSON.
	   	  HUserSession.instance().setSdkUserId(JSONUtils.getString(jsonObj, "sdkUserId")); //$NON-NLS-1$
	   	  HUserSession.instance().setSdkAccessToken(JSONUtils.getString(jsonObj, "sdkAccessToken")); //$NON-NLS-1$
	   	  HUserSession.instance().setSdkUsername(
	  					   JSONUtils.getString(jsonObj, "sdkUsername")); //$NON-NLS-1$
	   	 HUserInfo userInfo = new HUserInfo(jsonObj);
	   	 HUserSession.instance().setUserInfo(userInfo);
	   	 HUserSession.instance().saveToPreference(userInfo);
	   	 HSiteConfig.build(jsonObj);
		
	   	 // Final so the anonymous version callback below can capture it.
	   	 final HLoginInfo loginInfo = new HLoginInfo(jsonObj);
	   	// Login success is reported only through onEnterGame; both update paths report a login
	   	// cancel instead.
	   	HVersionChecker.instance()
	   	 .checkVersion(
	   	 	mainActivity, HLoginInfo.versionInfo,
	   	 					new HVersionChecker.CheckVersionCallback() {
	   	 							@Override
	   	 		        	  			public void onEnterGame() {
	   	 		        	  					AndroidUtils.closeProgress(mainActivity);
	   	 		        	  					LoginEvent.onLoginSuccess(loginInfo);
	   	 		        	  }
	   	 		        	  @Override
	   	 		        	  public void onUpdate() {
	   	 		        	  			LoginEvent.onLoginCancle();
	   	 		        	  }
	   	 		        	  @Override
	   	 		        	  public void onCancleForceUpdate(){
	   	 		        	  			LoginEvent.onLoginCancle();
	   	 		          }
	   	 		          });
				
				
			} catch (Exception e) {
		        	// Any failure in the steps above closes the progress dialog, logs event 11
		        	// only for a ServiceException (the same event a successful request logs), and
		        	// shows the error toast with duration argument 1.
		        	AndroidUtils.closeProgress(mainActivity);
					if(e instanceof ServiceException){
			    	  	ConnectionBuilder.logEvent(mainActivity,11);
			      }
		      e.printStackTrace();
		      AndroidUtils.showToast(mainActivity,
                    mainActivity.getResources().getString( //
                      RUtils.getStringId("hl_error")), 1); //$NON-NLS-1$
			}
		}
	}.start();

	}

}
