/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves:
 * what a ConfigModule adds to the application's own lifecycle.
 */
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
