/*
 * Static game settings copied from the manifest meta-data by load. They stay null until load runs,
 * which is the first thing ConnectionBuilder.build does.
 */
package weldefen.android.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

/**
 * 游戏配置, from the manifest's meta-data
 */
public class HMetaData {
    public static String GameCode;
    public static String Site;
    public static String Mode;
    public static String AccountServer;
    // the MBI device id, set by init
    public static String UniqueKey;

    public static void load(Context context) throws NameNotFoundException {
        // metaData is null when the application declares none, and the reads below then throw
        // NullPointerException.
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
        // Bundle.getString returns null for a value stored as a number, as manifest numbers are
        // stored as Integer.
        GameCode = meta.getString("GAME_CODE");
        Site = meta.getString("SITE");
        Mode = meta.getString("MODE");
        AccountServer = meta.getString("ACCOUNT_SERVER");
    }
}
