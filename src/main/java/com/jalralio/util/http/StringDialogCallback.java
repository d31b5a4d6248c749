/*
 * Wraps an OkGo string request with a modal spinner dialog bound to the given Activity, shown when
 * the request starts and dismissed on success, error or finish.
 */
package com.jalralio.util.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringDialogCallback extends StringCallback {
    private ProgressDialog dialog;

    public StringDialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
        // Cancelling with the back key only closes the dialog; the request itself keeps running.
        dialog.setOnCancelListener(di -> dialog.dismiss());
    }

    /**
     * Subclasses that override this without calling super never show the dialog.
     */
    @Override
    public void onStart(Request<String, ? extends Request> request) {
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

    /**
     * Subclasses should call super here, though onFinish dismisses the dialog too.
     */
    @Override
    public void onSuccess(Response<String> response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Response<String> response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
