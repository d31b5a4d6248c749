/*
 * Placeholder fragment that only inflates main_fragment_test; it has no presenter and loads no
 * data.
 */
package com.torvatix.modernlife;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.armscomponent.commonres.xview.XViewSupportFragment;
import me.jessyan.art.mvp.IPresenter;

public class TestFragment extends XViewSupportFragment {
    /**
     * Attaches an empty arguments Bundle, so getArguments() is non-null for this fragment.
     */
    public static TestFragment newInstance() {
        Bundle args = new Bundle();
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view to the container.
        View rootView = inflater.inflate(R.layout.main_fragment_test, container, false);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
