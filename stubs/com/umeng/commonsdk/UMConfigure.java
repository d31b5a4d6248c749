/*
 * Stand-in for Umeng's analytics SDK (a service, not rebuilt): init only notes, in the log
 * when it is on, that the app asked for it.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean sLogEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        if (sLogEnabled) {
            Log.i("UMConfigure", "init " + context.getPackageName() + ", device type " + deviceType);
        }
    }
}
