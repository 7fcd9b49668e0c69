/*
 * Holds one order as plain fields with getters and setters. It serves as a list item and, through
 * OrderDetailBean, as the payload of a single-order response. Nothing here checks or converts a
 * value.
 */
package com.callevo.inverter.entity.mine;

/**
 * An order (detail and list item); type "1" member order, "2" fused member order; times in ms.
 */
public class OrderBean {
    private String id;
    /**
     * type is a String here, while MemberProductBean.type is an int, so compare it with
     * "1".equals(type), not with a number.
     */
    private String type;
    private String orderNo;
    /**
     * limitType is another String code; durationDesc and times are text too, so any count must be
     * parsed before arithmetic.
     */
    private String limitType;
    private String durationDesc;
    private String times;
    /**
     * memberTypeDesc and memberFuseName carry the same names as the fields in MyMemberBean and
     * FuseMyMemberBean; each reads null until set.
     */
    private String memberTypeDesc;
    private String memberFuseName;
    /**
     * All three prices are text, so nothing is rounded here; summing or comparing them needs
     * parsing, and new BigDecimal(text) keeps the exact decimal value while throwing on null or
     * malformed text.
     */
    private String priceDisc;
    private String couponPrice;
    private String paidPrice;
    private String serviceContent;
    private String userName;
    private String userPhone;
    /**
     * The three times are primitive longs in ms that read 0 until set, so a missing time shows as
     * 0 rather than null.
     */
    private long confirmTime;
    private long startTime;
    private long createTime;
    /**
     * Primitive that reads false until set; payStatus below is a separate String code, and this
     * class does not keep the two in step.
     */
    private boolean confirm;
    private String payStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
