/*
 * Global debug switch, off by default; any code can change it.
 */
package weldefen.android.sdk;

public class HConstant {
    public static boolean DEBUG = false;
}
