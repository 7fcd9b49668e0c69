// Stands in for the app's backend: the industry circle (posts, their review, collects and comments).
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CircleApi {

    private static final String[] FIELDS = {"title", "pic", "videoUrl", "videoPic", "shareTitle", "shareContent",
            "categoryId", "modelId", "memberType"};
    private static final String NO_RIGHT = "对不起，你没有权限查看该动态。请联系客服购买或升级会员为VIP会员！";

    private final Store store;

    CircleApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /circle/getList", this::list);
        r.put("GET /circle/getDetail", this::detail);
        r.put("POST /circle/add", this::add);
        r.put("POST /circle/remove", ex -> SupplyApi.done(ex, "删除成功", () -> {
            store.remove("circles", "circle", ex.param("ids"), ex.needUser());
            store.table("comments").removeIf(c -> store.byId("circles", c.getString("circleId")) == null);
        }));
        r.put("POST /circle/enable", ex -> SupplyApi.done(ex, "已启用", () -> store.review("circles", ex.param("ids"), true, ex.needUser(), "title")));
        r.put("POST /circle/disable", ex -> SupplyApi.done(ex, "已屏蔽", () -> store.review("circles", ex.param("ids"), false, ex.needUser(), "title")));
        r.put("POST /circle/collect/add", ex -> collect(ex, true));
        r.put("POST /circle/collect/cancel", ex -> collect(ex, false));
        r.put("GET /circle/collect/mine", this::collected);
        r.put("POST /circle/comment/add", this::comment);
    }

    /**
     * The feed: enabled, approved posts, narrowed by title and userId. Without status=1, the owner's own list
     * (userId = the caller) holds their posts whatever their review state; so does an administrator's list
     * asked with status=0 (shielded) or dealStatus=32 (waiting for review).
     */
    private Object list(Exchange ex) {
        JSONObject user = ex.user();
        boolean own = user != null && ex.param("userId").equals(user.getString("id"));
        boolean review = Exchange.isAdmin(user) && (ex.has("dealStatus") || "0".equals(ex.param("status")));
        boolean all = !"1".equals(ex.param("status")) && (own || review);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("circles")) {
            if ((all || Store.isPublic(row)) && row.getString("title").contains(ex.param("title"))
                    && ex.matches(row, "userId") && ex.matches(row, "status") && ex.matches(row, "dealStatus")) {
                rows.add(view(row, user));
            }
        }
        return ex.page(Store.newest(rows, "createTime"));
    }

    /** A post as the app reads it: its author's name and avatar, the caller's collect flag, the comment count. */
    private JSONObject view(JSONObject row, JSONObject user) {
        JSONObject item = row.clone();
        JSONObject author = store.byId("users", row.getString("userId"));
        item.put("avatarUrl", author == null ? "" : author.getString("avatarUrl"));
        item.put("collect", store.isCollected("circle", user, row.getString("id")));
        item.put("commentNum", store.where("comments", "circleId", row.getString("id")).size());
        return item;
    }

    private JSONObject visible(Exchange ex, JSONObject user) {
        JSONObject row = store.byId("circles", ex.param("circleId"));
        if (row == null || !Store.canSee(row, user)) throw Exchange.fail("404", "动态不存在或已删除");
        return row;
    }

    /** One post with its comments (newest first), behind the membership gate (supdemMember) unless it is a top post. */
    private Object detail(Exchange ex) {
        JSONObject user = ex.user();
        JSONObject row = visible(ex, user);
        if (!row.getBooleanValue("top")) MemberApi.gate(store, user, row.getString("userId"), "supdemMember", NO_RIGHT);
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject c : store.where("comments", "circleId", row.getString("id"))) {
            JSONObject author = store.byId("users", c.getString("userId"));
            comments.add(0, c.clone().fluentPut("userName", author.getString("name"))
                    .fluentPut("avatarUrl", author.getString("avatarUrl")));
        }
        return view(row, user).fluentPut("comments", comments);
    }

    /** A new post waits for review: data "32". */
    private Object add(Exchange ex) {
        JSONObject user = ex.needUser();
        if (!ex.has("title")) throw Exchange.fail("400", "请输入内容");
        String id = store.nextId();
        JSONObject row = new JSONObject().fluentPut("id", id).fluentPut("userId", user.getString("id"))
                .fluentPut("userName", ex.has("userName") ? ex.param("userName") : user.getString("name"))
                .fluentPut("userPhone", ex.has("userPhone") ? ex.param("userPhone") : user.getString("phone"))
                .fluentPut("district", ex.has("district") ? ex.param("district") : user.getString("district"))
                .fluentPut("shareUrl", store.base + "/circle/getDetail?circleId=" + id)
                .fluentPut("createTime", System.currentTimeMillis()).fluentPut("top", false)
                .fluentPut("status", 1).fluentPut("dealStatus", 32);
        for (String field : FIELDS) row.put(field, ex.param(field));
        store.table("circles").add(row);
        ex.message("发布成功，等待审核");
        return "32";
    }

    private Object collect(Exchange ex, boolean on) {
        JSONObject user = ex.needUser();
        store.collect("circle", user.getString("id"), visible(ex, user).getString("id"), on);
        ex.message(on ? "收藏成功" : "已取消收藏");
        return "";
    }

    private Object collected(Exchange ex) {
        JSONObject user = ex.needUser();
        List<JSONObject> rows = new ArrayList<>();
        for (String id : store.collected("circle", user.getString("id"))) {
            JSONObject row = store.byId("circles", id);
            if (row != null && Store.canSee(row, user)) rows.add(view(row, user));
        }
        return ex.page(rows);
    }

    private Object comment(Exchange ex) {
        JSONObject user = ex.needUser();
        JSONObject row = visible(ex, user);
        String content = ex.param("content");
        if (content.isEmpty() || content.length() > 50) throw Exchange.fail("400", "评论内容为1到50个字");
        store.table("comments").add(new JSONObject().fluentPut("id", store.nextId()).fluentPut("circleId", row.getString("id"))
                .fluentPut("userId", user.getString("id")).fluentPut("content", content)
                .fluentPut("createTime", System.currentTimeMillis()));
        ex.message("评论成功");
        return "";
    }
}
