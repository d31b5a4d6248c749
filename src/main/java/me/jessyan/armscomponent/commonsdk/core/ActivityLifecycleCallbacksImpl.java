/*
 * Logs each Activity lifecycle transition through LogUtils.debugInfo as the Activity's toString
 * followed by the callback name. It keeps no state and alters nothing.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.art.utils.LogUtils;

/**
 * 记录每个 Activity 的生命周期
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // For example, MainActivity logs com.torvatix.modernlife.MainActivity@ plus its hash, then
        // " - onActivityCreated".
        LogUtils.debugInfo(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.debugInfo(activity + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.debugInfo(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.debugInfo(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.debugInfo(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is left untouched, so saved state is unaffected.
        LogUtils.debugInfo(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.debugInfo(activity + " - onActivityDestroyed");
    }
}
