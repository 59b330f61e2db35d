/*
 * Carries the init settings: context, screen orientation and debug flag. The nested Builder fills
 * one instance and build returns that same instance. Fields left unset keep Java defaults:
 * orientation 0 and debug false.
 */
package com.ixraro.mgp.sdk.mbi.platform;

import android.content.Context;

public class CYMGPlatformConfiguration {
    private Context mContext;
    private int mScreenOrientation;
    private boolean mDebug;

    public Context getmContext() {
        return mContext;
    }

    public int getmScreenOrientation() {
        return mScreenOrientation;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public static class Builder {
        private final CYMGPlatformConfiguration c = new CYMGPlatformConfiguration();

        public Builder(Context context) {
            c.mContext = context;
        }

        public Builder setScreenOrientation(int orientation) {
            c.mScreenOrientation = orientation;
            return this;
        }

        public Builder setDebug(boolean debug) {
            c.mDebug = debug;
            return this;
        }

        /**
         * Returns the same object each time, so a setter called after build changes a
         * configuration already handed out.
         */
        public CYMGPlatformConfiguration build() {
            return c;
        }
    }
}
