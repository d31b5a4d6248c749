/*
 * Exposes each HTTP action a component call can request (GET, POST, image download and save, file
 * download, multipart upload, and an unknown fallback) as one constant, chosen by action name
 * through getValueByAction. Each constant's callbackJsData reads url, headers, params and other
 * keys from the CC parameter map, starts an asynchronous OkGo request tagged with the caller's
 * context, and returns true at once. Results come back later through EventBusHelper.sendMessage,
 * keyed by component name plus action name, with code 0 for success, -1 for failure and 3 for
 * progress. ParseParams turns the map's JSON headers and params into OkGo objects for most of the
 * actions.
 */
package com.jalralio.util.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.ImageUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonres.xview.EventBusHelper;
import me.jessyan.art.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum HttpFunctionEnum {
    /**
     * Sends a GET request and replies with the body parsed as a JSON object.
     */
    HTTP_GET("HttpGet") {
        @Override
        public boolean callbackJsData(CC cc) {
            // Reply key shared by every message this call sends, so progress, success and failure
            // all reach the same listener.
            String jsCallback = cc.getComponentName() + cc.getActionName();

            // When checkKeys returns true for the required keys, the action stops here without
            // building a request and still reports the call as handled.
            if (EventBusHelper.checkKeys(jsCallback, cc.getParams(),
                    "url", "params")) {
                return true;
            }

            // invoke must run before the getters; until it does they return null.
            ParseParams parseParams = new ParseParams(cc).invoke();
            //tag会记录请求,可以随时关闭
            Context context = cc.getContext();
            String url = parseParams.getUrl();
            HttpHeaders headers = parseParams.getHeaders();
            HttpParams params = parseParams.getParams();

            // The context is cast to Activity for the progress dialog, so a non-Activity context
            // fails here with ClassCastException.
            OkGo.<String>get(url)
                    .tag(context)
                    .headers(headers)
                    .params(params)
                    .execute(new StringDialogCallback((Activity) context) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            LogUtils.debugInfo(HttpFunctionEnum.class.getSimpleName(), response.body());
                            // An empty or null body is reported as a failure with the raw body as
                            // data.
                            if (TextUtils.isEmpty(response.body())) {
                                EventBusHelper.sendMessage(jsCallback, -1,
                                        "请求失败", response.body());
                            } else {
                                try {
                                    // Only a JSON object body counts as success; a body such as a
                                    // JSON array or plain text throws JSONException and is
                                    // reported as failure with the raw text.
                                    EventBusHelper.sendMessage(jsCallback, 0,
                                            "请求成功", new JSONObject(response.body()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    EventBusHelper.sendMessage(jsCallback, -1, "请求失败", response.body());
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.debugInfo(HttpFunctionEnum.class.getSimpleName(), response.body());
                            EventBusHelper.sendMessage(jsCallback, -1, "请求失败", response.body());
                        }
                    });
            return true;
        }
    },
    /**
     * Same flow and replies as HTTP_GET; only the OkGo request method differs.
     */
    HTTP_POST("HttpPost") {
        @Override
        public boolean callbackJsData(CC cc) {
            String jsCallback = cc.getComponentName() + cc.getActionName();

            if (EventBusHelper.checkKeys(jsCallback, cc.getParams(),
                    "url", "params")) {
                return true;
            }
            //tag会记录请求,可以随时关闭
            Context context = cc.getContext();

            ParseParams parseParams = new ParseParams(cc).invoke();
            String url = parseParams.getUrl();
            HttpHeaders headers = parseParams.getHeaders();
            HttpParams params = parseParams.getParams();

            OkGo.<String>post(url)
                    .tag(context)
                    .headers(headers)
                    .params(params)
                    .execute(new StringDialogCallback((Activity) context) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            LogUtils.debugInfo(HttpFunctionEnum.class.getSimpleName(), response.body());
                            if (TextUtils.isEmpty(response.body())) {
                                EventBusHelper.sendMessage(jsCallback, -1,
                                        "请求失败", response.body());
                            } else {
                                try {
                                    EventBusHelper.sendMessage(jsCallback, 0,
                                            "请求成功", new JSONObject(response.body()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    EventBusHelper.sendMessage(jsCallback, -1, "请求失败", response.body());
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.debugInfo(HttpFunctionEnum.class.getSimpleName(), response.body());
                            EventBusHelper.sendMessage(jsCallback, -1, "请求失败", response.body());
                        }
                    });
            return true;
        }
    },
    /**
     * Downloads an image, optionally stamps a text watermark, saves it under external storage and
     * hands the saved file to ComponentNet.insertImageToGallery.
     */
    BITMAP_DOWNLOAD("ImageDownload") {
        @Override
        public boolean callbackJsData(CC cc) {
            String jsCallback = cc.getComponentName() + cc.getActionName();
            Map<String, Object> ccParams = cc.getParams();
            // Only url is required here; headers, params and text are optional.
            if (EventBusHelper.checkKeys(jsCallback, ccParams, "url")) {
                return true;
            }

            Context context = cc.getContext();

            ParseParams parseParams = new ParseParams(cc).invoke();
            String url = parseParams.getUrl();
            HttpHeaders headers = parseParams.getHeaders();
            HttpParams params = parseParams.getParams();

            OkGo.<Bitmap>get(url)
                    .tag(context)
                    .headers(headers)
                    .params(params)
                    .execute(new BitmapDialogCallback((Activity) context) {
                        @Override
                        public void onSuccess(Response<Bitmap> response) {
                            super.onSuccess(response);
                            if (response.body() != null) {
                                Bitmap bitmap = response.body();
                                // Images go to <external storage>/<package name>/image/; the
                                // directory is created on first use.
                                String rootDir = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/image/";
                                File rootDirFile = new File(rootDir);
                                if (!rootDirFile.exists()) {
                                    rootDirFile.mkdirs();
                                }
                                String tempUrl = parseParams.getUrl();
                                // The file name is everything after the last slash and the
                                // extension everything after the last dot, so a url ending in
                                // /a/photo.png gives photo.png and png; a name with no dot makes
                                // the extension the whole name, since lastIndexOf returns -1 and
                                // the substring starts at 0.
                                String nameStr = tempUrl.substring(tempUrl.lastIndexOf("/") + 1, tempUrl.length());
                                String subNameStr = nameStr.substring(nameStr.lastIndexOf(".") + 1, nameStr.length());
                                File bitmapFile = new File(rootDir, nameStr);

                                // 添加文字水印
                                if (ccParams.containsKey("text") && !TextUtils.isEmpty(ccParams.get("text").toString().trim())) {
                                    String text = ccParams.get("text").toString().trim();
                                    bitmap = ImageUtils.addTextWatermark(response.body(), text, 8, Color.WHITE, 5, 10);
                                }

                                // Covers a watermark step that yields no bitmap; the reply still
                                // carries the intended file path.
                                if (bitmap == null) {
                                    EventBusHelper.sendMessage(jsCallback, -1,
                                            "保存图片到相册失败", bitmapFile.getAbsolutePath());
                                    return;
                                }
                                // Only a png extension (any case) saves as PNG; every other
                                // extension, including none, saves as JPEG under the original
                                // name.
                                boolean saveStatus = subNameStr.toLowerCase().equals("png") ? ImageUtils.save(bitmap, bitmapFile, Bitmap.CompressFormat.PNG) : ImageUtils.save(bitmap, bitmapFile, Bitmap.CompressFormat.JPEG);
                                if (saveStatus) {
                                    ComponentNet.insertImageToGallery(context, bitmapFile);
                                    EventBusHelper.sendMessage(jsCallback, 0,
                                            "保存图片到相册成功", bitmapFile.getAbsolutePath());
                                } else {
                                    EventBusHelper.sendMessage(jsCallback, -1,
                                            "保存图片到相册失败", "{}");
                                }
                            } else {
                                EventBusHelper.sendMessage(jsCallback, -1,
                                        "保存图片到相册失败", "{}");
                            }
                        }

                        @Override
                        public void onError(Response<Bitmap> response) {
                            super.onError(response);
                            // Network failures always reply with a fixed text rather than the
                            // response body.
                            EventBusHelper.sendMessage(jsCallback, -1, "保存图片到相册失败", "网路错误");
                        }
                    });
            return true;
        }
    },
    /**
     * Downloads any file and streams progress back before the final path; no dialog is shown
     * because a plain FileCallback is used.
     */
    FILE_DOWNLOAD("FileDownload") {
        @Override
        public boolean callbackJsData(CC cc) {
            String jsCallback = cc.getComponentName() + cc.getActionName();

            if (EventBusHelper.checkKeys(jsCallback, cc.getParams(),
                    "url")) {
                return true;
            }
            Context context = cc.getContext();
            ParseParams parseParams = new ParseParams(cc).invoke();
            HttpHeaders headers = parseParams.getHeaders();
            HttpParams params = parseParams.getParams();
            OkGo.<File>get(parseParams.getUrl())
                    .tag(context)
                    .headers(headers)
                    .params(params)
                    .execute(new FileCallback() {

                        // Kept empty, so starting the download sends no message.
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {

                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            LogUtils.debugInfo(HttpFunctionEnum.class.getSimpleName(), response.toString());
                            // Success data is the absolute path of the downloaded file.
                            EventBusHelper.sendMessage(jsCallback, 0, "下载成功", response.body().getAbsolutePath());
                        }

                        @Override
                        public void onError(Response<File> response) {
                            LogUtils.debugInfo(HttpFunctionEnum.class.getSimpleName(), response.toString());
                            EventBusHelper.sendMessage(jsCallback, -1, "下载错误", response.toString());
                        }

                        // Each progress tick sends code 3 with bytes so far and the total size;
                        // the total is published under the key totalLength.
                        @Override
                        public void downloadProgress(Progress progress) {
                            JSONObject progressJSON = new JSONObject();
                            try {
                                progressJSON.put("currentSize", progress.currentSize);
                                progressJSON.put("totalLength", progress.totalSize);
                                EventBusHelper.sendMessage(jsCallback, 3, "下载中", progressJSON);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            return true;
        }
    },
    /**
     * Uploads local files as one multipart POST together with form params, reporting upload
     * progress and then the JSON reply.
     */
    FILE_UPLOAD("FileUpload") {
        @Override
        public boolean callbackJsData(CC cc) {
            String jsCallback = cc.getComponentName() + cc.getActionName();
            Map<String, Object> ccParams = cc.getParams();
            if (EventBusHelper.checkKeys(jsCallback, ccParams,
                    "url", "params", "files")) {
                return true;
            }
            // Headers are optional; without the key they stay null and no headers object is built.
            JSONObject headers = null;
            if (ccParams.containsKey("headers")) {
                headers = (JSONObject) ccParams.get("headers");
            }

            // params and files must already be a JSONObject and a JSONArray in the map; any other
            // type throws ClassCastException.
            JSONObject params = (JSONObject) ccParams.get("params");
            String url = ccParams.get("url").toString();

            HttpHeaders httpHeaders = null;
            if (headers != null) {
                httpHeaders = new HttpHeaders();
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headers.optString(key);
                    httpHeaders.put(key, value);
                }
            }

            HttpParams httpParams = null;
            if (params != null) {
                httpParams = new HttpParams();
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = params.optString(key);
                    // The empty array fills OkGo's trailing varargs replace flag, leaving its
                    // default behaviour.
                    httpParams.put(key, value, new boolean[0]);
                }
            }

            JSONArray jsonFiles = (JSONArray) ccParams.get("files");
            List<HttpParams.FileWrapper> files = new ArrayList<>();
            // Blank or whitespace-only paths are skipped, so an empty list still sends the form
            // params.
            if (jsonFiles != null && jsonFiles.length() > 0) {
                for (int i = 0; i < jsonFiles.length(); i++) {
                    String path = jsonFiles.optString(i).trim();
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        String ext = path.substring(path.lastIndexOf(".") + 1);
                        // The server sees a generated name of current milliseconds plus the
                        // original extension, e.g. /x/doc.pdf becomes <millis>.pdf, with the MIME
                        // type guessed from the real file name; files wrapped in the same
                        // millisecond share a name.
                        HttpParams.FileWrapper fileWrapper = new HttpParams.FileWrapper(file, System.currentTimeMillis() + "." + ext, HttpUtils.guessMimeType(file.getName()));
                        files.add(fileWrapper);
                    }
                }
            }

            Context context = cc.getContext();
            // All files go under the single multipart field files.
            OkGo.<String>post(url)
                    .tag(context)
                    .isMultipart(true)
                    .headers(httpHeaders)
                    .params(httpParams)
                    .addFileWrapperParams("files", files)
                    .execute(new StringDialogCallback((Activity) context) {
                        // Overriding onStart without calling super keeps the base class from
                        // showing its progress dialog during uploads.
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void uploadProgress(Progress progress) {
                            JSONObject progressJSON = new JSONObject();
                            try {
                                progressJSON.put("currentSize", progress.currentSize);
                                progressJSON.put("totalLength", progress.totalSize);
                                EventBusHelper.sendMessage(jsCallback, 3, "上传中", progressJSON);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Failure replies carry the raw response body, which may be null.
                            EventBusHelper.sendMessage(jsCallback, -1, "上传失败", response.body());
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Only a JSON object reply counts as success; anything else is
                                // reported as a failure with the raw body.
                                EventBusHelper.sendMessage(jsCallback, 0, "上传成功", new JSONObject(response.body()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                EventBusHelper.sendMessage(jsCallback, -1, "上传失败", response.body());
                            }
                        }

                    });
            return true;
        }
    },
    /**
     * Fallback for unmatched action names; replies with failure so the caller always gets an
     * answer.
     */
    UNKNOWN("unknown") {
        @Override
        public boolean callbackJsData(CC cc) {
            EventBusHelper.sendMessage(cc.getComponentName() + cc.getActionName(), -1, "unknown Action", "{}");
            return true;
        }
    },
    ;

    /**
     * Action name matched by getValueByAction; set once per constant.
     */
    private String mAction;

    HttpFunctionEnum(String action) {
        mAction = action;
    }

    /**
     * Linear, case-sensitive search over all constants; a null or unmatched name returns UNKNOWN,
     * and the name unknown matches UNKNOWN itself.
     */
    public static HttpFunctionEnum getValueByAction(String action) {
        for (HttpFunctionEnum tempEnum : HttpFunctionEnum.values()) {
            if (tempEnum.mAction.equals(action)) {
                return tempEnum;
            }
        }
        return UNKNOWN;
    }

    /**
     * Each constant starts its work and returns true right away; the outcome arrives later through
     * EventBusHelper messages.
     */
    protected abstract boolean callbackJsData(CC cc);

    /**
     * Holds a single parse of one CC's url, headers and params; build it, call invoke once, then
     * read the getters.
     */
    private static class ParseParams {
        private CC mCc;
        private String mUrl;
        private HttpHeaders mHeaders;
        private HttpParams mParams;

        public ParseParams(CC cc) {
            mCc = cc;
        }

        public String getUrl() {
            return mUrl;
        }

        public HttpHeaders getHeaders() {
            return mHeaders;
        }

        public HttpParams getParams() {
            return mParams;
        }

        /**
         * Returns this so construction, parsing and the getters chain in one expression, as the
         * constants do.
         */
        public ParseParams invoke() {
            Map<String, Object> ccParams = mCc.getParams();
            JSONObject headers = null;
            if (ccParams.containsKey("headers")) {
                headers = (JSONObject) ccParams.get("headers");
            }
            JSONObject params = null;
            if (ccParams.containsKey("params")) {
                params = (JSONObject) ccParams.get("params");
            }
            // url is read without a guard, so callers must check its presence first or this throws
            // NullPointerException.
            mUrl = ccParams.get("url").toString();

            // Headers and params are always non-null after invoke, empty when the map has no such
            // keys.
            mHeaders = new HttpHeaders();
            mParams = new HttpParams();

            //添加请求头
            if (headers != null) {
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headers.optString(key);

                    mHeaders.put(key, value);
                }
            }
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = params.optString(key);
                    // Every value is converted with optString, so numbers and booleans are sent as
                    // text and JSON null becomes an empty string or the text null, depending on
                    // the JSON library.
                    mParams.put(key, value, new boolean[0]);
                }
            }
            return this;
        }
    }

}
