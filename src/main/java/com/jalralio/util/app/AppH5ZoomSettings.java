/*
 * Applies the base WebView defaults, then loads network images and allows file access while
 * blocking cross-origin access from file URLs. Zoom is enabled but the on-screen zoom controls
 * stay hidden.
 */
package com.jalralio.util.app;

import com.tencent.smtt.sdk.WebView;
import com.jalralio.x5web.WebDefaultSettingsManager;
import com.jalralio.x5web.WebSettings;

public class AppH5ZoomSettings extends WebDefaultSettingsManager {
    @Override
    public WebSettings toSetting(WebView webView) {
        // The base settings are applied first so the calls below override them.
        super.toSetting(webView);
        //这里也可以做些其他的配置
        getWebSettings().setBlockNetworkImage(false);
        getWebSettings().setAllowFileAccess(true);
        getWebSettings().setAllowFileAccessFromFileURLs(false);
        getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        getWebSettings().setSupportZoom(true);
        getWebSettings().setBuiltInZoomControls(false);
        getWebSettings().setDisplayZoomControls(false);
        return this;
    }
}
