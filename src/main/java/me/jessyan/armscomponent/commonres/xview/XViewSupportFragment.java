/*
 * Gives subclasses a fixed order: Presenter first, then view, then data once the Activity exists.
 * Registration with the AndroidEventBus default bus lasts from onCreate to onDestroy, so
 * subscriber methods on subclasses receive tagged posts, such as EventBusHelper's, only in that
 * span.
 */
package me.jessyan.armscomponent.commonres.xview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

import me.jessyan.art.mvp.IPresenter;
import me.yokeyword.fragmentation.SupportFragment;

import org.simple.eventbus.EventBus;

/**
 * Fragment 基类：Presenter、沉浸式状态栏，并注册 AndroidEventBus
 */
public abstract class XViewSupportFragment<P extends IPresenter> extends SupportFragment {
    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = obtainPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView and after the Activity is created, so initData may use both the view
        // and getActivity().
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Cleared so code running after destruction finds no Presenter rather than a destroyed
        // one.
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
        // Applies ImmersionBar's default status bar setup to the Activity this fragment is
        // attached to.
        ImmersionBar.with(_mActivity).init();
    }

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void setData(@Nullable Object data);

    /**
     * May return null; onDestroy then skips Presenter cleanup.
     */
    @Nullable
    public abstract P obtainPresenter();
}
