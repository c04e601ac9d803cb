/*
 * Recursively deletes a file or a whole directory tree.
 */
package com.web.game.util;

import java.io.File;

public class Util {

    /**
     * 删除文件或整个目录, 删除成功返回true
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only the top-level result is returned; a child that failed shows up as this delete
        // failing.
        return file.delete();
    }
}
