/*
 * Stub of OkGo (com.lzy.okgo), which no registry here serves: the body saved to
 * external storage /download/, named after the URL's last segment, with download progress.
 */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileCallback extends AbsCallback<File> {
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // Always /download/ plus the URL's last segment; OkGo also accepts a folder and name and
        // first reads Content-Disposition.
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        Progress progress = new Progress(response.body().contentLength());
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
                if (progress.update(count)) {
                    Progress current = progress.copy();
                    OkGo.runOnUiThread(() -> downloadProgress(current));
                }
            }
        }
        return file;
    }
}
