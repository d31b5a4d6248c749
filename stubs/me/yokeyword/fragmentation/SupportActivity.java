/*
 * Stub of Fragmentation (me.yokeyword.fragmentation), which no registry here serves: an
 * activity showing SupportFragments in one container. start() puts one on top of the
 * shown one; the back key goes to the top fragment first, then pops it, then finishes.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {
    private int mContainerId;

    /**
     * Shows the fragment alone in the container: the started ones are closed and the root replaced.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        mContainerId = containerId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(containerId, toFragment).commitNow();
    }

    public void start(SupportFragment toFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(mContainerId, toFragment);
        SupportFragment top = getTopFragment();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.addToBackStack(null).commit();
    }

    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
