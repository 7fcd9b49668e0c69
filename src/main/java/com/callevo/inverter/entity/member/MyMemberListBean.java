/*
 * Wraps the user's memberships as a status code, message and an unpaged list of MyMemberBean;
 * getData() returns null until set.
 */
package com.callevo.inverter.entity.member;

import java.util.List;

/**
 * The memberships.
 */
public class MyMemberListBean {
    private String code;
    private String message;
    private List<MyMemberBean> data;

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

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
