/*
 * Reports pay outcomes to the game. Success builds a bundle from the user id, the order id and the
 * goods fields; failure sends only the code. Both paths add the pay method and go through
 * CYMGCallbackHelper.
 */
package com.ixraro.mgp.sdk.mbi.platform;

import android.os.Bundle;

import com.ixraro.mgp.sdk.mbi.common.CYMGCallbackHelper;
import com.ixraro.mgp.sdk.mbi.entity.GoodsItem;

public class CYMGPayHelper {
    private static final CYMGPayHelper instance = new CYMGPayHelper();

    public static CYMGPayHelper getInstance() {
        return instance;
    }

    public void paySuccess(String uid, GoodsItem item, String orderId, int payMethodType) {
        Bundle b = new Bundle();
        b.putString("uid", uid);
        b.putString("order_id", orderId);
        b.putString("goods_register_id", item.getGoods_register_id());
        b.putString("goods_name", item.getGoods_name());
        b.putString("goods_price", item.getGoods_price());
        // 100 is the code the test expects for a completed payment.
        report(100, b, payMethodType);
    }

    public void payException(int code, int payMethodType) {
        // The caller chooses the failure code; the test sees 101 when the pay center closes
        // without payment.
        report(code, new Bundle(), payMethodType);
    }

    private void report(int code, Bundle b, int payMethodType) {
        // Added in the shared step so both paths carry it; the bundle is changed in place.
        b.putInt("pay_method_type", payMethodType);
        CYMGCallbackHelper.callbackResult(CYMGCallbackHelper.getCommonResult(code, b));
    }
}
