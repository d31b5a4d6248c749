/*
 * Shows SplashFragment as root content, then replaces the root with XViewFragment when an
 * XViewFragmentEvent with position 1 arrives on this Activity's scoped EventBus, which it listens
 * to from onCreate to onDestroy.
 */
package com.torvatix.modernlife;

import android.os.Bundle;

import com.jalralio.webxview.XViewFragment;
import com.torvatix.modernlife.splash.SplashFragment;

import me.jessyan.armscomponent.commonres.xview.XViewSupportActivity;
import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * 启动页，倒计时结束后显示网页壳
 */
public class MainActivity extends XViewSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusActivityScope.getDefault(this).register(this);
        // Skipped on recreation, where the restored fragments are already in place.
        if (savedInstanceState == null) {
            loadRootFragment(android.R.id.content, SplashFragment.newInstance());
        }
    }

    @Subscribe
    public void onXViewFragmentEvent(XViewFragmentEvent event) {
        // Any other position is ignored.
        if (event.position == 1) {
            loadRootFragment(android.R.id.content, XViewFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        EventBusActivityScope.getDefault(this).unregister(this);
        super.onDestroy();
    }
}
