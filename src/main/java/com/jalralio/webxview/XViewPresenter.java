/*
 * Adds nothing to BasePresenter; the constructor accepts an Activity and ignores it.
 */
package com.jalralio.webxview;

import android.app.Activity;

import me.jessyan.art.mvp.BasePresenter;

public class XViewPresenter extends BasePresenter {
    public XViewPresenter(Activity activity) {
        super();
    }
}
