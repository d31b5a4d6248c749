/*
 * Lazy singleton whose construction initializes Umeng once with the application context; debug
 * counts only on the first call, and later calls return the same instance.
 */
package com.jalralio.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计初始化
 */
public final class UMGlobalHelper {
    private static UMGlobalHelper sInstance;

    private UMGlobalHelper(Context context, boolean debug) {
        UMConfigure.setLogEnabled(debug);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static synchronized UMGlobalHelper getInstance(Context context, boolean debug) {
        if (sInstance == null) {
            sInstance = new UMGlobalHelper(context.getApplicationContext(), debug);
        }
        return sInstance;
    }
}
