/*
 * Wraps a paged ad answer: a code and message around a DataBean whose content holds that page's
 * ads in order.
 */
package com.callevo.inverter.entity.advertisement;

import java.util.List;

/**
 * A page of ads.
 */
public class AdvertisementListBean {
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
         * Null when the field is missing and empty for a page with no ads, so code that loops over
         * it must handle both cases.
         */
        private List<AdvertisementBean> content;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
            this.content = content;
        }
    }
}
