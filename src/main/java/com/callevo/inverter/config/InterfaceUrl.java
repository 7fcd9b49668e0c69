package com.callevo.inverter.config;

import com.callevo.inverter.R;

/**
 * Builds the API addresses from the base address in res/values (api_base_url).
 */
public class InterfaceUrl {

    public static String getInterfaceUrl(String path) {
        return JGApplication.context.getString(R.string.api_base_url) + path;
    }
}
