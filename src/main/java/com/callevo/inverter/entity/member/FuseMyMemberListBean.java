/*
 * Wraps the user's fused memberships as a status code, message and an unpaged list of
 * FuseMyMemberBean; getData() returns null until set, so callers check it before iterating.
 */
package com.callevo.inverter.entity.member;

import java.util.List;

/**
 * The fused memberships.
 */
public class FuseMyMemberListBean {
    private String code;
    private String message;
    private List<FuseMyMemberBean> data;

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

    public List<FuseMyMemberBean> getData() {
        return data;
    }

    public void setData(List<FuseMyMemberBean> data) {
        this.data = data;
    }
}
