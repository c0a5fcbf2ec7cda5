/*
 * Sums file sizes by recursing through directories.
 */
package com.lantanor.exchange.util;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件夹（含子文件夹）中所有文件的字节数；文件夹不存在时为0
     */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path, so a file adds its length and
        // anything else adds 0. A folder holding files of 100 and 50 bytes gives 150.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
