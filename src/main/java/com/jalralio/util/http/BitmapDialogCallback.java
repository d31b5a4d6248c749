/*
 * Shows a spinner for the life of a Bitmap request: onStart shows it, and onSuccess, onError and
 * onFinish each dismiss it if it is still showing, so a subclass that overrides onSuccess without
 * calling super still has it closed by onFinish.
 */
package com.jalralio.util.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.Window;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class BitmapDialogCallback extends BitmapCallback {
    private ProgressDialog dialog;

    public BitmapDialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("图片加载中...");
        // Back dismisses only the dialog; the request keeps running and its callbacks still
        // arrive.
        dialog.setOnCancelListener(di -> dialog.dismiss());
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        // The isShowing check keeps a repeated onStart from showing it twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Response<Bitmap> response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Response<Bitmap> response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
