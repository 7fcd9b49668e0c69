/*
 * Wraps a single order as a status code, message and one OrderBean, the same type used for list
 * items; getData() returns null until set.
 */
package com.callevo.inverter.entity.mine;

/**
 * One order.
 */
public class OrderDetailBean {
    private String code;
    private String message;
    private OrderBean data;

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

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }
}
