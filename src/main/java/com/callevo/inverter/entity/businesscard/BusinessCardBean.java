/*
 * Holds one company card from list answers: whose card it is, what to show and whether it is
 * pinned to the top. PopularEnterpriseAdapter reads companyName, mainBusiness, factoryPic and
 * manufactorTop to fill each row.
 */
package com.callevo.inverter.entity.businesscard;

/**
 * A company card in the lists.
 */
public class BusinessCardBean {
    private String userId;
    private String name;
    private String avatarUrl;
    private String companyName;
    private String userType;
    private String district;
    private String mainBusiness;
    /**
     * The picture PopularEnterpriseAdapter loads as the card's head image, through
     * GlideUtils.loadImg with an extra argument of 10.
     */
    private String factoryPic;
    /**
     * A primitive, so a card without this field is not shown as top.
     */
    private boolean manufactorTop;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getFactoryPic() {
        return factoryPic;
    }

    public void setFactoryPic(String factoryPic) {
        this.factoryPic = factoryPic;
    }

    /**
     * Named getManufactorTop rather than isManufactorTop; PopularEnterpriseAdapter calls it on
     * every bind to show or hide the top badge.
     */
    public boolean getManufactorTop() {
        return manufactorTop;
    }

    public void setManufactorTop(boolean manufactorTop) {
        this.manufactorTop = manufactorTop;
    }
}
