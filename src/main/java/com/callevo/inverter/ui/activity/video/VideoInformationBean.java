/*
 * Carries one video as plain properties: where to play it, its description text, two flags, three
 * share strings and a phone string. Each accessor only reads or writes its own field. The strings
 * stay null and both flags false until set, with no checks.
 */
package com.callevo.inverter.ui.activity.video;

/**
 * A video of the feed.
 */
public class VideoInformationBean {
    private String id;
    private String videoAddress;
    private String describe;
    /**
     * The boolean getters use the is-prefix (isCollect, isTop), so bean mappers see properties
     * named collect and top.
     */
    private boolean collect;
    private boolean top;
    private String shareTitle;
    /**
     * Kept as plain text; nothing here checks that it is a valid link.
     */
    private String shareUrl;
    private String shareContent;
    private String userPhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
