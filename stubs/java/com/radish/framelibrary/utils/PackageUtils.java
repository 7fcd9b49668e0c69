// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.radish.framelibrary.base.BaseApplication;

import java.util.UUID;

public class PackageUtils {

    /** An id made once per install and kept in its own preferences file (SPUtils.clear leaves it). */
    public static synchronized String getDeviceID() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
