// Stands in for the app's backend: system config, member-gated modules and the newest app version.
package com.callevo.inverter.standin;

import java.util.Map;

class ConfigApi {

    private final Store store;

    ConfigApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("GET /config/system/get", ex -> store.db.getJSONObject("config"));
        r.put("GET /config/system/get/memberShow", ex -> store.db.getJSONObject("memberShow"));
        r.put("GET /config/version/get", ex -> store.db.getJSONObject("version"));
    }
}
