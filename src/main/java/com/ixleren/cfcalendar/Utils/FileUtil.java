/*
 * Measures and labels storage: getDirSize totals byte lengths under a directory by recursion, and
 * formatFileSize turns a byte count into two-decimal text with a unit.
 */
package com.ixleren.cfcalendar.Utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * Returns 0 for null or a non-directory. Each subdirectory adds its own File.length() and then
     * everything below it.
     */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        // an unreadable directory lists as null and counts as empty
        if (files == null) {
            return dirSize;
        }
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }


    /**
     * Units step by 1024: 1536 gives "1.50KB" and 3 gives "3.00B", and anything from 1024³ up is
     * shown in G. Negative values fall into the bytes case.
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }

}
