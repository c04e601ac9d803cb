/*
 * Reads the window's display cutout and reports the result through the callback, synchronously on
 * the calling thread.
 */
package com.valrira.commonlib.screen;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 从窗口的 DisplayCutout 读取刘海屏信息
 */
public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        // Below Android P, or when insets or cutout are missing, the callback gets hasNotch false
        // and notchRects null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null while the decor view is not attached, which the null check
            // covers.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                info.notchRects = cutout.getBoundingRects();
                info.hasNotch = !info.notchRects.isEmpty();
            }
        }
        callback.onResult(info);
    }
}
