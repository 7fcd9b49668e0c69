package com.callevo.inverter.entity;

import java.io.Serializable;

/**
 * Plain answer: code, message and a text data (a phone, a CSV list, "32" = waits for review).
 */
public class BaseBean implements Serializable {
    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
