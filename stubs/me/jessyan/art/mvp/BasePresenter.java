/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: a presenter
 * whose subscriptions end when it is destroyed.
 */
package me.jessyan.art.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter implements IPresenter {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
