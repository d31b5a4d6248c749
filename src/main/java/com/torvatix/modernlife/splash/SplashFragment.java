/*
 * Splash screen that shows a stored advertisement image or a bundled default and runs a countdown
 * through SplashPresenter. When the countdown ends or skip is tapped, it posts
 * XViewFragmentEvent(1) on the activity-scoped event bus. Tapping the image opens the stored link
 * through the CC component "ComponentApp". Settings come from the top-level SplashSpInfo, and a
 * failed image load clears the stored URL so the next launch uses the default image.
 */
package com.torvatix.modernlife.splash;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torvatix.modernlife.R;
import com.torvatix.modernlife.SplashSpInfo;
import com.torvatix.modernlife.XViewFragmentEvent;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.armscomponent.commonres.xview.XViewSupportFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.Preconditions;
import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class SplashFragment extends XViewSupportFragment<SplashPresenter> implements IView {
    private ImageView mSplashImage;
    private TextView mTvSkip;
    /**
     * Latches after the first successful jump, so repeated taps open the web page only once per
     * fragment instance.
     */
    private boolean isClickJump = false;

    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment_splash, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mSplashImage = rootView.findViewById(R.id.webxview_splash_ad);
        mTvSkip = rootView.findViewById(R.id.tv_skip);
        // Skipping ends the splash immediately through the same path as the countdown finishing.
        mTvSkip.setOnClickListener(view -> mPresenter.toMain(Message.obtain(this)));

        getSplashAdWidthAndHeight();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The click listener is attached only when an image URL is stored, so the default image
        // does not respond to taps.
        if (SplashSpInfo.getInstance().isAdvertising()) {
            mSplashImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpH5();
                }
            });
        }
        //使用glide加载启动图，加载失败时清除保存的图片地址
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.image_splash)
                .error(R.mipmap.image_splash);
        Glide.with(this)
                .load(SplashSpInfo.getInstance().getSplashImageUrl())
                .apply(options)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // Clears the stored URL so isAdvertising reads false afterwards and the
                        // next launch shows no ad.
                        SplashSpInfo.getInstance().setSplashImageUrl("");
                        // Returning false lets Glide still put the error drawable into the
                        // ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(mSplashImage);

        // The countdown is at least 3 seconds because SplashSpInfo never returns less, and
        // isAdvertising decides whether the seconds are put into the message.
        mPresenter.showImage(SplashSpInfo.getInstance().getSplashTime(), Message.obtain(this), SplashSpInfo.getInstance().isAdvertising());
    }

    /**
     * Records the ImageView's laid-out size under splashImageWidth and splashImageHeight when the
     * stored width is below 500 (a missing key reads as -1); the listener removes itself after the
     * first layout pass.
     */
    private void getSplashAdWidthAndHeight() {
        ///拿到宽高
        if (SPUtils.getInstance("sp_app_data").getInt("splashImageWidth") < 500) {//如果宽小于500则
            mSplashImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    int width = mSplashImage.getWidth();
                    int height = mSplashImage.getHeight();
                    SPUtils.getInstance("sp_app_data").put("splashImageWidth", width);
                    SPUtils.getInstance("sp_app_data").put("splashImageHeight", height);
                    mSplashImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void jumpH5() {
        if (!isClickJump) {
            String splashLink = SplashSpInfo.getInstance().getSplashLink();
            // startsWith("http") accepts both http and https links; anything else, including an
            // empty link, is ignored without setting the latch.
            if (!TextUtils.isEmpty(splashLink) && splashLink.startsWith("http")) {
                isClickJump = !isClickJump;
                Map<String, Object> map = new HashMap<>(16);
                map.put("title", "");
                map.put("url", splashLink);
                // Runs the JumpWeb action of ComponentApp with the link as url and an empty title,
                // using the host activity as context.
                CC.obtainBuilder("ComponentApp").setActionName("JumpWeb").setContext(_mActivity).setParams(map).build().call();
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {//初始化禁止使用返回
        return true;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplies the immersion bar each time the fragment becomes visible.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Nullable
    @Override
    public SplashPresenter obtainPresenter() {
        // The presenter ignores the activity it is given.
        return new SplashPresenter(_mActivity);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        // The what values come from SplashPresenter: 0 when the countdown starts, 1 on each tick,
        // 2 when it ends or skip is pressed.
        switch (msg.what) {
            case 0:
                if (SplashSpInfo.getInstance().isAdvertising()) {
                    msg.obj = msg.obj;
                }
                break;
            case 1:
                msg.obj = msg.obj;
                break;
            case 2:
                // Posting is skipped once the fragment has been explicitly detached.
                if (!isDetached())
                    EventBusActivityScope.getDefault(_mActivity).post(new XViewFragmentEvent(1));
                break;
        }
    }

}
