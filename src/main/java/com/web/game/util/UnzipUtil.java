/*
 * Extracts a zip archive entry by entry into a target directory. It rejects any entry that would
 * land outside that directory and reports the percent complete after each entry.
 */
package com.web.game.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipUtil {

    public interface onProgressChangeListener {
        /**
         * @param progress 已解压的百分比
         */
        void onProgressChange(int progress);
    }

    /**
     * 把 zip 解压到 dir, 每解压完一项报告一次进度
     */
    public static void unzipGame(File dir, File zip, onProgressChangeListener listener) throws IOException {
        // The trailing separator makes the prefix test exact, so a sibling such as "game2" does
        // not pass for "game".
        String dirPath = dir.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            int total = zipFile.size();
            int done = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" ends outside dir and
                // stops extraction with an IOException; entries already written stay.
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("zip entry outside " + dir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are created because a file entry may come without its
                    // directory entry.
                    out.getParentFile().mkdirs();
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                // Integer percent of entries, not bytes: 3 entries report 33, 66, 100; an empty
                // zip never enters the loop, so the zero total is never divided by.
                listener.onProgressChange(++done * 100 / total);
            }
        }
    }
}
