/*
 * Messages go to the AndroidEventBus default bus under one tag, so only subscribers for that tag
 * receive them. checkKeys reports a missing parameter to the page through sendMessage itself, so a
 * caller that gets true only has to return.
 */
package me.jessyan.armscomponent.commonres.xview;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 组件回调网页：{callback, code, msg, data} 以 tag eventXViewData 发给 XViewFragment
 */
public final class EventBusHelper {
    public static final String TAG_XVIEW_DATA = "eventXViewData";

    private EventBusHelper() {
    }

    /**
     * 检查参数，缺少时回调网页 -1
     *
     * @return true 缺少参数
     */
    public static boolean checkKeys(String callback, Map<String, Object> params, String... keys) {
        // Stops at the first missing key: with a and b both missing, the page hears only about a;
        // a null map fails on the first key, and no keys passes.
        for (String key : keys) {
            if (params == null || !params.containsKey(key)) {
                // The string "{}" is put as text, so data arrives as a string, not an object.
                sendMessage(callback, -1, "缺少参数 " + key, "{}");
                return true;
            }
        }
        return false;
    }

    public static void sendMessage(String callback, int code, String msg, Object data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callback", callback);
            jsonObject.put("code", code);
            jsonObject.put("msg", msg);
            // A null data removes the key, so the message then has no data field.
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(jsonObject, TAG_XVIEW_DATA);
    }
}
