/*
 * Stub of ImmersionBar (com.gyf.barlibrary), which no registry here serves: draws the
 * activity under a transparent status bar, with dark icons where the system has them
 * (elsewhere the bar is darkened by the given alpha), and resizes for the keyboard.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private boolean mDarkFont;
    private float mStatusBarAlpha;
    private boolean mKeyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = Color.TRANSPARENT;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (mDarkFont) {
            color = ColorUtils.blendARGB(Color.TRANSPARENT, Color.BLACK, mStatusBarAlpha);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
