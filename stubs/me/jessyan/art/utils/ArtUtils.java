/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves.
 */
package me.jessyan.art.utils;

import android.content.Context;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.component.AppComponent;

public final class ArtUtils {
    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }
}
