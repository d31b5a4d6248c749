package com.torvatix.modernlife;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the app as a phone starts it; the splash runs out, then what is on screen is printed.
 * Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("shown: " + activity.getTopFragment().getClass().getSimpleName());
        // Real time, not a TestScheduler: up to 100 polls of 100 ms, about 10 seconds, for the
        // splash to end; the loop stops early once the web shell is on top.
        for (int i = 0; i < 100 && !(activity.getTopFragment() instanceof com.jalralio.webxview.XViewFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("shown: " + activity.getTopFragment().getClass().getSimpleName());
        // The engine's WebView is taken as the first child of web_cordova; the cast fails if
        // another view is there.
        ViewGroup cordova = activity.getTopFragment().getView().findViewById(com.jalralio.webxview.R.id.web_cordova);
        WebView engine = (WebView) cordova.getChildAt(0);
        System.out.println("page: " + shadowOf(engine).getLastLoadedUrl());
    }
}
