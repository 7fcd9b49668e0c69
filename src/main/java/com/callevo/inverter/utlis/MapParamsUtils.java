package com.callevo.inverter.utlis;

import com.callevo.inverter.config.JGApplication;
import com.radish.framelibrary.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MapParamsUtils {

    /**
     * The params every post starts with: the signed-in user's id. Callers add their own after it.
     */
    public static Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        return map;
    }
}
