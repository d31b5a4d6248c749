/*
 * Stub of OkGo (com.lzy.okgo), which no registry here serves: the outcome of a request.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public String toString() {
        return "Response{code=" + (rawResponse != null ? rawResponse.code() : -1) + ", body=" + body
                + ", exception=" + exception + "}";
    }
}
