package com.torvatix.modernlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalralio.webxview.XViewFragment;
import com.torvatix.modernlife.splash.SplashFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void splashThenWebShellWithItsPage() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity activity = Shell.launch();
        assertTrue(activity.getTopFragment() instanceof SplashFragment);

        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTopFragment() instanceof XViewFragment);
        assertEquals("file:///android_asset/index.html", shadowOf(Shell.engine(activity)).getLastLoadedUrl());
    }
}
