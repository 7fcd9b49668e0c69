/*
 * Wraps a code and message around a single boolean answer: whether an order opened for the user is
 * still unviewed.
 */
package com.callevo.inverter.entity;

/**
 * Whether an order opened for the user is not viewed yet.
 */
public class OrderNoViewBean {
    private String code;
    private String message;
    /**
     * A primitive, so it reads false when the answer leaves out data.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
