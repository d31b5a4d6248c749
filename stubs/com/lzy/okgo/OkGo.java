/*
 * Stub of OkGo (com.lzy.okgo), which no registry here serves: builds requests and hands the
 * HTTP on to OkHttp; callbacks run on the main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.base.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private OkGo() {
    }

    /**
     * Unlike OkGo's GetRequest, this stub returns a plain Request.
     */
    public static <T> Request<T, Request> get(String url) {
        return new Request<>(url, "GET");
    }

    public static <T> Request<T, Request> post(String url) {
        return new Request<>(url, "POST");
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
