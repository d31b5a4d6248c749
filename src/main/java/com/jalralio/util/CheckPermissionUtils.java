/*
 * Opens system settings screens for this app, both started with FLAG_ACTIVITY_NEW_TASK so any
 * Context, not only an Activity, can launch them.
 */
package com.jalralio.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开权限设置页面
 */
public final class CheckPermissionUtils {
    private CheckPermissionUtils() {
    }

    /**
     * 本应用的权限设置页面，系统不允许打开时抛出异常
     */
    public static void toPermissionSetting(Context context) {
        // Raw action string for the per-app permission screen; if nothing handles it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.MANAGE_APP_PERMISSIONS");
        intent.putExtra("android.intent.extra.PACKAGE_NAME", context.getPackageName());
        start(context, intent);
    }

    /**
     * 本应用的详情设置页面
     */
    public static void startAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
