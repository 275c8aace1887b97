package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK's {@code com.mob.MobSDK} (the Mob SDK behind ShareSDK is not served here):
 * holds the application context. {@link #init(Context)} sets it (the app passes its Application);
 * before that, the running application is answered, as the real SDK finds it by itself at start.
 */
public class MobSDK {

    private static Context sContext;

    public static synchronized void init(Context context) {
        sContext = context;
    }

    public static synchronized Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MobSDK.init(Context) has not been called", e);
        }
    }
}
