/*
 * Holds one fused membership of the user as plain fields, with no logic beyond getters and
 * setters.
 */
package com.callevo.inverter.entity.member;

/**
 * A fused membership of the user; openStatus "1" = open.
 */
public class FuseMyMemberBean {
    private String memberFuseId;
    private String memberFuseName;
    /**
     * Kept as a String, so compare with "1".equals(openStatus) rather than ==; a null status then
     * simply reads as not open.
     */
    private String openStatus;
    /**
     * Primitive long that reads 0 until set.
     */
    private long expireTime;

    public String getMemberFuseId() {
        return memberFuseId;
    }

    public void setMemberFuseId(String memberFuseId) {
        this.memberFuseId = memberFuseId;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
