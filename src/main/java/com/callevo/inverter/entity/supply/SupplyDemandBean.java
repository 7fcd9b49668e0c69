/*
 * Holds one listing as shown in the lists, as plain fields with getters and setters and no checks;
 * SupplyDemandDetailsBean.DataBean carries the full listing.
 */
package com.callevo.inverter.entity.supply;

/**
 * A listing in the lists. supplyType "2" supply, "4" purchase; pic is a comma-separated list; status 1 = enabled.
 */
public class SupplyDemandBean {
    private String id;
    private String title;
    private String categoryDesc;
    /**
     * A String code, so compare with "2".equals(supplyType) or "4".equals(supplyType); null
     * matches neither.
     */
    private String supplyType;
    /**
     * Splitting "a.jpg,b.jpg" on commas gives two addresses; check for null first, because split
     * on null throws NullPointerException.
     */
    private String pic;
    private String videoUrl;
    private String district;
    /**
     * Primitive long that reads 0 until set.
     */
    private long updateTime;
    private boolean top;
    /**
     * Reads 0 until set, which is not the enabled value 1, so an item whose status never arrived
     * reads as not enabled.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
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

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
