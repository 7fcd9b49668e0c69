// Stands in for the app's backend: short videos (feed, release, review, collects, my videos).
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class VideoApi {

    private static final int BATCH = 5;

    private final Store store;

    VideoApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /video/getTopVideo", this::top);
        r.put("GET /video/getRandomVideo", this::random);
        r.put("POST /video/add", this::add);
        r.put("POST /video/remove", ex -> SupplyApi.done(ex, "删除成功", () -> store.remove("videos", "video", ex.param("ids"), ex.needUser())));
        r.put("POST /video/enable", ex -> SupplyApi.done(ex, "已启用", () -> store.review("videos", ex.param("ids"), true, ex.needUser(), "describe")));
        r.put("POST /video/disable", ex -> SupplyApi.done(ex, "已屏蔽", () -> store.review("videos", ex.param("ids"), false, ex.needUser(), "describe")));
        r.put("POST /video/collect/add", ex -> collect(ex, true));
        r.put("POST /video/collect/cancel", ex -> collect(ex, false));
        r.put("GET /video/collect/mine", this::collected);
        r.put("GET /mine/getVideoList", this::mine);
    }

    private JSONObject view(JSONObject row, JSONObject user) {
        return row.clone().fluentPut("collect", store.isCollected("video", user, row.getString("id")));
    }

    /** Who watches: the user, or else the device. */
    private static String viewer(Exchange ex, JSONObject user) {
        return user != null ? user.getString("id") : "device:" + ex.param("uniqueIdentification");
    }

    /** The top videos; the feed starts again, so the viewer's seen videos are forgotten. */
    private Object top(Exchange ex) {
        JSONObject user = ex.user();
        String viewer = viewer(ex, user);
        store.table("views").removeIf(v -> viewer.equals(v.getString("viewer")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.table("videos")) {
            if (Store.isPublic(row) && row.getBooleanValue("top")) list.add(view(row, user));
        }
        return Store.newest(list, "createTime");
    }

    /** The next random batch of public videos that the viewer has not seen since the feed started. */
    private Object random(Exchange ex) {
        JSONObject user = ex.user();
        String viewer = viewer(ex, user);
        List<JSONObject> unseen = new ArrayList<>();
        for (JSONObject row : store.table("videos")) {
            boolean seen = store.table("views").stream()
                    .anyMatch(v -> viewer.equals(v.getString("viewer")) && row.getString("id").equals(v.getString("videoId")));
            if (Store.isPublic(row) && !row.getBooleanValue("top") && !seen) unseen.add(row);
        }
        Collections.shuffle(unseen);
        List<JSONObject> batch = new ArrayList<>();
        for (JSONObject row : unseen.subList(0, Math.min(BATCH, unseen.size()))) {
            store.table("views").add(new JSONObject().fluentPut("viewer", viewer).fluentPut("videoId", row.getString("id")));
            batch.add(view(row, user));
        }
        return batch;
    }

    /** A new video waits for review: data "32". */
    private Object add(Exchange ex) {
        JSONObject user = ex.needUser();
        if (!ex.has("videoAddress")) throw Exchange.fail("400", "请先上传视频");
        store.table("videos").add(new JSONObject().fluentPut("id", store.nextId()).fluentPut("userId", user.getString("id"))
                .fluentPut("userPhone", user.getString("phone")).fluentPut("videoAddress", ex.param("videoAddress"))
                .fluentPut("describe", ex.param("describe")).fluentPut("shareContent", ex.param("describe"))
                .fluentPut("shareTitle", store.db.getJSONObject("config").getString("shareTitle"))
                .fluentPut("shareUrl", ex.param("videoAddress")).fluentPut("top", false)
                .fluentPut("createTime", System.currentTimeMillis()).fluentPut("status", 1).fluentPut("dealStatus", 32));
        ex.message("发布成功，等待审核");
        return "32";
    }

    private Object collect(Exchange ex, boolean on) {
        JSONObject user = ex.needUser();
        JSONObject row = store.byId("videos", ex.param("videoId"));
        if (row == null || !Store.canSee(row, user)) throw Exchange.fail("404", "视频不存在或已删除");
        store.collect("video", user.getString("id"), row.getString("id"), on);
        ex.message(on ? "收藏成功" : "已取消收藏");
        return "";
    }

    /** The caller's collected videos: a list without page, a page with it. */
    private Object collected(Exchange ex) {
        JSONObject user = ex.needUser();
        List<JSONObject> list = new ArrayList<>();
        for (String id : store.collected("video", user.getString("id"))) {
            JSONObject row = store.byId("videos", id);
            if (row != null && Store.canSee(row, user)) list.add(view(row, user));
        }
        return ex.has("page") ? ex.page(list) : list;
    }

    private Object mine(Exchange ex) {
        JSONObject user = ex.needUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.where("videos", "userId", user.getString("id"))) list.add(view(row, user));
        return ex.page(Store.newest(list, "createTime"));
    }
}
