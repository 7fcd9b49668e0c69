/*
 * Data holder matching the response shape in its comment: a code, a message, a timestamp and a
 * nested DataBean of eight boolean membership flags. JGApplication keeps one instance in a static
 * field. Accessors only get and set; nothing checks the code or combines the flags.
 */
package com.callevo.inverter.entity;

public class MemberShowBean {
    /**
     * code : 10000
     * message : 获取成功
     * data : {"priceMember":false,"cardMember":false,"supdemMember":true,"supplyMember":true,"equipmentSupplyMember":true,"equipmentSupdemMember":true,"purchaseMember":true,"equipmentPurchaseMember":true}
     * timestamp : 1599018393455
     */

    private String code;
    /**
     * Holds code as a String although the sample response shows the number 10000.
     */
    private String message;
    /**
     * null until setData is called, so getData().isXxx() needs a null check first.
     */
    private DataBean data;
    /**
     * A long, wide enough for 13-digit values such as the sample's timestamp.
     */
    private long timestamp;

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Eight independent flags, each with an is-getter and a setter; a new DataBean has every flag
     * false until set.
     */
    public static class DataBean {
        /**
         * priceMember : false
         * cardMember : false
         * supdemMember : true
         * supplyMember : true
         * equipmentSupplyMember : true
         * equipmentSupdemMember : true
         * purchaseMember : true
         * equipmentPurchaseMember : true
         */

        private boolean priceMember;
        private boolean cardMember;
        private boolean supdemMember;
        private boolean supplyMember;
        private boolean equipmentSupplyMember;
        private boolean equipmentSupdemMember;
        private boolean purchaseMember;
        private boolean equipmentPurchaseMember;

        /**
         * Boolean getters use the is prefix, following the JavaBeans pattern for booleans.
         */
        public boolean isPriceMember() {
            return priceMember;
        }

        public void setPriceMember(boolean priceMember) {
            this.priceMember = priceMember;
        }

        public boolean isCardMember() {
            return cardMember;
        }

        public void setCardMember(boolean cardMember) {
            this.cardMember = cardMember;
        }

        public boolean isSupdemMember() {
            return supdemMember;
        }

        public void setSupdemMember(boolean supdemMember) {
            this.supdemMember = supdemMember;
        }

        public boolean isSupplyMember() {
            return supplyMember;
        }

        public void setSupplyMember(boolean supplyMember) {
            this.supplyMember = supplyMember;
        }

        public boolean isEquipmentSupplyMember() {
            return equipmentSupplyMember;
        }

        public void setEquipmentSupplyMember(boolean equipmentSupplyMember) {
            this.equipmentSupplyMember = equipmentSupplyMember;
        }

        public boolean isEquipmentSupdemMember() {
            return equipmentSupdemMember;
        }

        public void setEquipmentSupdemMember(boolean equipmentSupdemMember) {
            this.equipmentSupdemMember = equipmentSupdemMember;
        }

        public boolean isPurchaseMember() {
            return purchaseMember;
        }

        public void setPurchaseMember(boolean purchaseMember) {
            this.purchaseMember = purchaseMember;
        }

        public boolean isEquipmentPurchaseMember() {
            return equipmentPurchaseMember;
        }

        /**
         * Like every setter here it only assigns, and no rule links this flag to the other seven.
         */
        public void setEquipmentPurchaseMember(boolean equipmentPurchaseMember) {
            this.equipmentPurchaseMember = equipmentPurchaseMember;
        }
    }
}
