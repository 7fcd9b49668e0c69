// Stands in for the app's backend: system config, member-gated modules and the newest app version.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSON;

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
    }
}
