// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    /**
     * True when the previous call was 1 to INTERVAL-1 ms ago. Real taps are never 0 ms apart, so a call at the
     * same instant (a frozen test clock) or after the clock went back counts as a new tap.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastClickTime;
        boolean isDouble = elapsed > 0 && elapsed < INTERVAL;
        lastClickTime = now;
        return isDouble;
    }
}
