/*
 * Hosts a Cordova web view that loads a page address taken from string resources and lets native
 * code and the page's JavaScript call each other. After the view is created, the fragment finds
 * the view, initializes Cordova with the hosting activity and adds a listener. That listener
 * exposes a JsBridge to the page under the name "xview" when the engine reports
 * "exposeJsInterface", and sends "backbutton" to back handling. Lifecycle, saved-state,
 * configuration and permission callbacks are passed on to the view once it exists. Native code
 * calls into JavaScript through callBackJsByAndroid, both on back presses and for event-bus
 * messages tagged "eventXViewData".
 */
package com.jalralio.webxview;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cordova.CordovaView;
import com.gyf.barlibrary.ImmersionBar;

import me.jessyan.armscomponent.commonres.xview.XViewSupportFragment;
import me.jessyan.art.utils.LogUtils;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import org.xwalk.core.XWalkView;

public class XViewFragment extends XViewSupportFragment<XViewPresenter> {

    /**
     * Null until onViewCreated runs, which is why every forwarding method checks it before use.
     */
    private CordovaView mCordovaView;

    public static XViewFragment newInstance() {
        XViewFragment fragment = new XViewFragment();
        Bundle args = new Bundle();
        // An empty arguments bundle is attached; this class never reads anything from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webxview_fragment_xview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
    }

    private void initWebView(View view) {
        mCordovaView = view.findViewById(R.id.web_cordova);
        // The listener is set before loadUrl, so actions raised while the first page loads reach
        // it.
        mCordovaView.initCordova(_mActivity);
        mCordovaView.setOnReceivedListener(new CordovaView.OnReceivedListener() {
            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                Log.d("OnReceivedListener", "errorCode:" + errorCode + "     description:" + description + "     failingUrl:" + failingUrl);
            }

            @Override
            public void onReceivedAction(String action, Object o) {
                Log.d("OnReceivedListener", "action:" + action + "     Object:" + o);
                // The action payload is an Object, so the bridge is only attached when it really
                // is an XWalkView; a blind cast would throw for any other payload.
                if("exposeJsInterface".equals(action) && o instanceof XWalkView){
                    ((XWalkView) o).addJavascriptInterface(new JsBridge(mCordovaView, XViewFragment.this), "xview");
                }

                //监听返回键
                if("backbutton".equals(action)){
                    // Because mCordovaView is set by now, this hands the back press to the page's
                    // ComponentAppOnBack rather than popping the fragment.
                    onBackPressedSupport();
                }
            }
        });
        mCordovaView.loadUrl(getUrl());
    }

    private String getUrl() {
        return getResources().getString(R.string.webxview_www_url);
    }

    @Nullable
    @Override
    public XViewPresenter obtainPresenter() {
        return new XViewPresenter(_mActivity);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (isImmersionBarEnabled()) {
            ImmersionBar.with(_mActivity).statusBarDarkFont(true, 0.2f).keyboardEnable(true)
                    .init();     //保证当页面中存在EditText时键盘弹出不会挡住EditText
        }
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        Log.d(TAG, "onNewBundle: " + args);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mCordovaView != null) {
            mCordovaView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCordovaView != null) {
            mCordovaView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCordovaView != null) {
            mCordovaView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCordovaView != null) {
            mCordovaView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCordovaView != null) {
            mCordovaView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCordovaView != null) {
            mCordovaView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCordovaView != null) {
            mCordovaView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the view exists, back is always consumed and the page decides what happens. The
        // default back behaviour runs only when no view was created.
        if (mCordovaView != null) {
            callBackJsByAndroid("ComponentAppOnBack", null);
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * 获取数据
     * 此处 tag 必须与发送的对应起来
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventXViewData")
    public void onReceive(Object data) {
        // Only JSONObject payloads reach the page; other non-null data is just logged. For
        // example, {"callback":"onData","id":1} calls onData with that whole object. A missing
        // "callback" makes optString return an empty string, so nothing is called.
        if (data != null) {
            LogUtils.debugInfo("onReceive:" + data.toString());
            if (data instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) data;
                callBackJsByAndroid(jsonObject.optString("callback"), jsonObject);
            }
        }
    }

    /**
     * android 调用 js
     */
    private void callBackJsByAndroid(String callback, JSONObject jsonObject) {
        // Blank names such as "  " fail the trim check and are ignored. The name is trimmed before
        // the call, and a null object selects the one-argument form.
        if (mCordovaView != null && !TextUtils.isEmpty(callback) && callback.trim().length() > 0) {
            if (jsonObject == null) {
                mCordovaView.quickCallJs(callback.trim());
            } else {
                mCordovaView.quickCallJs(callback.trim(), jsonObject);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go first to MPermissionUtils, then to the superclass, then to the Cordova view
        // if it exists.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mCordovaView != null) {
            mCordovaView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
