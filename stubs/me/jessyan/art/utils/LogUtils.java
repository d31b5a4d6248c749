/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: debug logging
 * that setLog turns off.
 */
package me.jessyan.art.utils;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "Art";
    private static final int MAX_LENGTH = 3000;
    private static boolean isLog = true;

    private LogUtils() {
    }

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void debugInfo(String message) {
        debugInfo(DEFAULT_TAG, message);
    }

    public static void debugInfo(String tag, String message) {
        if (isLog && message != null) {
            Log.d(tag, message);
        }
    }

    /**
     * Logs a long message in pieces that the log keeps whole.
     */
    public static void debugLongInfo(String tag, String message) {
        if (isLog && message != null) {
            for (int start = 0; start < message.length(); start += MAX_LENGTH) {
                Log.d(tag, message.substring(start, Math.min(message.length(), start + MAX_LENGTH)));
            }
        }
    }
}
