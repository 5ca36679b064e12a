/*
 * Passes each tag and message straight to android.util.Log, at info, debug or error level by
 * method.
 */
package com.evvano.manager.util;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log.
 */
public class LogUtils {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
