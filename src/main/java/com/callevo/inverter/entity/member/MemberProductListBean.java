/*
 * Wraps the memberships on sale as a status code, message and an unpaged list of
 * MemberProductBean, each carrying an int type; getData() is null until set.
 */
package com.callevo.inverter.entity.member;

import java.util.List;

/**
 * The memberships on sale.
 */
public class MemberProductListBean {
    private String code;
    private String message;
    private List<MemberProductBean> data;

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

    public List<MemberProductBean> getData() {
        return data;
    }

    public void setData(List<MemberProductBean> data) {
        this.data = data;
    }
}
