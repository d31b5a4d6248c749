/*
 * Stub of Fragmentation (me.yokeyword.fragmentation), which no registry here serves: a
 * fragment told when it becomes visible and asked first about the back key.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    public void onSupportVisible() {
    }

    /**
     * @return true when the fragment used the back key
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * New arguments for a fragment started again in single-task mode, which SupportActivity does not do.
     */
    public void onNewBundle(Bundle args) {
    }
}
