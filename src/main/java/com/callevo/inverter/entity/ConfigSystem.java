/*
 * Holds the parsed answer of the system settings request: a code and message envelope around one
 * DataBean of settings. It has only getters and setters, so values stay exactly as parsed, and
 * data is null when the answer carries none.
 */
package com.callevo.inverter.entity;

/**
 * App-wide settings from /config/system/get.
 */
public class ConfigSystem {
    /**
     * The result code is kept as text; what counts as success is decided by the code that reads
     * it.
     */
    private String code;
    private String message;
    /**
     * Null when the answer has no data object, so any read through getData has to handle null.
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
     * The settings; times in seconds, adBlockDays in days.
     */
    public static class DataBean {
        private String id;
        /**
         * Kept as unparsed text.
         */
        private String createTime;
        private String customerServiceName;
        /**
         * A string, so leading zeros and symbols in the phone number are kept.
         */
        private String customerServicePhone;
        private String customerServicePic;
        private String shareDesc;
        private String shareTitle;
        /**
         * The primitive flags default to false, and the numbers below to 0, when a field is
         * missing from the answer.
         */
        private boolean videoModule;
        private boolean adBlockSwitch;
        /**
         * A count in days; it reads 0 when the answer leaves it out.
         */
        private int adBlockDays;
        /**
         * A time in seconds; it reads 0 when the answer leaves it out.
         */
        private int startupAdvertisementSwitchingTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerServiceName() {
            return customerServiceName;
        }

        public void setCustomerServiceName(String customerServiceName) {
            this.customerServiceName = customerServiceName;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getCustomerServicePic() {
            return customerServicePic;
        }

        public void setCustomerServicePic(String customerServicePic) {
            this.customerServicePic = customerServicePic;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }

        /**
         * The getter is named getAdBlockSwitch, while the video flag uses isVideoModule; both just
         * return their primitive field.
         */
        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public int getStartupAdvertisementSwitchingTime() {
            return startupAdvertisementSwitchingTime;
        }

        public void setStartupAdvertisementSwitchingTime(int startupAdvertisementSwitchingTime) {
            this.startupAdvertisementSwitchingTime = startupAdvertisementSwitchingTime;
        }
    }
}
