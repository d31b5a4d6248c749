/*
 * Stub of OkGo (com.lzy.okgo), which no registry here serves: a GET or POST request
 * (form or multipart body, with upload progress) executed by OkHttp.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class Request<T, R extends Request> {
    private final String url;
    private final String method;
    private final HttpHeaders headers = new HttpHeaders();
    private final HttpParams params = new HttpParams();
    private Object tag;
    private boolean isMultipart;

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public Request<T, R> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T, R> headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public Request<T, R> params(HttpParams params) {
        if (params != null) {
            // Copies only the URL params and drops the given files, unlike OkGo, whose
            // params(HttpParams) also merges fileParamsMap.
            this.params.urlParamsMap.putAll(params.urlParamsMap);
        }
        return this;
    }

    public Request<T, R> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public Request<T, R> addFileWrapperParams(String key, List<HttpParams.FileWrapper> files) {
        params.fileParamsMap.put(key, files);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        // onStart runs on the calling thread here; OkGo posts it to the main thread.
        callback.onStart(this);
        OkGo.getOkHttpClient().newCall(build(callback)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Any non-2xx status fails here; OkGo treats only 404 and 5xx as errors and
                    // hands other codes to convertResponse.
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message());
                    }
                    response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                } catch (Throwable t) {
                    response = Response.error(t, rawResponse);
                } finally {
                    rawResponse.close();
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response) {
        OkGo.runOnUiThread(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    private okhttp3.Request build(AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        return builder.url(url).method(method, new ProgressRequestBody(body(), callback)).build();
    }

    private RequestBody body() {
        if (!isMultipart && params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> files : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper file : files.getValue()) {
                multipart.addFormDataPart(files.getKey(), file.fileName, RequestBody.create(file.contentType, file.file));
            }
        }
        return multipart.build();
    }

    /**
     * Counts the bytes written and reports them to the callback's uploadProgress.
     */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final AbsCallback<?> callback;

        ProgressRequestBody(RequestBody delegate, AbsCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final Progress progress = new Progress(contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (progress.update(byteCount)) {
                        Progress current = progress.copy();
                        OkGo.runOnUiThread(() -> callback.uploadProgress(current));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
