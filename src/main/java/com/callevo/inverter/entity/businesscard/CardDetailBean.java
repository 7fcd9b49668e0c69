/*
 * Carries one business card in full behind a status code and message, with the card itself in the
 * nested DataBean. Every getter returns whatever was set, with no checks or conversion. Both the
 * wrapper and DataBean implement Serializable, so a whole response or just the card can go through
 * Java serialization. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or retyping a field changes it.
 */
package com.callevo.inverter.entity.businesscard;

import java.io.Serializable;

/**
 * A business card in full.
 */
public class CardDetailBean implements Serializable {
    /**
     * code and message are plain text with no meaning enforced here; the value that marks success
     * is decided by the code that reads them.
     */
    private String code;
    private String message;
    /**
     * Null until set, so getData() may return null and callers must check it before reading the
     * card.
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
     * The card.
     */
    public static class DataBean implements Serializable {
        /**
         * All fields are Strings, so ids and phone numbers keep their exact text, including any
         * leading zeros, and each reads null until set.
         */
        private String id;
        private String userId;
        private String name;
        private String phone;
        private String avatarUrl;
        private String companyName;
        private String userType;
        private String district;
        private String mainBusiness;
        private String manufacturerDetailsShareUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getManufacturerDetailsShareUrl() {
            return manufacturerDetailsShareUrl;
        }

        public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) {
            this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl;
        }
    }
}
