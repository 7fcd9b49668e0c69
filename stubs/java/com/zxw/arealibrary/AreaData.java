// Stand-in for the area library (com.zxw.arealibrary): the provinces, cities and districts of area.json beside it.
package com.zxw.arealibrary;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/** Names in file order; an unknown province or city has no entries. */
public class AreaData {
    private static JSONArray provinces;

    private static synchronized JSONArray provinces() {
        if (provinces == null) {
            try (InputStream in = AreaData.class.getResourceAsStream("area.json")) {
                provinces = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return provinces;
    }

    public static List<String> provinceNames() {
        return names(provinces());
    }

    public static List<String> cityNames(String province) {
        JSONObject entry = find(provinces(), province);
        return entry == null ? Collections.emptyList() : names(entry.getJSONArray("cities"));
    }

    public static List<String> districtNames(String province, String city) {
        JSONObject entry = find(provinces(), province);
        JSONObject cityEntry = entry == null ? null : find(entry.getJSONArray("cities"), city);
        return cityEntry == null ? Collections.emptyList() : cityEntry.getJSONArray("districts").toJavaList(String.class);
    }

    private static JSONObject find(JSONArray entries, String name) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.getJSONObject(i).getString("name").equals(name)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    private static List<String> names(JSONArray entries) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            names.add(entries.getJSONObject(i).getString("name"));
        }
        return names;
    }
}
