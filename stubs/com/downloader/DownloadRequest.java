// Stand-in for PRDownloader's request: fetches url into dirPath/fileName with HttpURLConnection.
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final String url;
    private final File file;
    private OnProgressListener progressListener;

    private DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static class Builder {
        private final String url;
        private final File file;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.file = new File(dirPath, fileName);
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }

    /** Nothing here pauses a download, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Error error = fetch();
                PRDownloader.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        }).start();
        // Ids here count up by one for each start call, so starting the same url and file twice
        // gives two ids; PRDownloader instead derives the id from the url, folder and file name.
        return ids.incrementAndGet();
    }

    private Error fetch() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() >= 400) {
                    return new Error(true, false, "HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                // Writes straight into the target file from its first byte, while PRDownloader can
                // resume a partial download.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        if (progressListener != null) {
                            final Progress progress = new Progress(current, total);
                            PRDownloader.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressListener.onProgress(progress);
                                }
                            });
                        }
                    }
                }
                return null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return new Error(false, true, e.toString());
        }
    }
}
