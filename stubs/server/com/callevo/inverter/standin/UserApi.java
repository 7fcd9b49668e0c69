// Stands in for the app's backend: sign-in, token refresh, profile, identities and messages.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserApi {

    static final long TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;
    private static final String[] PROFILE = {"name", "companyName", "district", "userType", "avatarUrl", "mainBusiness", "companyDetails"};

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("POST /user/login", this::login);
        r.put("POST /user/refreshToken", this::refresh);
        r.put("POST /user/userInfo/get", ex -> info(ex.needUser()));
        r.put("POST /user/userInfo/update", this::update);
        r.put("GET /user/userType/getList", ex -> ex.page(store.table("userTypes")));
        r.put("GET /mine/getMessageList", this::messages);
    }

    private Object login(Exchange ex) {
        String phone = ex.param("phone");
        String password = ex.param("password");
        if (phone.isEmpty() || password.isEmpty()) throw Exchange.fail("100", "请输入手机号和密码");
        List<JSONObject> found = store.where("users", "phone", phone);
        JSONObject user;
        if (found.isEmpty()) {
            user = new JSONObject().fluentPut("id", store.nextId()).fluentPut("phone", phone)
                    .fluentPut("password", password).fluentPut("role", "1")
                    .fluentPut("createTime", System.currentTimeMillis());
            for (String field : PROFILE) user.put(field, "");
            store.table("users").add(user);
        } else {
            user = found.get(0);
            if (!password.equals(user.getString("password"))) throw Exchange.fail("101", "手机号或密码错误");
        }
        JSONObject data = tokens(user.getString("id"));
        for (String field : new String[]{"role", "name", "phone", "district", "avatarUrl", "userType"}) {
            data.put(field, user.getString(field));
        }
        ex.message("登录成功");
        return data.fluentPut("userId", user.getString("id"));
    }

    private Object refresh(Exchange ex) {
        String refresh = ex.param("refresh_token");
        JSONObject old = null;
        for (JSONObject token : store.tokens.values()) {
            if (refresh.equals(token.getString("refresh"))) old = token;
        }
        if (old == null || refresh.isEmpty()) throw Exchange.fail("401", "登录已失效，请重新登录");
        store.tokens.values().remove(old);
        return tokens(old.getString("userId"));
    }

    /** Issues a new access token (with a lifetime) and refresh token for the user. */
    private JSONObject tokens(String userId) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(access, new JSONObject().fluentPut("userId", userId).fluentPut("refresh", refresh)
                .fluentPut("expires", System.currentTimeMillis() + TOKEN_LIFETIME));
        return new JSONObject().fluentPut("access_token", access).fluentPut("refresh_token", refresh);
    }

    private static JSONObject info(JSONObject user) {
        JSONObject data = new JSONObject().fluentPut("id", user.getString("id")).fluentPut("userId", user.getString("id"))
                .fluentPut("phone", user.getString("phone")).fluentPut("role", user.getString("role"));
        for (String field : PROFILE) data.put(field, user.getString(field));
        return data;
    }

    /** Saves the profile (phone and password stay); addCard=true also makes or refreshes the user's business card. */
    private Object update(Exchange ex) {
        JSONObject user = ex.needUser();
        for (String field : PROFILE) user.put(field, ex.param(field));
        if (user.getString("district").replace("/", "").isEmpty()) user.put("district", "");
        if ("true".equals(ex.param("addCard"))) CardApi.ensureCard(store, user.getString("id"));
        ex.message("保存成功");
        return "";
    }

    private Object messages(Exchange ex) {
        JSONObject user = ex.needUser();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : store.where("messages", "userId", user.getString("id"))) {
            mine.add(0, m.clone());
            m.put("read", true);
        }
        return ex.page(mine);
    }
}
