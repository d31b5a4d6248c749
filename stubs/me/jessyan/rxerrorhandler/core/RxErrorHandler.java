/*
 * Stub of RxErrorHandler (me.jessyan.rxerrorhandler), which no registry here serves: only the
 * error reporting that Art's PermissionUtil hands it.
 */
package me.jessyan.rxerrorhandler.core;

import android.util.Log;

public class RxErrorHandler {
    public void handleError(Throwable throwable) {
        Log.w("RxErrorHandler", throwable);
    }
}
