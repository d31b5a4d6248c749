/*
 * Logs each permission result as request code, permission and granted or denied; it requests
 * nothing and keeps no state.
 */
package com.jalralio.webxview;

import android.content.pm.PackageManager;

import me.jessyan.art.utils.LogUtils;

/**
 * 权限申请结果
 */
public final class MPermissionUtils {
    private MPermissionUtils() {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults must be at least as long as permissions, since both are read at index i.
        for (int i = 0; i < permissions.length; i++) {
            LogUtils.debugInfo("MPermissionUtils", requestCode + " " + permissions[i] + " "
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }
}
