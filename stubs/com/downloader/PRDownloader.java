// Stand-in for the PRDownloader library (not served here): a plain HTTP download on a background
// thread, whose progress and result are delivered on the main looper.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PRDownloader {
    static Handler mainHandler;

    public static void initialize(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
