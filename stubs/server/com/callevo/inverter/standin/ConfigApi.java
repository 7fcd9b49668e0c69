// Stands in for the app's backend: system config, member-gated modules, the newest app version and the agreement pages.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class ConfigApi {

    private final Store store;

    ConfigApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /config/system/get", ex -> store.db.getJSONObject("config"));
        r.put("GET /config/system/get/memberShow", ex -> store.db.getJSONObject("memberShow"));
        // A newer release is offered when one is named: -Dstandin.version={"versionCode":4,"versionName":…,"url":…}
        r.put("GET /config/version/get", ex -> System.getProperty("standin.version") == null
                ? store.db.getJSONObject("version") : JSON.parseObject(System.getProperty("standin.version")));
        // The agreement pages of the seed, which the consent dialog and the settings open, as plain HTML.
        for (String page : store.db.getJSONObject("pages").keySet()) {
            r.put("GET " + page, ex -> {
                ex.send(200, "text/html;charset=utf-8", store.db.getJSONObject("pages").getString(page).getBytes(StandardCharsets.UTF_8));
                return null;
            });
        }
    }
}
