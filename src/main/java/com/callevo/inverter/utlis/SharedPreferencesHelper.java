package com.callevo.inverter.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.callevo.inverter.config.JGApplication;

/**
 * Remembers which ad places the user closed and when (keys such as "7Position" / "7Time").
 * A file of its own, so signing out (SPUtils.clear) keeps them.
 */
public class SharedPreferencesHelper {

    private static SharedPreferences sp() {
        return JGApplication.context.getSharedPreferences("advertisement", Context.MODE_PRIVATE);
    }

    public static void saveBannerView(String key, boolean closed) {
        sp().edit().putBoolean(key, closed).apply();
    }

    public static boolean getBannerView(String key) {
        return sp().getBoolean(key, false);
    }

    public static void saveBannerViewTime(String key, long time) {
        sp().edit().putLong(key, time).apply();
    }

    public static long getBannerViewTime(String key) {
        return sp().getLong(key, 0L);
    }
}
