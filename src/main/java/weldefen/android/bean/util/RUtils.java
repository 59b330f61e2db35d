/*
 * Turns resource names into string ids using the application context stored by
 * ConnectionBuilder.build. A call made before that throws NullPointerException.
 */
package weldefen.android.bean.util;

import android.content.Context;

/**
 * 资源id查找
 */
public class RUtils {
    // set by ConnectionBuilder.build
    public static Context context;

    public static int getStringId(String name) {
        // Returns 0 when no string has that name.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
