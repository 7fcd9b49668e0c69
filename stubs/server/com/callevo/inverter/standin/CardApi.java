// Stands in for the app's backend: business cards, enterprises and their pages, ads and notices.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CardApi {

    private static final String[] PROFILE = {"name", "phone", "avatarUrl", "companyName", "district", "userType",
            "mainBusiness", "companyDetails"};
    private static final String NO_RIGHT = "对不起，你没有权限查看该名片。请联系客服购买或升级会员为VIP会员！";

    private final Store store;

    CardApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /card/getTopManufactor", ex -> cards(ex, "manufactorTop"));
        r.put("GET /card/getRecommendList", ex -> cards(ex, "recommend"));
        r.put("GET /card/getList", ex -> ex.page(cards(ex, null)));
        r.put("GET /card/getRecommendAllList", ex -> ex.page(cards(ex, "enterprise")));
        r.put("POST /card/getDetail", this::detail);
        r.put("POST /card/getAdDetail", ex -> {
            ex.needUser();
            return card(cardOf(ex.param("userId")));
        });
        r.put("GET /card/getFabricantDetail", ex -> card(cardOf(ex.param("userId"))));
        r.put("POST /user/powerfulEnterpriseApply", this::apply);
        r.put("GET /ad/getList", ex -> ex.page(ads(ex)));
        r.put("GET /ad/getPositionList", ex -> {
            List<JSONObject> ads = ads(ex);
            return new ArrayList<>(ads.subList(0, Math.min(ads.size(), ex.intParam("size", 999))));
        });
        r.put("POST /ad/addClickRecord", this::click);
        r.put("GET /ann/getList", ex -> ex.page(store.where("notices", "annPosition", ex.param("annPosition"))));
    }

    /** Makes the user's business card if there is none, and marks it as just updated. */
    static void ensureCard(Store store, String userId) {
        List<JSONObject> found = store.where("cards", "userId", userId);
        JSONObject card = found.isEmpty() ? null : found.get(0);
        if (card == null) {
            card = new JSONObject().fluentPut("id", store.nextId()).fluentPut("userId", userId)
                    .fluentPut("manufactorTop", false).fluentPut("recommend", false).fluentPut("enterprise", false);
            for (String field : new String[]{"factoryPic", "factoryLogo", "companyPic", "adPic", "productPic", "productPicIntroduce"}) {
                card.put(field, "");
            }
            store.table("cards").add(card);
        }
        card.put("updateTime", System.currentTimeMillis());
    }

    private JSONObject cardOf(String userId) {
        List<JSONObject> found = store.where("cards", "userId", userId);
        if (found.isEmpty()) throw Exchange.fail("404", "该用户还没有名片");
        return found.get(0);
    }

    /** A card with its owner's profile, as every card bean reads it. */
    private JSONObject card(JSONObject row) {
        JSONObject card = row.clone();
        JSONObject user = store.byId("users", row.getString("userId"));
        for (String field : PROFILE) card.put(field, user.getString(field));
        card.put("manufacturerDetailsShareUrl", store.base + "/card/getFabricantDetail?userId=" + row.getString("userId"));
        return card;
    }

    /** Cards with the flag set (all if null), narrowed by district, userType and keyWord, top ones first, newest first. */
    private List<JSONObject> cards(Exchange ex, String flag) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.table("cards")) {
            if (flag != null && !row.getBooleanValue(flag)) continue;
            JSONObject card = card(row);
            String text = card.getString("companyName") + card.getString("mainBusiness") + card.getString("name");
            if (card.getString("district").contains(ex.param("district")) && text.contains(ex.param("keyWord"))
                    && (!ex.has("userType") || ex.param("userType").equals(card.getString("userType")))) list.add(card);
        }
        list.sort((a, b) -> a.getBooleanValue("manufactorTop") != b.getBooleanValue("manufactorTop")
                ? (a.getBooleanValue("manufactorTop") ? -1 : 1) : Long.compare(b.getLongValue("updateTime"), a.getLongValue("updateTime")));
        return list;
    }

    /** A card behind the membership gate (cardMember); one's own card always opens. */
    private Object detail(Exchange ex) {
        JSONObject user = ex.needUser();
        JSONObject row = cardOf(ex.param("userId"));
        MemberApi.gate(store, user, row.getString("userId"), "cardMember", NO_RIGHT);
        return card(row);
    }

    private Object apply(Exchange ex) {
        JSONObject user = ex.needUser();
        if (user.getString("companyName").isEmpty()) throw Exchange.fail("400", "请先完善资料");
        ex.message(user.getBooleanValue("enterpriseApply") ? "您已申请加入" : "申请成功，请等待审核");
        user.put("enterpriseApply", true);
        return "";
    }

    /** Ads of a position (and categoryId, when given). */
    private List<JSONObject> ads(Exchange ex) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ad : store.where("ads", "position", ex.param("position"))) {
            if (!ex.has("categoryId") || ex.param("categoryId").equals(ad.getString("categoryId"))) list.add(ad);
        }
        return list;
    }

    private Object click(Exchange ex) {
        JSONObject ad = store.byId("ads", ex.param("adId"));
        if (ad == null) throw Exchange.fail("404", "广告不存在");
        ad.put("clicks", ad.getIntValue("clicks") + 1);
        return "";
    }
}
