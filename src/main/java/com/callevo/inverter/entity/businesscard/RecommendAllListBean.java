/*
 * Holds one page of recommended companies: a status code and message around a DataBean whose
 * content list gives the cards and whose last flag tells whether this is the final page.
 */
package com.callevo.inverter.entity.businesscard;

import java.util.List;

/**
 * A page of recommended companies.
 */
public class RecommendAllListBean {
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
        private List<BusinessCardBean> content;
        private boolean last;

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
            this.content = content;
        }

        /**
         * Exposed as isLast, while BusinessCardListBean.DataBean uses getLast; the primitive reads
         * false until set, so a response with no flag looks as if more pages remain.
         */
        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
