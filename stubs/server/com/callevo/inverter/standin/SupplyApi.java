// Stands in for the app's backend: supply and demand listings, their review, collects, reports and categories.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class SupplyApi {

    private static final String[] FIELDS = {"supplyType", "title", "brand", "model", "count", "unit", "remark",
            "shareTitle", "shareContent", "deliveryTime", "serviceLife", "modelId", "memberType"};
    private static final String[] MEDIA = {"pic", "videoUrl", "videoPic"};
    private static final String NO_RIGHT = "对不起，你没有权限查看该电话。请联系客服购买或升级会员为VIP会员！";

    private final Store store;

    SupplyApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /supply/getList", this::list);
        r.put("GET /supply/getNewSupplyList", ex -> items(ex, limit(filter(ex, publicRows()), 6)));
        r.put("GET /supply/getRecommendList", this::recommend);
        r.put("GET /supply/getDetail", ex -> item(ex, visible(ex, ex.param("supplyId"))));
        r.put("GET /supply/getUserPhone", this::phone);
        r.put("POST /supply/add", ex -> save(ex, null));
        r.put("POST /supply/update", ex -> save(ex, visible(ex, ex.param("supplyId"))));
        r.put("POST /supply/remove", ex -> done(ex, "删除成功", () -> store.remove("supplies", "supply", ex.param("ids"), ex.needUser())));
        r.put("POST /supply/enable", ex -> done(ex, "已启用", () -> store.review("supplies", ex.param("ids"), true, ex.needUser(), "title")));
        r.put("POST /supply/disable", ex -> done(ex, "已屏蔽", () -> store.review("supplies", ex.param("ids"), false, ex.needUser(), "title")));
        r.put("POST /supply/collect/add", ex -> collect(ex, true));
        r.put("POST /supply/collect/cancel", ex -> collect(ex, false));
        r.put("GET /supply/collect/mine", this::collected);
        r.put("POST /supply/complain/add", this::complain);
        r.put("GET /mine/getSupplyList", ex -> ex.page(items(ex, filter(ex, store.where("supplies", "userId", ex.needUser().getString("id"))))));
        r.put("GET /supply/getUnit", this::unit);
        r.put("GET /supply/getCategoryList", ex -> store.where("categories", "parentId", ex.param("categoryId")));
    }

    /** Runs an action and answers its success message. */
    static Object done(Exchange ex, String message, Runnable action) {
        action.run();
        ex.message(message);
        return "";
    }

    /**
     * Enabled and approved listings only, but for the administrator's review list: status=0 (shielded) or
     * dealStatus=32 (waiting for review) from an administrator.
     */
    private Object list(Exchange ex) {
        boolean review = Exchange.isAdmin(ex.user()) && (ex.has("dealStatus") || "0".equals(ex.param("status")));
        return ex.page(items(ex, filter(ex, review ? new ArrayList<>(store.table("supplies")) : publicRows())));
    }

    private List<JSONObject> publicRows() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("supplies")) {
            if (Store.isPublic(row)) rows.add(row);
        }
        return rows;
    }

    /** Narrows by the params that are given, newest first (top ones first). */
    private List<JSONObject> filter(Exchange ex, List<JSONObject> rows) {
        rows.removeIf(row -> !inCategory(row.getString("category"), ex.param("category"))
                || !row.getString("title").contains(ex.param("title"))
                || !row.getString("district").contains(ex.param("district"))
                || !ex.matches(row, "brand") || !ex.matches(row, "supplyType") || !ex.matches(row, "userId")
                || !ex.matches(row, "status") || !ex.matches(row, "dealStatus"));
        return Store.newest(rows, "updateTime");
    }

    /** Whether a category is the wanted one or one of its sub-categories ("" wants all). */
    boolean inCategory(String category, String wanted) {
        if (wanted.isEmpty() || wanted.equals(category)) return true;
        JSONObject c = store.byId("categories", category);
        return c != null && wanted.equals(c.getString("parentId"));
    }

    private static List<JSONObject> limit(List<JSONObject> rows, int n) {
        return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
    }

    private List<JSONObject> items(Exchange ex, List<JSONObject> rows) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : rows) items.add(item(ex, row));
        return items;
    }

    /** A listing as the app reads it: category labels, the caller's collect flag, the phone masked. */
    private JSONObject item(Exchange ex, JSONObject row) {
        JSONObject item = row.clone();
        JSONObject c = store.byId("categories", row.getString("category"));
        JSONObject parent = store.byId("categories", c.getString("parentId"));
        item.put("categoryDesc", c.getString("name"));
        item.put("categoryAllDesc", parent == null ? c.getString("name") : parent.getString("name") + "/" + c.getString("name"));
        item.put("collect", store.isCollected("supply", ex.user(), row.getString("id")));
        String phone = row.getString("userPhone");
        item.put("userPhone", phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        return item;
    }

    /** The listing if the caller may see it (public, or the owner's, or to an administrator). */
    private JSONObject visible(Exchange ex, String id) {
        JSONObject row = store.byId("supplies", id);
        if (row == null || !Store.canSee(row, ex.user())) throw Exchange.fail("404", "信息不存在或已下架");
        return row;
    }

    private Object recommend(Exchange ex) {
        JSONObject c = store.byId("categories", ex.param("categoryId"));
        String root = c == null || "0".equals(c.getString("parentId")) ? ex.param("categoryId") : c.getString("parentId");
        List<JSONObject> rows = publicRows();
        rows.removeIf(row -> !inCategory(row.getString("category"), root) || !ex.matches(row, "supplyType"));
        return items(ex, limit(Store.newest(rows, "updateTime"), ex.intParam("number", 4)));
    }

    /** The publisher's real phone, behind the membership gate (supdemMember). */
    private Object phone(Exchange ex) {
        JSONObject user = ex.needUser();
        JSONObject row = visible(ex, ex.param("supplyId"));
        MemberApi.gate(store, user, row.getString("userId"), "supdemMember", NO_RIGHT);
        return row.getString("userPhone");
    }

    /** Adds a listing (row null) or updates one; a user's listing then waits for review, not enabled: data "32". */
    private Object save(Exchange ex, JSONObject row) {
        JSONObject user = ex.needUser();
        long now = System.currentTimeMillis();
        if (store.byId("categories", ex.param("categoryId")) == null) throw Exchange.fail("400", "请选择分类");
        if (row == null) {
            row = new JSONObject().fluentPut("id", store.nextId()).fluentPut("userId", user.getString("id"))
                    .fluentPut("userCompany", user.getString("companyName")).fluentPut("top", false)
                    .fluentPut("status", 1).fluentPut("createTime", now);
            row.put("shareUrl", store.base + "/supply/getDetail?supplyId=" + row.getString("id"));
            for (String field : FIELDS) row.put(field, "");
            store.table("supplies").add(row);
        } else if (!Store.isOwnerOrAdmin(row, user)) {
            throw Exchange.fail("403", "只能修改自己发布的信息");
        }
        row.put("category", ex.param("categoryId"));
        for (String field : FIELDS) {
            if (ex.has(field)) row.put(field, ex.param(field));
        }
        for (String field : MEDIA) {
            List<String> urls = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(ex.param(field).split(","))));
            urls.removeIf(s -> s.trim().isEmpty());
            row.put(field, String.join(",", urls));
        }
        row.put("userName", ex.has("userName") ? ex.param("userName") : user.getString("name"));
        row.put("userPhone", ex.has("userPhone") ? ex.param("userPhone") : user.getString("phone"));
        row.put("district", ex.has("district") ? ex.param("district") : user.getString("district"));
        row.put("updateTime", now);
        if (Exchange.isAdmin(user) && row.containsKey("dealStatus")) {
            ex.message("修改成功");
            return "";
        }
        ex.message(row.containsKey("dealStatus") ? "修改成功，等待审核" : "发布成功，等待审核");
        row.put("dealStatus", 32);
        row.put("status", 0);
        return "32";
    }

    private Object collect(Exchange ex, boolean on) {
        JSONObject user = ex.needUser();
        store.collect("supply", user.getString("id"), visible(ex, ex.param("supplyId")).getString("id"), on);
        ex.message(on ? "收藏成功" : "已取消收藏");
        return "";
    }

    private Object collected(Exchange ex) {
        JSONObject user = ex.needUser();
        List<JSONObject> rows = new ArrayList<>();
        for (String id : store.collected("supply", user.getString("id"))) {
            JSONObject row = store.byId("supplies", id);
            if (row != null && Store.canSee(row, user) && inCategory(row.getString("category"), ex.param("category"))
                    && ex.matches(row, "supplyType")) rows.add(row);
        }
        return ex.page(items(ex, rows));
    }

    private Object complain(Exchange ex) {
        JSONObject user = ex.needUser();
        JSONObject row = visible(ex, ex.param("supplyId"));
        if (!ex.has("content")) throw Exchange.fail("400", "请填写举报内容");
        store.table("complaints").add(new JSONObject().fluentPut("id", store.nextId()).fluentPut("userId", user.getString("id"))
                .fluentPut("supplyId", row.getString("id")).fluentPut("content", ex.param("content")).fluentPut("type", ex.param("type"))
                .fluentPut("createTime", System.currentTimeMillis()));
        ex.message("举报成功，我们会尽快处理");
        return "";
    }

    /** module 6: units, module 1: brands, as comma-separated names. */
    private Object unit(Exchange ex) {
        String key = "6".equals(ex.param("module")) ? "units" : "1".equals(ex.param("module")) ? "brands" : null;
        if (key == null) throw Exchange.fail("400", "没有这个模块");
        return store.db.getString(key);
    }
}
