/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: a view that
 * receives its presenter's messages.
 */
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public interface IView {
    void showMessage(@NonNull String message);

    void handleMessage(@NonNull Message message);
}
