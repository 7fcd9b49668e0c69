// Stands in for the app's backend: the in-memory state of the API stand-in, seeded from seed.json.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class Store {

    /** The base address, e.g. http://127.0.0.1:18080/frequencyconverterapi; "{base}" in the seed stands for it. */
    final String base;
    /** Seed tables (users, cards, supplies, circles, …) and settings (config, memberShow, version, units, brands). */
    JSONObject db;
    final Map<String, JSONObject> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();

    Store(String base) {
        this.base = base;
        reset();
    }

    synchronized void reset() {
        String seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        db = JSON.parseObject(seed.replace("{base}", base));
        tokens.clear();
        files.clear();
        JSONObject seedFiles = (JSONObject) db.remove("files");
        for (String name : seedFiles.keySet()) files.put(name, Base64.getDecoder().decode(seedFiles.getString(name)));
        ids.set(1000);
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The rows of a table; adding to the list stores a row. */
    @SuppressWarnings("unchecked")
    List<JSONObject> table(String name) {
        if (!db.containsKey(name)) db.put(name, new JSONArray());
        return (List<JSONObject>) (List<?>) db.getJSONArray(name);
    }

    JSONObject byId(String table, String id) {
        for (JSONObject row : table(table)) {
            if (row.getString("id").equals(id)) return row;
        }
        return null;
    }

    /** Rows of a table whose field equals the value. */
    List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(field))) rows.add(row);
        }
        return rows;
    }

    /** Ids of the items of a kind ("supply", "circle", "video") that the user collected, newest first. */
    List<String> collected(String kind, String userId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject c : table("collects")) {
            if (kind.equals(c.getString("kind")) && userId.equals(c.getString("userId"))) ids.add(0, c.getString("itemId"));
        }
        return ids;
    }

    boolean isCollected(String kind, JSONObject user, String itemId) {
        return user != null && collected(kind, user.getString("id")).contains(itemId);
    }

    /** Collects or uncollects; both are idempotent. */
    void collect(String kind, String userId, String itemId, boolean on) {
        table("collects").removeIf(c -> kind.equals(c.getString("kind")) && userId.equals(c.getString("userId"))
                && itemId.equals(c.getString("itemId")));
        if (on) {
            table("collects").add(new JSONObject().fluentPut("kind", kind).fluentPut("userId", userId).fluentPut("itemId", itemId));
        }
    }

    /** Enabled and approved: what public lists show. */
    static boolean isPublic(JSONObject row) {
        return row.getIntValue("status") == 1 && row.getIntValue("dealStatus") == 0;
    }

    static boolean isOwnerOrAdmin(JSONObject row, JSONObject user) {
        return user != null && (Exchange.isAdmin(user) || user.getString("id").equals(row.getString("userId")));
    }

    static boolean canSee(JSONObject row, JSONObject user) {
        return isPublic(row) || isOwnerOrAdmin(row, user);
    }

    /** Removes the rows of the comma-separated ids (and their collects) for their owner or an administrator. */
    void remove(String table, String kind, String ids, JSONObject user) {
        for (String id : ids.split(",")) {
            JSONObject row = byId(table, id.trim());
            if (row == null) continue;
            if (!isOwnerOrAdmin(row, user)) throw Exchange.fail("403", "无权删除");
            table(table).remove(row);
            table("collects").removeIf(c -> kind.equals(c.getString("kind")) && row.getString("id").equals(c.getString("itemId")));
        }
    }

    /** The administrator's review: enable approves and enables, disable shields; the owner gets a message. */
    void review(String table, String ids, boolean enable, JSONObject user, String labelField) {
        if (!Exchange.isAdmin(user)) throw Exchange.fail("403", "仅管理员可以操作");
        for (String id : ids.split(",")) {
            JSONObject row = byId(table, id.trim());
            if (row == null) continue;
            row.put("status", enable ? 1 : 0);
            if (enable) row.put("dealStatus", 0);
            message(row.getString("userId"), enable ? "审核通过" : "信息被屏蔽",
                    "您发布的《" + row.getString(labelField) + "》" + (enable ? "已通过审核" : "已被管理员屏蔽"));
        }
    }

    /** Sorts rows with top ones first, then by the time field, newest first. */
    static List<JSONObject> newest(List<JSONObject> rows, String timeField) {
        rows.sort((a, b) -> a.getBooleanValue("top") != b.getBooleanValue("top") ? (a.getBooleanValue("top") ? -1 : 1)
                : Long.compare(b.getLongValue(timeField), a.getLongValue(timeField)));
        return rows;
    }

    /** Leaves a message for a user (review results, notices). */
    void message(String userId, String title, String content) {
        table("messages").add(new JSONObject().fluentPut("id", nextId()).fluentPut("userId", userId)
                .fluentPut("title", title).fluentPut("content", content)
                .fluentPut("createTime", System.currentTimeMillis()).fluentPut("read", false));
    }
}
