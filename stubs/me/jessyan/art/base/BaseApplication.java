/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: the application
 * that the manifest names. It reads the ConfigModule classes from the manifest's meta-data and
 * runs the lifecycles they inject; every activity is kept in AppManager and gets the injected
 * fragment lifecycle callbacks.
 */
package me.jessyan.art.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BaseApplication extends Application {
    private static final String MODULE_VALUE = "ConfigModule";
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (ConfigModule module : parseModules(base)) {
            // Each module gets its own new Builder, which is then dropped, so no option reaches
            // mAppComponent; in the framework, every module's options go into one shared
            // configuration that builds the AppComponent.
            module.applyOptions(base, new GlobalConfigModule.Builder());
            module.injectAppLifecycle(base, mAppLifecycles);
            module.injectActivityLifecycle(base, mActivityLifecycles);
            module.injectFragmentLifecycle(base, mFragmentLifecycles);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = new AppComponent(new RxErrorHandler());
        registerActivityLifecycleCallbacks(new ActivityLifecycle());
        for (ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to parse ConfigModule", e);
        }
        return modules;
    }

    private class ActivityLifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            // Every FragmentActivity gets the injected fragment callbacks; the framework registers
            // them only for activities that say they use fragments, and also adds its own fragment
            // lifecycle.
            if (activity instanceof FragmentActivity) {
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        /**
         * The framework records the resumed activity as the current one in AppManager here; this
         * stub keeps no current activity.
         */
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }
}
