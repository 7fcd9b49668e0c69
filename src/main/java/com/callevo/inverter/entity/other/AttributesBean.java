package com.callevo.inverter.entity.other;

/**
 * One row of a listing's attribute grid: its label and its value.
 */
public class AttributesBean {
    private String name;
    private String value;

    public AttributesBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
