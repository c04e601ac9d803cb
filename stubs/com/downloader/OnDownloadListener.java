// Stand-in for PRDownloader's listener for the end of a download.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
