/*
 * Toast helpers gated by one static flag, toastEnabled; when it is false every method returns
 * without showing anything. Most methods take the caller's Context and show the toast on the
 * calling thread. showShortOnMainThread instead posts a ToastTask to MyApplication's main Handler,
 * so it can be called from a background thread.
 */
package com.evvano.manager.util;

import android.content.Context;
import android.widget.Toast;

import com.evvano.manager.costants.MyApplication;

public class ToastUtils {
    /**
     * Throwing here blocks instances even when the constructor is reached through reflection.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Read on every call, so a change affects only later toasts.
     */
    public static boolean toastEnabled = true;

    public static void showShort(Context context, CharSequence message) {
        if (toastEnabled)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortOnMainThread(CharSequence message) {
        if (toastEnabled) {
            MyApplication.getMainHandler().post(new ToastTask(message));
        }
    }

    /**
     * The int is used as a string resource id, not as a number to display.
     */
    public static void showShort(Context context, int message) {
        if (toastEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (toastEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, int message) {
        if (toastEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * duration is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, CharSequence message, int duration) {
        if (toastEnabled) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showToast(Context context, int message, int duration) {
        if (toastEnabled) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
