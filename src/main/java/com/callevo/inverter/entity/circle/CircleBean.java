/*
 * Holds one circle post as plain fields read through getters and setters: its text, media, author,
 * place, counters, sharing text and two status codes. It implements Serializable, so a post can
 * pass whole through Java serialization, and CircleDetailsBean.DataBean extends it to add
 * comments. No method checks or converts a value.
 */
package com.callevo.inverter.entity.circle;

import java.io.Serializable;

/**
 * A circle post. pic is a comma-separated list; dealStatus 0 approved, 32 waits, -1 rejected.
 */
public class CircleBean implements Serializable {
    private String id;
    private String title;
    /**
     * Splitting "a.jpg,b.jpg" on commas gives two addresses; check for null first, because calling
     * split on null throws NullPointerException.
     */
    private String pic;
    private String videoUrl;
    private String videoPic;
    private String userId;
    private String userName;
    private String userPhone;
    private String avatarUrl;
    private String district;
    /**
     * Primitive long, so it reads 0 until set and a missing time cannot be told apart from an
     * explicit zero.
     */
    private long createTime;
    /**
     * collect and top are primitives that read false until set.
     */
    private boolean collect;
    private boolean top;
    /**
     * Held as an int that reads 0 until set; nothing here changes it when comments are added, so
     * callers keep it in step themselves.
     */
    private int commentNum;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * status has no meaning given in this class. dealStatus uses the codes in the class comment,
     * and because 0 is both the default and the approved code, a post whose dealStatus was never
     * set reads as approved.
     */
    private int status;
    private int dealStatus;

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

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }
}
