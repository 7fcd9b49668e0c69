/*
 * Holds the signed-in user's profile response: a code and message beside a DataBean of string
 * fields. Each field, role and district included, keeps the raw string it was set to, and nothing
 * here parses or checks them.
 */
package com.callevo.inverter.entity.user;

/**
 * The signed-in user's profile.
 */
public class UserDetailsBean {
    /**
     * Kept as a string, so a status such as "000" keeps its leading zeros and has to be compared
     * as text.
     */
    private String code;
    private String message;
    /**
     * Null when the response carried no profile; getData returns it as it stands.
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
     * The profile; role "2" = administrator; district "province/city/district".
     */
    public static class DataBean {
        /**
         * id and userId are two separate strings; this class never links or compares them.
         */
        private String id;
        private String userId;
        private String name;
        private String phone;
        private String companyName;
        /**
         * One string in the form the class comment gives; this class never splits it into its
         * parts.
         */
        private String district;
        /**
         * A string here, while UserType keeps its id as an int, so matching the two needs a
         * conversion.
         */
        private String userType;
        private String avatarUrl;
        private String mainBusiness;
        private String companyDetails;
        /**
         * Compare it as text, e.g. "2".equals(role), which also gives false rather than an
         * exception for a null role.
         */
        private String role;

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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getCompanyDetails() {
            return companyDetails;
        }

        public void setCompanyDetails(String companyDetails) {
            this.companyDetails = companyDetails;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
