/*
 * Static helpers that convert between Base64 text and Bitmaps and hand a Bitmap to ZXingLite's
 * CodeUtils for decoding.
 */
package com.jalralio.qr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.king.zxing.util.CodeUtils;

import java.io.ByteArrayOutputStream;

/**
 * 图片与 Base64 互转，识别图片中的二维码
 */
public final class Base64BitmapUtil {
    private Base64BitmapUtil() {
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // PNG is lossless, so the quality 100 is ignored; NO_WRAP keeps the text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * @return 二维码内容，识别不到时为 null
     */
    public static String parseCode(Bitmap bitmap) {
        return CodeUtils.parseCode(bitmap);
    }
}
