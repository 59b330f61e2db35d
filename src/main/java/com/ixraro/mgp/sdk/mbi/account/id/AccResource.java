/*
 * Looks up the id of the string resource mgp_channel_duoku in the app's own package. getInstance
 * builds a new instance, and so repeats the lookup, on each call.
 */
package com.ixraro.mgp.sdk.mbi.account.id;

import android.content.Context;

// resource ids, looked up by name
public class AccResource {
    public final int mgp_channel_duoku;

    private AccResource(Context context) {
        // getIdentifier returns 0 when the package has no string of that name.
        mgp_channel_duoku = context.getResources().getIdentifier("mgp_channel_duoku", "string",
                context.getPackageName());
    }

    public static AccResource getInstance(Context context) {
        return new AccResource(context);
    }
}
