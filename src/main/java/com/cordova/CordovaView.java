/*
 * Wraps one XWalkView that initCordova creates and stretches over this frame; loadUrl, quickCallJs
 * and every lifecycle method use that view without a null check, so initCordova must run first.
 * Main-frame load failures and the two named actions all go to the single OnReceivedListener. The
 * host Activity's lifecycle callbacks must be relayed to the methods of the same names, which map
 * to the view's timer, pause, state and destroy calls.
 */
package com.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.xwalk.core.XWalkView;

/**
 * 承载 XWalkView 的网页容器：加载网页、调用网页函数、转发生命周期；
 * 返回键以 action "backbutton"、内核以 action "exposeJsInterface" 交给 OnReceivedListener
 */
public class CordovaView extends FrameLayout {
    private XWalkView mXWalkView;
    private OnReceivedListener mOnReceivedListener;

    public CordovaView(Context context) {
        super(context);
    }

    public CordovaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initCordova(Activity activity) {
        mXWalkView = new XWalkView(activity);
        mXWalkView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported, so a broken image or script inside a page
                // does not count as the page failing; with no listener the error is dropped.
                if (mOnReceivedListener != null && request.isForMainFrame()) {
                    mOnReceivedListener.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }
        });
        addView(mXWalkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 返回键交给 OnReceivedListener
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys other than Back, and Back while no listener is set, follow normal dispatch, so the
        // Activity's own back handling applies only in those cases.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || mOnReceivedListener == null) {
            return super.dispatchKeyEvent(event);
        }
        // Both the down and the up event are consumed by returning true, but the action fires only
        // once, on release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            mOnReceivedListener.onReceivedAction("backbutton", null);
        }
        return true;
    }

    /**
     * 设置监听时交出内核，以便在网页加载前注入 JS 接口
     */
    public void setOnReceivedListener(OnReceivedListener listener) {
        mOnReceivedListener = listener;
        // A listener set before initCordova gets no exposeJsInterface because there is no view
        // yet; setting it again afterwards sends it.
        if (listener != null && mXWalkView != null) {
            listener.onReceivedAction("exposeJsInterface", mXWalkView);
        }
    }

    public void loadUrl(String url) {
        mXWalkView.loadUrl(url);
    }

    /**
     * 调用网页函数 method()
     */
    public void quickCallJs(String method) {
        mXWalkView.evaluateJavascript(method + "()", null);
    }

    /**
     * 调用网页函数 method(json)
     */
    public void quickCallJs(String method, JSONObject json) {
        // The JSONObject's text becomes a JS object literal: {"id":5} gives method({"id":5}), and
        // a null json gives method(null).
        mXWalkView.evaluateJavascript(method + "(" + json + ")", null);
    }

    public void onStart() {
        mXWalkView.resumeTimers();
    }

    public void onResume() {
        mXWalkView.onResume();
    }

    public void onPause() {
        mXWalkView.onPause();
    }

    public void onStop() {
        mXWalkView.pauseTimers();
    }

    public void onDestroy() {
        // The field still holds the destroyed view afterwards, so no other method may be called on
        // this instance.
        removeView(mXWalkView);
        mXWalkView.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        mXWalkView.saveState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 网页内核不申请运行时权限，这里没有要转交的结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public interface OnReceivedListener {
        void onReceivedError(int errorCode, String description, String failingUrl);

        void onReceivedAction(String action, Object o);
    }
}
