/*
 * Checks the app's start end to end. With virtual time, the splash gives way after five seconds to
 * the web shell, whose engine has loaded the bundled index.html. The manifest's application
 * registers the five named CC components and logs activity and fragment creation through its
 * lifecycle callbacks. Rx hooks and logging are reset after each test.
 */
package com.torvatix.modernlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.billy.cc.core.component.CC;
import com.jalralio.webxview.XViewFragment;
import com.torvatix.modernlife.splash.SplashFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.LogUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void reset() {
        RxJavaPlugins.reset();
        // One test switches LogUtils logging on, so it is switched off again here before the next
        // test.
        LogUtils.setLog(false);
    }

    @Test
    public void splashThenWebShellWithItsPage() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Shell.freshInstall();
        MainActivity activity = Shell.launch();
        assertTrue(activity.getTopFragment() instanceof SplashFragment);

        // Five seconds is the splash time after a fresh install.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTopFragment() instanceof XViewFragment);
        // Shell.engine(activity) yields the WebView whose last loaded URL is read through
        // Robolectric's shadow.
        assertEquals("file:///android_asset/index.html", shadowOf(Shell.engine(activity)).getLastLoadedUrl());
    }

    @Test
    public void applicationFromManifestSetsUpComponentsAndLifecycleCallbacks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        for (String name : new String[]{"ComponentMain", "ComponentApp", "ComponentNet", "ComponentQR", "ComponentMedia"}) {
            // The action "none" need not exist. Any error other than the not-found message shows
            // the component was registered, for example the "gave no result" error when onCall
            // returns false.
            String error = CC.obtainBuilder(name).setActionName("none").build().call().getErrorMessage();
            assertNotEquals("component not found: " + name, error);
        }
        // Logging is enabled before launch so the lifecycle messages reach ShadowLog.
        LogUtils.setLog(true);
        Shell.launch();
        assertTrue(logged("MainActivity", "- onActivityCreated"));
        assertTrue(logged("SplashFragment", "- onFragmentCreated"));
    }

    /**
     * True when a single log message contains both strings.
     */
    private static boolean logged(String who, String what) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(who) && log.msg.contains(what));
    }
}
