/*
 * Holds the identity list response: a code and message beside a DataBean whose content lists
 * UserType entries. Unlike the listing page, it has no last flag to tell whether more pages
 * follow.
 */
package com.callevo.inverter.entity.user;

import java.util.List;

/**
 * The identities.
 */
public class UserTypeBean {
    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page.
     */
    public static class DataBean {
        /**
         * Null until set, so a reader has to handle null as well as an empty list.
         */
        private List<UserType> content;

        public List<UserType> getContent() {
            return content;
        }

        public void setContent(List<UserType> content) {
            this.content = content;
        }
    }
}
