/*
 * Defines the notch result handed to a callback: a presence flag plus the cutout rectangles.
 */
package com.valrira.commonlib.screen;

import android.graphics.Rect;

import java.util.List;

/**
 * 刘海屏信息
 */
public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }
}
