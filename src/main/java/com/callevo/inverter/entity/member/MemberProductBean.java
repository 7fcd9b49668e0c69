/*
 * Holds one membership offered for sale as plain fields with getters and setters and no checks.
 */
package com.callevo.inverter.entity.member;

/**
 * A membership on sale; type 1 member, 2 fused member.
 */
public class MemberProductBean {
    private String id;
    /**
     * An int here, while OrderBean keeps its type as a String, so the two are compared
     * differently; it reads 0 until set, which matches neither listed code.
     */
    private int type;
    private String name;
    private String price;
    private String serviceContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }
}
