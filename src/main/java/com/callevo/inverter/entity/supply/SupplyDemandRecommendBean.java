/*
 * Holds a response whose data is a plain list of SupplyDemandBean rows, with no page wrapper and
 * no last flag, beside the usual code and message.
 */
package com.callevo.inverter.entity.supply;

import java.util.List;

/**
 * A short list of listings.
 */
public class SupplyDemandRecommendBean {
    private String code;
    private String message;
    private List<SupplyDemandBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
