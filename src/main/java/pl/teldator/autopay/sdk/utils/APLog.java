/*
 * Passes the SDK's error messages, with or without a throwable, straight to Android's Log.e under
 * the given tag.
 */
package pl.teldator.autopay.sdk.utils;

import android.util.Log;

/**
 * The SDK's error log.
 */
public final class APLog {

    private APLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
