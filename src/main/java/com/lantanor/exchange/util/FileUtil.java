/*
 * Deletes a path, recursing into directories first.
 */
package com.lantanor.exchange.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 删除文件；是文件夹时连同其中的内容一起删除
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete does not remove a non-empty directory.
        file.delete();
    }
}
