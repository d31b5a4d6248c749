/*
 * Drives the splash countdown: showImage subscribes to a one-second ticker and reports through one
 * shared Message. Its what field marks the start (0), each tick (1) and the end (2), and toMain
 * sends the end code on its own when skip is pressed. The subscription is registered through
 * addDispose, and ticks are observed on the main thread.
 */
package com.torvatix.modernlife.splash;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;

public class SplashPresenter extends BasePresenter {
    public SplashPresenter(Activity activity) {
        super();
    }

    /**
     * 显示广告
     *
     * @param time 等待时间
     */
    public void showImage(int time, final Message msg, final boolean isShow) {
        // When isShow is false, obj is left as it was, so the view can only tell the phase from
        // what.
        addDispose(countDown(time).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                msg.what = 0;
                if (isShow) msg.obj = time;
                msg.handleMessageToTargetUnrecycle();
            }
        }).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                msg.what = 1;
                if (isShow) msg.obj = integer;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onError(Throwable e) {
                // Errors end the splash the same way as normal completion.
                toMain(msg);
            }

            @Override
            public void onComplete() {
                toMain(msg);
            }
        }));
    }

    /**
     * 倒计时
     */
    private Observable<Integer> countDown(int time) {
        // Negative times are clamped to 0, which still emits a single 0 and then completes.
        if (time < 0) time = 0;
        final int countTime = time;
        // Example: time 3 emits 3, 2, 1, 0 at 0, 1, 2 and 3 seconds, and take(countTime + 1) stops
        // after the 0, which triggers onComplete.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws
                            Exception {
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1);
    }

    /**
     * 跳
     */
    public void toMain(Message msg) {
        msg.what = 2;
        msg.handleMessageToTarget();
    }
}
