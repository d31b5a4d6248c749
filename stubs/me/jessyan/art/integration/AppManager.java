/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: the activities
 * of the app, kept by BaseApplication. appExit finishes them all; ending the process is
 * left to the system.
 */
package me.jessyan.art.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivityList = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void appExit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }
}
