/*
 * Carries one ad and is Serializable, so it can be put in an Intent or a Bundle. adType picks
 * which other field a tap uses, so fields that type doesn't need may be null.
 */
package com.callevo.inverter.entity.advertisement;

import java.io.Serializable;

/**
 * One ad. adType: 1 dial memberPhone, 2 business card, 3 web page url, 4 company page of userId.
 */
public class AdvertisementBean implements Serializable {
    /**
     * The ad id, kept as text.
     */
    private String id;
    private String pic;
    /**
     * A primitive int: a missing adType reads 0, which matches none of the four types.
     */
    private int adType;
    private String memberPhone;
    private String userId;
    private String url;
    private String name;
    private String userType;
    private String district;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Any int is stored with no range check, including values outside 1 to 4.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
