/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: the application's
 * shared objects, kept by BaseApplication.
 */
package me.jessyan.art.di.component;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponent {
    private final RxErrorHandler mRxErrorHandler;

    public AppComponent(RxErrorHandler rxErrorHandler) {
        mRxErrorHandler = rxErrorHandler;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }
}
