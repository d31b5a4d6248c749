/*
 * toSetting configures an X5 WebView, after which getWebSettings gives its settings.
 */
package com.jalralio.x5web;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView 的设置
 */
public interface WebSettings {
    WebSettings toSetting(WebView webView);

    com.tencent.smtt.sdk.WebSettings getWebSettings();
}
