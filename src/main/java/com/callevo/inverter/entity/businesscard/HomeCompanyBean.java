/*
 * Wraps the recommended companies as a status code, message and a flat list of BusinessCardBean
 * with no paging fields; getData() returns null until set.
 */
package com.callevo.inverter.entity.businesscard;

import java.util.List;

/**
 * The recommended companies.
 */
public class HomeCompanyBean {
    private String code;
    private String message;
    private List<BusinessCardBean> data;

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

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
