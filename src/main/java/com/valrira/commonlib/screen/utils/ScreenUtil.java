/*
 * Reads the Activity's orientation and the visible window area around its content view.
 */
package com.valrira.commonlib.screen.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;

public class ScreenUtil {

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 内容区域在窗口中的可见范围
     */
    public static Rect getContentViewDisplayFrame(Activity activity) {
        Rect rect = new Rect();
        // The frame leaves out system bars and a shown soft keyboard, so it shrinks when the
        // keyboard opens.
        activity.findViewById(android.R.id.content).getWindowVisibleDisplayFrame(rect);
        return rect;
    }
}
