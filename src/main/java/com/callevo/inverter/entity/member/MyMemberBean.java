/*
 * Holds one membership of the user as plain fields; no method converts or checks a value.
 */
package com.callevo.inverter.entity.member;

/**
 * A membership of the user; openStatus "1" = open; limitType "1" by time, "2" by count.
 */
public class MyMemberBean {
    /**
     * openStatus and limitType are codes in String form, so compare them with equals against "1"
     * or "2"; both read null until set.
     */
    private String openStatus;
    private String memberTypeDesc;
    private String limitType;
    /**
     * Text rather than a number, so any arithmetic needs parsing first, and Integer.parseInt
     * throws on null or non-digit text.
     */
    private String remainTimes;
    private long expireTime;

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(String remainTimes) {
        this.remainTimes = remainTimes;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
