package com.torvatix.modernlife;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.jalralio.webxview.JsBridge;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import org.robolectric.util.ReflectionHelpers;
import org.xwalk.core.XWalkView;

/**
 * Test helpers: the app started as a phone starts it.
 */
public final class Shell {
    private Shell() {
    }

    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity with its splash skipped: the web shell. */
    public static MainActivity open() {
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_skip).performClick();
        return activity;
    }

    /** A new SplashSpInfo, as a fresh process has. */
    public static SplashSpInfo freshSplashInfo() {
        // Clearing the static singleton makes getInstance build a new one.
        ReflectionHelpers.setStaticField(SplashSpInfo.class, "mSplashInfo", null);
        return SplashSpInfo.getInstance();
    }

    /** A new SplashSpInfo with nothing stored, as a fresh install has. */
    public static SplashSpInfo freshInstall() {
        // Stored data is cleared first so the new instance reads nothing back.
        SPUtils.getInstance("sp_app_data").clear();
        return freshSplashInfo();
    }

    public static XWalkView engine(MainActivity activity) {
        // The engine is the first child of web_cordova in the top fragment, so the splash must
        // already be skipped.
        ViewGroup cordova = activity.getTopFragment().getView().findViewById(com.jalralio.webxview.R.id.web_cordova);
        return (XWalkView) cordova.getChildAt(0);
    }

    /** The page calls xview.callComponent(component, action, params); returns what is sent to its callback. */
    public static Answers call(MainActivity shell, String component, String action, String params) {
        // The page callback name is component plus action, for example ComponentAppJumpWeb.
        Answers answers = new Answers(component + action);
        // Registered before the call, so answers posted during it are kept.
        EventBus.getDefault().register(answers);
        ((JsBridge) shadowOf(engine(shell)).getJavascriptInterface("xview")).callComponent(component, action, params);
        // Idling runs work the bridge posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    public static void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The last JavaScript the page was given. */
    public static String lastJs(MainActivity shell) {
        return shadowOf(engine(shell)).getLastEvaluatedJavascript();
    }

    /** The answer in the last call of the page's callback, callback(answer). */
    public static JSONObject lastAnswer(MainActivity shell, String callback) throws JSONException {
        String js = lastJs(shell);
        if (!js.startsWith(callback + "(")) {
            throw new AssertionError(js);
        }
        // Strips "callback(" and the closing ")". For example, X({"code":0}) gives {"code":0}.
        return new JSONObject(js.substring(callback.length() + 1, js.length() - 1));
    }

    /** The answers {callback, code, msg, data} sent to one page callback. */
    public static final class Answers extends CopyOnWriteArrayList<JSONObject> {
        /**
         * Answers may be added from another thread while the test reads, hence the copy-on-write
         * list.
         */
        private final String callback;

        Answers(String callback) {
            this.callback = callback;
        }

        /**
         * POST mode delivers on the posting thread, and answers for other callbacks are dropped.
         */
        @Subscriber(tag = "eventXViewData", mode = ThreadMode.POST)
        public void onReceive(JSONObject answer) {
            if (callback.equals(answer.optString("callback"))) {
                add(answer);
            }
        }

        /** The last answer once there are count of them. */
        public JSONObject await(int count) {
            // With more than count answers this returns the newest one, not the count-th.
            until(() -> size() >= count);
            return get(size() - 1);
        }
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void until(BooleanSupplier condition) {
        // The deadline is 10,000 ms after the first check. Each round idles the main looper and
        // yields so background work can post.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
