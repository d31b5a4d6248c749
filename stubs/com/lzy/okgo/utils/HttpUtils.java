/*
 * Stub of OkGo (com.lzy.okgo), which no registry here serves: the media type of a file by its name.
 */
package com.lzy.okgo.utils;

import java.net.URLConnection;

import okhttp3.MediaType;

public class HttpUtils {
    private HttpUtils() {
    }

    public static MediaType guessMimeType(String fileName) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        return MediaType.parse(contentType != null ? contentType : "application/octet-stream");
    }
}
