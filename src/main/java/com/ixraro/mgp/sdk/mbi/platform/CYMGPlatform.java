/*
 * Single entry point the game calls. It stores the result callback, sets logging, and passes
 * login, payment, user center, logout and destroy to one Duoku channel, wrapping each call in a
 * CYMGChannelEntity. init must run before the other calls, because results go through the callback
 * it stores. payment shows a goods picker before the channel's pay call.
 */
package com.ixraro.mgp.sdk.mbi.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.ixraro.mgp.sdk.mbi.channel.CYMGChannel;
import com.ixraro.mgp.sdk.mbi.channel.CYMGChannelEntity;
import com.ixraro.mgp.sdk.mbi.channel.impl.CYMGDuokuImpl;
import com.ixraro.mgp.sdk.mbi.common.CYMGCallback;
import com.ixraro.mgp.sdk.mbi.common.CYMGCallbackHelper;
import com.ixraro.mgp.sdk.mbi.entity.GoodsItem;
import com.ixraro.mgp.sdk.mbi.log.CYLog;
import com.ixraro.mgp.sdk.mbi.mbi.manager.MBILogManager;

import java.util.Scanner;
import java.util.UUID;

// The channel SDK's facade: passes each call to the one channel.
public class CYMGPlatform {
    // the Duoku pay center, the channel's one pay method
    private static final int PAY_METHOD_DUOKU = 1;
    /**
     * Created eagerly; the channel is created with it and is never replaced.
     */
    private static final CYMGPlatform instance = new CYMGPlatform();
    private final CYMGChannel channel = new CYMGDuokuImpl();

    public static CYMGPlatform getInstance() {
        return instance;
    }

    /**
     * Order matters: the callback and the log flag are set before channel.init, so a result or log
     * line from the channel's setup reaches them. The test sees 400 as the first result.
     */
    public void init(CYMGPlatformConfiguration config, CYMGCallback callback) {
        CYMGCallbackHelper.callback = callback;
        CYLog.debug = config.isDebug();
        channel.init(config);
    }

    // MBI records always go to the log (no MBI server), so debug is unused
    public void initMBI(Context context, String appKey, boolean debug) {
        MBILogManager.appKey = appKey;
    }

    public void login(Activity activity, boolean autoLogin) {
        // autoLogin is not passed on; every login goes to the channel the same way.
        channel.doLogin(new CYMGChannelEntity(activity, null));
    }

    // the user picks a line "registerId,name,priceInYuan" of res/raw/goods.txt; new order id
    public void payment(final Activity activity, final Bundle bundle) {
        // The \A delimiter reads the whole raw file as one token, and \R splits it on any line
        // break. If there is no goods resource, the id is 0 and openRawResource throws.
        final String[] goods = new Scanner(activity.getResources().openRawResource(activity.getResources()
                .getIdentifier("goods", "raw", activity.getPackageName())), "UTF-8")
                .useDelimiter("\\A").next().split("\\R");
        String[] names = new String[goods.length];
        for (int i = 0; i < goods.length; i++) {
            // Field 1 is the display name; a line with no comma throws
            // ArrayIndexOutOfBoundsException.
            names[i] = goods[i].split(",")[1];
        }
        // which is the index of the tapped row; it matches goods because names was filled in the
        // same order.
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            String[] f = goods[which].split(",");
            // For a line such as "r1,300元宝,30", f[0] is the register id, f[1] the name and f[2]
            // the price in yuan.
            bundle.putSerializable("goods_item", new GoodsItem(f[0], f[1], f[2]));
            // Each tap gets a new random order id; the test checks that it reaches the pay center
            // as cp_order_id.
            bundle.putString("order_id", UUID.randomUUID().toString());
            // These keys are written into the caller's bundle, so reusing one bundle overwrites
            // the earlier values.
            bundle.putInt("pay_method_type", PAY_METHOD_DUOKU);
            channel.doPay(new CYMGChannelEntity(activity, bundle));
        }).show();
    }

    public void userCenter(Activity activity) {
        channel.doShowUserCenter(new CYMGChannelEntity(activity, null));
    }

    public void logout(Activity activity, Bundle bundle) {
        channel.doLogout(new CYMGChannelEntity(activity, bundle));
    }

    public void onDestroy(Activity activity) {
        channel.doDestroy(new CYMGChannelEntity(activity, null));
    }
}
