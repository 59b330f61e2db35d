/*
 * Lists the operations a channel carries out for the platform facade: setup with the
 * configuration, then login, pay, logout, lifecycle and UI calls. Each call carries a context and
 * an optional bundle in a CYMGChannelEntity.
 */
package com.ixraro.mgp.sdk.mbi.channel;

import com.ixraro.mgp.sdk.mbi.platform.CYMGPlatformConfiguration;

// A sign-in and billing channel; results go out through CYMGCallbackHelper.
public interface CYMGChannel {
    /**
     * CYMGPlatform.init calls this after it stores the result callback, so results raised during
     * setup can be delivered.
     */
    void init(CYMGPlatformConfiguration config);
    void doLogin(CYMGChannelEntity entity);
    void doPay(CYMGChannelEntity entity);
    void doLogout(CYMGChannelEntity entity);
    void doDestroy(CYMGChannelEntity entity);
    void doCustomerService(CYMGChannelEntity entity);
    void doShowUserCenter(CYMGChannelEntity entity);
    void doResume(CYMGChannelEntity entity);
    void doPause(CYMGChannelEntity entity);
    void doStop(CYMGChannelEntity entity);
    void doExtCommomAPI(CYMGChannelEntity entity);
    String getSdkVersion();
    void doFloatWindow(CYMGChannelEntity entity);
}
