// Stands in for the app's backend: member products, the trial, memberships and their gates, orders and coupons.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MemberApi {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Store store;

    MemberApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /mine/getMemberFuseList", ex -> members(ex.user(), 2));
        r.put("GET /mine/getMemberList", ex -> members(ex.needUser(), 1));
        r.put("POST /mine/member/trial", this::trial);
        r.put("GET /mine/getMemberProductList", this::products);
        r.put("POST /mine/order/add", this::addOrder);
        r.put("GET /mine/getOrderList", ex -> ex.page(Store.newest(store.where("orders", "userId", ex.needUser().getString("id")), "createTime")));
        r.put("GET /mine/getOrderDetail", ex -> order(ex, 1));
        r.put("GET /mine/getFuseOrderDetail", ex -> order(ex, 2));
        r.put("POST /mine/order/confirm", ex -> confirm(ex, 1));
        r.put("POST /mine/fuseOrder/confirm", ex -> confirm(ex, 2));
        r.put("GET /mine/getIsOrderNotViewed", this::orderNotViewed);
        r.put("GET /mine/getCouponList", ex -> ex.page(coupons(ex.needUser(), false)));
        r.put("GET /mine/getCouponNotViewedList", ex -> ex.page(coupons(ex.needUser(), true)));
    }

    /** Whether the user holds a membership that has not expired. */
    static boolean isOpen(Store store, String userId) {
        for (JSONObject m : store.where("memberships", "userId", userId)) {
            if (m.getLongValue("expireTime") > System.currentTimeMillis()) return true;
        }
        return false;
    }

    /** The gate of a member module (a memberShow flag): the owner, an administrator and an open member pass. */
    static void gate(Store store, JSONObject user, String ownerId, String flag, String message) {
        if (!store.db.getJSONObject("memberShow").getBooleanValue(flag)) return;
        if (user != null && (Exchange.isAdmin(user) || user.getString("id").equals(ownerId)
                || isOpen(store, user.getString("id")))) return;
        throw Exchange.fail("403", message);
    }

    /** The products of a type (1 member, 2 fused member) with the caller's state of each. */
    private List<JSONObject> members(JSONObject user, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.table("memberProducts")) {
            if (p.getIntValue("type") != type) continue;
            JSONObject m = user == null ? null : membership(user.getString("id"), p.getString("id"));
            boolean open = m != null && m.getLongValue("expireTime") > System.currentTimeMillis();
            JSONObject item = p.clone();
            item.put("openStatus", open ? "1" : "0");
            item.put("expireTime", m == null ? 0L : m.getLongValue("expireTime"));
            item.put("remainTimes", m == null ? "0" : m.getString("remainTimes"));
            list.add(item);
        }
        return list;
    }

    private JSONObject membership(String userId, String productId) {
        for (JSONObject m : store.where("memberships", "userId", userId)) {
            if (productId.equals(m.getString("productId"))) return m;
        }
        return null;
    }

    /** Opens the trial fused membership, once per user. */
    private Object trial(Exchange ex) {
        JSONObject user = ex.needUser();
        JSONObject product = null;
        for (JSONObject p : store.where("memberProducts", "memberFuseId", ex.param("memberFuseId"))) {
            if (p.getBooleanValue("trial")) product = p;
        }
        if (product == null) throw Exchange.fail("404", "没有这个体验会员");
        if (membership(user.getString("id"), product.getString("id")) != null) throw Exchange.fail("001", "您已领取过体验会员");
        long now = System.currentTimeMillis();
        store.table("memberships").add(new JSONObject().fluentPut("id", store.nextId())
                .fluentPut("userId", user.getString("id")).fluentPut("productId", product.getString("id"))
                .fluentPut("startTime", now).fluentPut("expireTime", now + product.getIntValue("days") * DAY)
                .fluentPut("remainTimes", product.getString("times")));
        ex.message("领取成功");
        return String.valueOf(now + product.getIntValue("days") * DAY);
    }

    /** The products on sale (all but the trial). */
    private Object products(Exchange ex) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.table("memberProducts")) {
            if (!p.getBooleanValue("trial")) list.add(p);
        }
        return list;
    }

    /** Creates an order that waits for payment; a coupon lowers its price. */
    private Object addOrder(Exchange ex) {
        JSONObject user = ex.needUser();
        JSONObject product = store.byId("memberProducts", ex.param("memberTypeId"));
        if (product == null || product.getBooleanValue("trial")) throw Exchange.fail("404", "没有这个会员产品");
        BigDecimal price = new BigDecimal(product.getString("price"));
        BigDecimal off = BigDecimal.ZERO;
        if (ex.has("couponId")) {
            JSONObject coupon = store.byId("coupons", ex.param("couponId"));
            if (coupon == null || !user.getString("id").equals(coupon.getString("userId")) || !usable(coupon)
                    || price.compareTo(new BigDecimal(coupon.getString("useThreshold"))) < 0) {
                throw Exchange.fail("002", "优惠券不可用");
            }
            coupon.put("useStatus", "1");
            off = new BigDecimal(coupon.getString("amountOfMoney"));
        }
        String id = store.nextId();
        long now = System.currentTimeMillis();
        store.table("orders").add(new JSONObject().fluentPut("id", id).fluentPut("userId", user.getString("id"))
                .fluentPut("type", product.getIntValue("type")).fluentPut("productId", product.getString("id"))
                .fluentPut("orderNo", "NO" + now + id)
                .fluentPut("memberTypeDesc", product.getString("memberTypeDesc"))
                .fluentPut("memberFuseName", product.getString("memberFuseName"))
                .fluentPut("limitType", product.getString("limitType")).fluentPut("durationDesc", product.getString("durationDesc"))
                .fluentPut("times", product.getString("times")).fluentPut("serviceContent", product.getString("serviceContent"))
                .fluentPut("priceDisc", price.toPlainString()).fluentPut("couponPrice", off.toPlainString())
                .fluentPut("paidPrice", price.subtract(off).max(BigDecimal.ZERO).toPlainString())
                .fluentPut("userName", user.getString("name")).fluentPut("userPhone", user.getString("phone"))
                .fluentPut("createTime", now).fluentPut("startTime", 0L).fluentPut("confirmTime", 0L)
                .fluentPut("paid", false).fluentPut("confirm", false).fluentPut("payStatus", "待支付"));
        ex.message("订单已创建，请支付");
        return id;
    }

    private JSONObject order(Exchange ex, int type) {
        JSONObject order = store.byId("orders", ex.param("orderId"));
        if (order == null || order.getIntValue("type") != type
                || !order.getString("userId").equals(ex.needUser().getString("id"))) {
            throw Exchange.fail("404", "订单不存在");
        }
        return order;
    }

    private Object confirm(Exchange ex, int type) {
        JSONObject order = order(ex, type);
        if (!order.getBooleanValue("paid")) throw Exchange.fail("003", "订单尚未支付");
        order.put("confirm", true);
        order.put("confirmTime", System.currentTimeMillis());
        ex.message("确认成功");
        return "";
    }

    /** True once for each order that staff opened for the user. */
    private Object orderNotViewed(Exchange ex) {
        for (JSONObject order : store.where("orders", "userId", ex.needUser().getString("id"))) {
            if (order.getBooleanValue("staffOpened") && !order.getBooleanValue("viewed")) {
                order.put("viewed", true);
                return true;
            }
        }
        return false;
    }

    /** The user's coupons, newest first (notViewed: only those not shown yet); all listed are then marked shown. */
    private List<JSONObject> coupons(JSONObject user, boolean notViewed) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("coupons", "userId", user.getString("id"))) {
            if (notViewed && c.getBooleanValue("viewed")) continue;
            c.put("viewed", true);
            JSONObject item = c.clone();
            item.put("useStatus", usable(c) ? "0" : "1");
            list.add(0, item);
        }
        return list;
    }

    private static boolean usable(JSONObject coupon) {
        return "0".equals(coupon.getString("useStatus")) && Long.parseLong(coupon.getString("termOfValidity")) > System.currentTimeMillis();
    }
}
