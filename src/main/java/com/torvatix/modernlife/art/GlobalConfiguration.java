/*
 * Configuration module for the art framework: it leaves the global options at their defaults and
 * adds one application lifecycle handler plus shared activity and fragment lifecycle callbacks to
 * the lists the framework passes in.
 */
package com.torvatix.modernlife.art;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.core.ActivityLifecycleCallbacksImpl;
import me.jessyan.armscomponent.commonsdk.core.FragmentLifecycleCallbacksImpl;
import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;

/**
 * 框架配置信息
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * Empty, so every GlobalConfigModule option keeps its default value.
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // AppLifecyclesImpl supplies the MultiDex and CC start-up steps.
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }

}
