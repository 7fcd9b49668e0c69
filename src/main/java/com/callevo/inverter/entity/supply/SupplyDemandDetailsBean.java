/*
 * Carries one listing in full behind a status code and message. The wrapper does not implement
 * Serializable but its nested DataBean does, so only the listing itself can go through Java
 * serialization. DataBean is plain fields with getters and setters that convert and check nothing,
 * so every String reads null and every primitive reads 0 or false until set.
 */
package com.callevo.inverter.entity.supply;

import java.io.Serializable;

/**
 * A listing in full.
 */
public class SupplyDemandDetailsBean {
    private String code;
    private String message;
    /**
     * Null until set; callers check it before reading the listing.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The listing; times in ms.
     */
    public static class DataBean implements Serializable {
        /**
         * id, userId and the category fields are Strings, so compare them with equals; nothing
         * here ties categoryDesc or categoryAllDesc to category, so setting one does not update
         * the others.
         */
        private String id;
        /**
         * A String code as in SupplyDemandBean, so compare it with equals; a null value matches no
         * code.
         */
        private String supplyType;
        private String category;
        private String categoryDesc;
        private String categoryAllDesc;
        private String title;
        private String brand;
        private String model;
        private String module;
        /**
         * unit and count are separate texts; count is not a number, so arithmetic needs parsing,
         * and Integer.parseInt throws on null, blank or decimal text such as "2.5".
         */
        private String unit;
        private String count;
        private String remark;
        private String district;
        /**
         * Both times are primitive longs in ms that read 0 until set, so a missing time cannot be
         * told apart from an explicit zero.
         */
        private long updateTime;
        private long createTime;
        /**
         * The poster's id, name, company and phone are held as text in this listing; nothing links
         * them to the user, so a change elsewhere does not reach them.
         */
        private String userId;
        private String userName;
        private String userCompany;
        private String userPhone;
        /**
         * Primitive that reads false until set; setCollect changes only this object and sends
         * nothing.
         */
        private boolean collect;
        /**
         * The three share fields are independent texts; none is built from title or pic here.
         */
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        /**
         * pic, videoUrl and videoPic are address text with no check made; callers handle null or
         * empty values before loading media.
         */
        private String pic;
        private String videoUrl;
        private String videoPic;
        /**
         * An int that reads 0 until set, unlike the String codes beside it, so compare it with ==.
         */
        private int status;
        /**
         * Price kept as text, so nothing is rounded here; new BigDecimal(totalPrice) gives exact
         * arithmetic but throws on null or malformed text.
         */
        private String totalPrice;
        /**
         * medium through serviceLife are free texts with no unit or range checked here, so "7.5"
         * and "7.5 kW" are both stored as given.
         */
        private String medium;
        private String principle;
        private String exhaustNum;
        private String pressure;
        private String power;
        /**
         * deliveryTime is text, not an epoch time like updateTime and createTime, so it cannot be
         * used where those long ms values are expected without parsing.
         */
        private String deliveryTime;
        private String serviceLife;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(String supplyType) {
            this.supplyType = supplyType;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getCategoryAllDesc() {
            return categoryAllDesc;
        }

        public void setCategoryAllDesc(String categoryAllDesc) {
            this.categoryAllDesc = categoryAllDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public String getPrinciple() {
            return principle;
        }

        public void setPrinciple(String principle) {
            this.principle = principle;
        }

        public String getExhaustNum() {
            return exhaustNum;
        }

        public void setExhaustNum(String exhaustNum) {
            this.exhaustNum = exhaustNum;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getServiceLife() {
            return serviceLife;
        }

        /**
         * Like the other setters, it stores the value as given, so a blank string stays blank
         * rather than becoming null.
         */
        public void setServiceLife(String serviceLife) {
            this.serviceLife = serviceLife;
        }
    }
}
