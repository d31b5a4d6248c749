/*
 * Delegates to EventBusHelper for the QR module and adds a variant that also closes the scanning
 * Activity.
 */
package com.jalralio.qr;

import android.app.Activity;

import java.util.Map;

import me.jessyan.armscomponent.commonres.xview.EventBusHelper;

/**
 * 扫码组件回调网页
 */
public final class QrEventBusHelper {
    private QrEventBusHelper() {
    }

    public static boolean checkKeys(String callback, Map<String, Object> params, String... keys) {
        return EventBusHelper.checkKeys(callback, params, keys);
    }

    public static void sendMessage(String callback, int code, String msg, Object data) {
        EventBusHelper.sendMessage(callback, code, msg, data);
    }

    /**
     * 回调网页后关闭扫码页面
     */
    public static void sendMessageFinish(String callback, int code, String msg, Object data, Activity activity) {
        // Posted before finish, so the page receives the result even though the Activity then
        // closes.
        sendMessage(callback, code, msg, data);
        activity.finish();
    }
}
