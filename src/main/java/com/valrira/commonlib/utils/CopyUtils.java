/*
 * Puts plain text on the system clipboard.
 */
package com.valrira.commonlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    /**
     * 复制字符串到粘贴板, 失败时返回false
     */
    public static boolean copyToClip(Context context, String content) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed; any exception, including a missing clipboard service, is
            // logged and turned into false.
            clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
            return true;
        } catch (Exception e) {
            LogUtils.e("copyToClip", e);
            return false;
        }
    }
}
