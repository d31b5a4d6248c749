/*
 * Stand-in for Crosswalk's XWalkView (a web engine, not rebuilt): the system WebView with
 * JavaScript on.
 */
package org.xwalk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class XWalkView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public XWalkView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
