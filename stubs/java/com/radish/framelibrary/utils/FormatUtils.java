// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FormatUtils {

    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "rmvb", "rm", "mpeg", "mpg", "m4v", "webm", "ts");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /** "video" or "image" by the URL's extension, else "". */
    public static String getFileType(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]")[0];
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (VIDEO.contains(ext)) {
            return "video";
        }
        return IMAGE.contains(ext) ? "image" : "";
    }
}
