/*
 * Applies fixed defaults to an X5 WebView's settings and keeps them for getWebSettings, which
 * returns null until toSetting has run.
 */
package com.jalralio.x5web;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView 的默认设置，子类可在 toSetting 中追加
 */
public class WebDefaultSettingsManager implements WebSettings {
    private com.tencent.smtt.sdk.WebSettings mWebSettings;

    @Override
    public WebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lets pages without a viewport tag fit the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        return this;
    }

    @Override
    public com.tencent.smtt.sdk.WebSettings getWebSettings() {
        return mWebSettings;
    }
}
