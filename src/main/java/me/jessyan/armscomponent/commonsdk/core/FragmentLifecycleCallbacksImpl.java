/*
 * Logs only fragment creation and destruction, with the fragment's toString and the callback name;
 * the other callbacks keep the base class's empty bodies.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.jessyan.art.utils.LogUtils;

/**
 * 记录每个 Fragment 的生命周期
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        LogUtils.debugInfo(f + " - onFragmentCreated");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        LogUtils.debugInfo(f + " - onFragmentDestroyed");
    }
}
