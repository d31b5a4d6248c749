/*
 * Shows a web page in a fragment: newInstance stores the caller's Bundle as arguments,
 * onCreateView puts title_key into the title view and loads url_key into the web view, back
 * presses step through the page's history first, and the web view is destroyed along with the
 * fragment's view.
 */
package com.jalralio.util.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalralio.util.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 用 X5 WebView 打开 url_key 的网页，标题 title_key
 */
public class WebViewFragment extends SupportFragment {
    private WebView mWebView;

    /**
     * The bundle must carry url_key and title_key, because onCreateView reads both from the
     * arguments set here.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.util_fragment_web, container, false);
        ((TextView) rootView.findViewById(R.id.tv_web_title)).setText(getArguments().getString("title_key"));
        mWebView = rootView.findViewById(R.id.web_view);
        // The settings are applied before the first loadUrl, so the page loads with them.
        new AppH5ZoomSettings().toSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getArguments().getString("url_key"));
        return rootView;
    }

    //网页能后退时后退，否则回到上一页
    @Override
    public boolean onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The web view is created in onCreateView, so it is destroyed here each time the view is
        // torn down, before the superclass finishes.
        mWebView.destroy();
        super.onDestroyView();
    }
}
