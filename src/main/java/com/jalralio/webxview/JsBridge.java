/*
 * Its callComponent is a JavaScript interface method, and such methods are called off the UI
 * thread, so the CC call is posted onto the view's thread before it is built. The JSON params
 * become a Map, the component is called asynchronously, and its result returns to the page through
 * EventBusHelper.
 */
package com.jalralio.webxview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.cordova.CordovaView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.jessyan.armscomponent.commonres.xview.EventBusHelper;
import me.jessyan.art.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页中的 xview 对象：xview.callComponent(组件名, 动作名, JSON 参数) 调用 CC 组件，
 * 组件返回的 CCResult 以 组件名+动作名 回调网页
 */
public class JsBridge {
    private final CordovaView mCordovaView;
    private final XViewFragment mFragment;

    public JsBridge(CordovaView cordovaView, XViewFragment fragment) {
        mCordovaView = cordovaView;
        mFragment = fragment;
    }

    @JavascriptInterface
    public void callComponent(final String componentName, final String actionName, final String params) {
        // mFragment.getActivity() is read when the posted work runs, and is null if the fragment
        // has detached by then.
        mCordovaView.post(() -> CC.obtainBuilder(componentName)
                .setActionName(actionName)
                .setContext(mFragment.getActivity())
                .setParams(toMap(params))
                .build()
                .callAsync((cc, result) -> sendResult(cc.getComponentName() + cc.getActionName(), result)));
    }

    private static void sendResult(String callback, CCResult result) {
        // The result's data map becomes the message's data object, so photos arrives as
        // {"photos":[...]}; code and error message pass through unchanged.
        EventBusHelper.sendMessage(callback, result.getCode(), result.getErrorMessage(), new JSONObject(result.getData()));
    }

    /**
     * JSON 参数转为 Map，其中的对象和数组保持 JSONObject / JSONArray
     */
    private static Map<String, Object> toMap(String params) {
        Map<String, Object> map = new HashMap<>();
        try {
            // Empty or null params count as {}; invalid JSON throws here before any key is copied,
            // so it is logged and the component gets an empty map.
            JSONObject json = new JSONObject(TextUtils.isEmpty(params) ? "{}" : params);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            LogUtils.debugInfo("JsBridge", "params: " + e.getMessage());
        }
        return map;
    }
}
