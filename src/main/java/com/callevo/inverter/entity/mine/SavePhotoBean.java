/*
 * Holds the answer to a file upload: an int code and a UrlBean whose https list gives the uploaded
 * file addresses.
 */
package com.callevo.inverter.entity.mine;

import java.util.List;

/**
 * Answer of a file upload: code 1 = done, url.https = the file addresses.
 */
public class SavePhotoBean {
    /**
     * An int, unlike the String codes of the other wrappers; it reads 0 until set, which is not
     * the done value 1.
     */
    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * The addresses.
     */
    public static class UrlBean {
        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
