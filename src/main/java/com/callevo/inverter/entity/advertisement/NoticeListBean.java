/*
 * Wraps a paged notice answer: a code and message around a DataBean whose content lists NoticeBean
 * entries, each holding a title.
 */
package com.callevo.inverter.entity.advertisement;

import java.util.List;

/**
 * A page of notices.
 */
public class NoticeListBean {
    private String code;
    private String message;
    /**
     * Null when the answer carries no page.
     */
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
         * May be null or empty; each entry holds only a title.
         */
        private List<NoticeBean> content;

        public List<NoticeBean> getContent() {
            return content;
        }

        public void setContent(List<NoticeBean> content) {
            this.content = content;
        }
    }
}
