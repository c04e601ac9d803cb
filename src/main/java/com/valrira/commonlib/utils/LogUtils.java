/*
 * Thin wrapper over android.util.Log that writes under the fixed tag h5_game_pay unless a tag is
 * passed. Every method is gated on isDebug.
 */
package com.valrira.commonlib.utils;

import android.util.Log;

public class LogUtils {

    private static String TAG = "h5_game_pay";

    public static void i(String msg) {
        if (isDebug()) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug()) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug()) {
            Log.w(TAG, msg);
        }
    }

    /**
     * Uses the throwable's toString as the message and passes the throwable on, so the stack trace
     * is included.
     */
    public static void e(Throwable msg) {
        if (isDebug()) {
            e(msg.toString(), msg);
        }
    }

    public static void e(String msg) {
        if (isDebug()) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (isDebug()) {
            Log.e(TAG, msg, tr);
        }
    }

    /**
     * Always returns false, so every LogUtils method writes nothing, including the error logging
     * in JsActions.Params.
     */
    private static boolean isDebug() {
        return false;
    }

}
