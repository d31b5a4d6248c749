/*
 * Lays content out under a black status bar tinted by alpha and pushes an optional toolbar down by
 * the status bar height so its content is not covered.
 */
package com.jalralio.qr.zxing;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import me.jessyan.art.utils.DeviceUtils;

/**
 * 沉浸式状态栏：内容延伸到状态栏下，toolbar 让出状态栏的高度
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void immersiveStatusBar(Activity activity, View toolbar, float alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // alpha runs 0 to 1 and maps to 0 to 255: 0.2 gives (int) 51, a light tint.
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        if (toolbar != null) {
            int statusBarHeight = DeviceUtils.getStatusBarHeight(activity);
            // Height and top padding grow by the same amount, so the toolbar's content keeps its
            // size; calling this twice on one toolbar adds the height twice.
            toolbar.getLayoutParams().height += statusBarHeight;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }
}
