/*
 * Drives MainActivity's splash screen with RxJava's computation scheduler replaced by a
 * TestScheduler, so the countdown moves only when tick() advances virtual time and drains the main
 * looper. Each case starts from Shell.freshInstall(). The cases cover how long the countdown
 * lasts, back and skip, a failed ad image, and which ad links open a WebViewFragment.
 */
package com.torvatix.modernlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.jalralio.util.app.WebViewFragment;
import com.jalralio.webxview.XViewFragment;
import com.torvatix.modernlife.splash.SplashFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final TestScheduler clock = new TestScheduler();
    private SplashSpInfo info;

    @Before
    public void setUp() {
        // Set before Shell.launch() so a timer built on the computation scheduler runs on clock; a
        // timer scheduled before the handler is installed would not use it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        info = Shell.freshInstall();
    }

    @After
    public void tearDown() {
        // Removes the handler so later tests get the real schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void countdownLastsTheSplashTime() {
        info.setSplashTime(10);
        MainActivity activity = Shell.launch();
        // With a 10-second splash, 9 seconds still show SplashFragment and the 10th brings
        // XViewFragment.
        tick(9);
        assertTrue(activity.getTopFragment() instanceof SplashFragment);
        tick(1);
        assertTrue(activity.getTopFragment() instanceof XViewFragment);
    }

    @Test
    public void backIsBlockedAndSkipOpensTheWebShell() {
        MainActivity activity = Shell.launch();
        // The back press neither finishes the activity nor leaves the splash.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getTopFragment() instanceof SplashFragment);
        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(activity.getTopFragment() instanceof XViewFragment);
    }

    @Test
    public void failedImageLoadShowsThePlaceholderAndClearsTheSavedUrl() {
        info.setSplashImageUrl("file:///missing/splash.png");
        MainActivity activity = Shell.launch();
        // The saved URL becoming empty marks that the failed load was handled; the drawable check
        // then shows a placeholder took its place.
        Shell.until(() -> info.getSplashImageUrl().isEmpty());
        assertNotNull(((ImageView) activity.findViewById(R.id.webxview_splash_ad)).getDrawable());
    }

    @Test
    public void adClickOpensAnHttpLinkOnce() {
        info.setSplashImageUrl("file:///missing/splash.png").setSplashLink("https://example.com/ad");
        MainActivity activity = Shell.launch();
        activity.findViewById(R.id.webxview_splash_ad).performClick();
        // Two clicks must still yield one web page.
        activity.findViewById(R.id.webxview_splash_ad).performClick();
        // Runs work queued on the main looper before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = webPages(activity);
        assertEquals(1, pages.size());
        // The link reaches the page as its "url_key" argument.
        assertEquals("https://example.com/ad", pages.get(0).getArguments().getString("url_key"));
    }

    @Test
    public void adClickIgnoresALinkNotStartingWithHttp() {
        // An ftp link is ignored, so no WebViewFragment is added.
        info.setSplashImageUrl("file:///missing/splash.png").setSplashLink("ftp://example.com/ad");
        MainActivity activity = Shell.launch();
        activity.findViewById(R.id.webxview_splash_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webPages(activity).isEmpty());
    }

    /**
     * Advances virtual time, then idles the main looper so work posted by the timer also runs.
     */
    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the fragments added to the activity's support fragment manager that are
     * WebViewFragment instances.
     */
    private static List<Fragment> webPages(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WebViewFragment).collect(Collectors.toList());
    }
}
