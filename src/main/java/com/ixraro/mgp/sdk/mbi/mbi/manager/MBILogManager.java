/*
 * Writes each MBI event as one info line. The line combines the appKey set by
 * CYMGPlatform.initMBI, a stored device id, and the current fields of the shared Account. Callers
 * update mAccount through its setters before printing, so later lines carry the new values. A
 * field that was never set prints as null.
 */
package com.ixraro.mgp.sdk.mbi.mbi.manager;

import android.content.Context;
import android.util.Log;

// MBI records, one log line each (tag "MBI"); there is no MBI server here.
public class MBILogManager {
    /**
     * Every record reads this one instance, so a setter call changes all records printed after it.
     */
    public static final Account mAccount = new Account();
    // set by CYMGPlatform.initMBI
    public static String appKey;

    public static void printRechargeButLog(Context context) {
        print(context, "recharge_button");
    }

    public static void printLoginLog(Context context) {
        print(context, "login");
    }

    public static void printGameEventLog(Context context, String eventId) {
        print(context, eventId);
    }

    /**
     * On first use getDeviceId generates an id and saves it to preferences, so the first record
     * also writes to storage.
     */
    private static void print(Context context, String event) {
        Log.i("MBI", "event=" + event + " appkey=" + appKey + " deviceid="
                + MBIServiceManager.getDeviceId(context) + " userid=" + mAccount.userid
                + " roleid=" + mAccount.roleid + " level=" + mAccount.level
                + " gamerealm=" + mAccount.gamerealm);
    }

    public static class Account {
        private String level, roleid, gamerealm, userid;

        public void setLevel(String v) {
            level = v;
        }

        public void setRoleid(String v) {
            roleid = v;
        }

        public void setGamerealm(String v) {
            gamerealm = v;
        }

        public void setUserid(String v) {
            userid = v;
        }
    }
}
