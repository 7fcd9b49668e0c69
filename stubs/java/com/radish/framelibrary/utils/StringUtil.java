// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
