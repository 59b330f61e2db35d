/*
 * Adapts the CYMGChannel interface to the DkPlatform SDK. init configures and starts the SDK and
 * registers a floating-window listener. doLogin and doPay open SDK activities whose intents carry
 * a function_code, while doLogout and doDestroy call DkPlatform directly. Login, pay and init
 * outcomes are not returned but reported through CYMGCallbackHelper, CallbackInfoUtils or
 * CYMGPayHelper, often from an SDK response callback after the launching method has returned. App
 * id, key and secret are read from MetaDataValueUtils on each call, not kept as state.
 */
package com.ixraro.mgp.sdk.mbi.channel.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.ixraro.mgp.sdk.mbi.account.id.AccResource;
import com.ixraro.mgp.sdk.mbi.channel.CYMGChannel;
import com.ixraro.mgp.sdk.mbi.channel.CYMGChannelEntity;
import com.ixraro.mgp.sdk.mbi.common.CYMGCallbackHelper;
import com.ixraro.mgp.sdk.mbi.common.CallbackInfoUtils;
import com.ixraro.mgp.sdk.mbi.entity.GoodsItem;
import com.ixraro.mgp.sdk.mbi.entity.LoginOutEvent;
import com.ixraro.mgp.sdk.mbi.log.CYLog;
import com.ixraro.mgp.sdk.mbi.platform.CYMGPayHelper;
import com.ixraro.mgp.sdk.mbi.platform.CYMGPlatformConfiguration;
import com.ixraro.mgp.sdk.mbi.utils.MetaDataValueUtils;
import com.ixraro.mgp.sdk.mbi.utils.NetWorkUtils;
import com.ixraro.mgp.sdk.mbi.utils.SystemUtils;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.IDKSDKCallBack;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class CYMGDuokuImpl implements CYMGChannel {

	private CYLog log = CYLog.getInstance();
	 private static final String VERSION = "1.08.012";

	@Override
	public void init(CYMGPlatformConfiguration config) {
		
		try {
			
			Context context = config.getmContext();
			// The cast throws ClassCastException when the configured context is not an Activity;
			// DkPlatform.init is then never reached and the catch reports 401 through
			// CallbackInfoUtils.
			Activity act = (Activity) context;
			initDkPlatfrom(act, config.getmScreenOrientation());
			setDkSuspendWindowCallBack(context);
			
			// 400 is reported only after both the SDK init and the listener registration return
			// without throwing.
			CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getCommonResult(400, null));
			
		}catch (Exception e) {
			log.e(e);
			CallbackInfoUtils.callbackResult(401);
		}
	}
	
	private void initDkPlatfrom(Activity act, int orient) {
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		String appid = MetaDataValueUtils.getDuokuAppId(act);
		String appkey = MetaDataValueUtils.getDuokuAppKey(act);
		appInfo.setAppid(appid);
		appInfo.setAppkey(appkey);
		appInfo.setmVersionName("2.0.0.2");
		// Only SCREEN_ORIENTATION_SENSOR_LANDSCAPE selects landscape; any other value, including
		// SCREEN_ORIENTATION_LANDSCAPE, falls to portrait.
		appInfo.setOrient((orient == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) ? 
				DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE : DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
		DkPlatform.init(act, appInfo);
	}
	
	private void setDkSuspendWindowCallBack(Context cxt) {
		DkPlatform.setDKSuspendWindowCallBack(new IDKSDKCallBack() {
			@Override
			public void onResponse(final String response) {
				// Stays 0 when the response is not JSON or lacks state_code, so a malformed
				// message triggers nothing.
				int stateCode = 0;

				try {
					JSONObject jsonObj = new JSONObject(response);
					stateCode = jsonObj.getInt("state_code");
				} catch (Exception e) {
					log.e(e);
				}

				// State 2005 reports 203 to the game and also posts a LoginOutEvent on the default
				// EventBus for other subscribers.
				if (stateCode == 2005) {
					CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getCommonResult(203, null));
					EventBus.getDefault().post(new LoginOutEvent());
				}
			}
		});
	}
	private void login(final CYMGChannelEntity entity) {
		
		final Context context = entity.getmContext();
		// Gathered before the SDK activity opens and captured by the callback, so the values
		// reflect the moment login started.
		final String userIp = NetWorkUtils.getLocalIpAddress(context);
		final String deviceid = SystemUtils.getDeviceId(context);
		final String appid = MetaDataValueUtils.getDuokuAppId(context);
		final String appkey = MetaDataValueUtils.getDuokuAppKey(context);
		final String appSceret = MetaDataValueUtils.getDuokuAppSceret(context);
		final String channelId = context.getString(AccResource.getInstance(context).mgp_channel_duoku);
		
		DkPlatform.invokeActivity(context, getLoginIntent(context), new IDKSDKCallBack() {

			@Override
			public void onResponse(final String response) {

				// Stays 0 if the response cannot be parsed, which the catch then treats as a
				// failure.
				int loginState = 0;
				String uid = null;
				String session = null;
				
				try {
					JSONObject jsonObj = new JSONObject(response);
					loginState = jsonObj.getInt("state_code");
					// The value is discarded, but a missing user_name still throws here.
					jsonObj.getString("user_name");
					uid = jsonObj.getString("user_id");
					session = jsonObj.getString("user_sessionid");
				} catch (JSONException e) {
					log.e(e);
					// A bare failure or cancel answer is reported once, by its branch below.
					if (1106 != loginState && 1004 != loginState) {
						CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getLoginResult(301, null, context));
						return;
					}
				}
				
				// Only 1021 forwards credentials: SDK uid and session plus local IP, device id,
				// app credentials and channel id, with opcode 10001, under result 300. A 1021
				// answer missing user_id or user_sessionid never gets here, because the catch
				// reports 301 and returns. Any other state with all fields present produces no
				// callback.
				if (1021 == loginState) {
				
					Bundle b = new Bundle();
					b.putString("uid", uid);
					b.putString("sessionId", session);
					b.putString("userip", userIp);
					b.putString("deviceid", deviceid);
					b.putString("appid", appid);
					b.putString("appkey_duoku", appkey);
					b.putString("appsecret_duoku", appSceret);
					b.putString("channel_id", channelId);
					b.putString("opcode", "10001");
					
					CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getLoginResult(300, b, context));
					
				} else if (1106 == loginState) {
					
					CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getLoginResult(301, null, context));
					
				} else if (1004 == loginState) {
					
					CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getLoginResult(302, null, context));
					
				}
				
			}
		});
		
	}
	
	@Override
	public void doLogin(final CYMGChannelEntity entity) {
		
		try {
			
			// Exceptions thrown while gathering values or launching the activity end here as 301;
			// failures inside the SDK response are handled by the listener in login.
			login(entity);
			
		} catch (Exception e) {
			log.e(e);
			CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getLoginResult(301, null, entity.getmContext()));
		}		
	}
	
	private Intent getLoginIntent(Context context){
		Bundle bundle = new Bundle();
		// DKContainerActivity is opened with function_code 1001; pay uses a different activity and
		// code 2001.
		bundle.putInt("function_code", 1001);
		Intent intent = new Intent(context, DKContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	private void pay(final CYMGChannelEntity entity) {
		
		final Context context = entity.getmContext();
		final Bundle bundle = entity.getBundle();
		// A missing goods_item makes item null, so the log call below throws NullPointerException,
		// which doPay turns into payException 101.
		final String uid = bundle.getString("uid");
		final String orderId = bundle.getString("order_id");
		final GoodsItem item = (GoodsItem) bundle.getSerializable("goods_item"); 
		
		log.d("item.getGoods_price():" + item.getGoods_price());
		
		double price = 0;
		// An unparseable price leaves price at 0 after a warning, so the pay center is opened with
		// amount 0.
		try {
			price = Double.parseDouble(item.getGoods_price());
			log.d("price(元):" + Math.round(price));
		} catch (NumberFormatException e) {
			log.w("你的商品价格请提供int类型,单位为元!");
		}
		
		// Sent as cp_exchange_ratio and fixed at 1.
		int exchangeRatio = 1;
		
		try {
			// extra info passed to the pay center as cp_pay_desc
			JSONObject ctsInfo = new JSONObject();
			ctsInfo.put("appid", MetaDataValueUtils.getDuokuAppId(context));
			ctsInfo.put("goodsRegisterId", item.getGoods_register_id());
			ctsInfo.put("uid", uid);
			
			// Math.round returns a long; passing it through a string makes Integer.valueOf throw
			// for totals outside int range, caught below as payException 101. Example: a price of
			// "6.5" rounds to 7, so cp_amount is "7".
			int amount = Integer.valueOf(Math.round(price) + "");
			DkPlatform.invokeActivity(context,
					getRechargeIntent(context, amount, exchangeRatio, item.getGoods_name(),
							orderId, ctsInfo.toString()), new IDKSDKCallBack() {

						@Override
						public void onResponse(String response) {
							
							try {
								JSONObject obj = new JSONObject(response);
								int stateCode = obj.getInt("state_code");
								String orderId = null;
								// isNull is true both for a JSON null and an absent key, so
								// cp_order_id becomes an empty string in either case.
								if (!obj.isNull("cp_order_id")) {
									orderId = obj.getString("cp_order_id");
								} else {
									orderId = "";
								}
								// A missing message throws and is reported as payException 101
								// even when state_code was 0.
								String message = obj.getString("message");
								// State 0 reports success and -1 reports exception 101; any other
								// state produces no callback.
								if (stateCode == 0) {
									CYMGPayHelper.getInstance().paySuccess(uid, item, orderId, bundle.getInt("pay_method_type"));
								} else if (stateCode == -1) {
									CYMGPayHelper.getInstance().payException(101, bundle.getInt("pay_method_type")); 
									log.w("不需要查询订单,message:" + message);
								}
								
							} catch (Exception e) {
								log.e(e);
								CYMGPayHelper.getInstance().payException(101, bundle.getInt("pay_method_type")); 
							}
						}
					});			
		} catch (Exception e) {
			log.e(e);
			// Covers failures before the activity opens, such as building the JSON or the int
			// conversion.
			CYMGPayHelper.getInstance().payException(101, bundle.getInt("pay_method_type")); 
		}
	}	
	
	@Override
	public void doPay(CYMGChannelEntity entity) {
		
		try {
			
			pay(entity);
			
		} catch (Exception e) {
			log.e(e);
			// Reached for exceptions thrown in pay before its own catch, such as a missing
			// goods_item; Bundle.getInt yields 0 when pay_method_type is absent.
			CYMGPayHelper.getInstance().payException(101, entity.getBundle().getInt("pay_method_type")); 
		}
		
	}
	
	private Intent getRechargeIntent(Context context, int amount,
			int exchangeRatio, String strGamebiName, String strOrderId,
			String strPayDesc) {
		Bundle bundle = new Bundle();
		bundle.putInt("function_code", 2001);
		// Amount and ratio are sent as strings, not ints.
		bundle.putString("cp_amount", String.valueOf(amount));
		bundle.putString("cp_exchange_ratio", "" + exchangeRatio);
		bundle.putString("cp_order_id", strOrderId);
		bundle.putString("cp_pay_desc", strPayDesc);
		bundle.putString("cp_gamebi_name", strGamebiName);

		Intent intent = new Intent(context, DKPaycenterActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	@Override
	public void doLogout(CYMGChannelEntity entity) {
		
		try {
			
			// 200 is reported once doDKUserLogout returns; a thrown exception is reported as 202
			// through getLoginResult rather than getCommonResult.
			DkPlatform.doDKUserLogout();
			CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getCommonResult(200, null));
			
		} catch (Exception e) {
			log.e(e);
			CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getLoginResult(202, null, entity.getmContext()));
		}
	}

	@Override
	public void doDestroy(CYMGChannelEntity entity) {
		
		try {
			// Errors are only logged; no callback is sent for destroy.
			DkPlatform.destroy(entity.getmContext());
		} catch (Exception e) {
			log.e(e);
		}
	}
	
	/**
	 * Left empty, like the lifecycle and extension hooks below, so these calls do nothing for this
	 * channel.
	 */
	@Override
	public void doCustomerService(CYMGChannelEntity entity) {
		
	}

	@Override
	public void doShowUserCenter(CYMGChannelEntity entity) {
		
	}

	@Override
	public void doResume(CYMGChannelEntity entity) {
		
	}

	@Override
	public void doPause(CYMGChannelEntity entity) {
		
	}

	@Override
	public void doStop(CYMGChannelEntity entity) {
		
	}

	@Override
	public void doExtCommomAPI(CYMGChannelEntity entity) {
		
	}

	@Override
	public String getSdkVersion() {
		return VERSION;
	}

	@Override
	public void doFloatWindow(CYMGChannelEntity entity) {
		
	}

}
