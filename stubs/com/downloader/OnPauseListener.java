// Stand-in for PRDownloader's listener for a paused download.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
