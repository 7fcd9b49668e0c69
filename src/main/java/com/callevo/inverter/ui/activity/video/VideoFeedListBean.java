/*
 * Holds a whole feed response: a code and message beside the list of videos in data. Nothing is
 * checked or defaulted, so every field stays null until set.
 */
package com.callevo.inverter.ui.activity.video;

import java.util.List;

/**
 * The videos of the feed, as a plain list.
 */
public class VideoFeedListBean {
    private String code;
    private String message;
    private List<VideoInformationBean> data;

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

    public List<VideoInformationBean> getData() {
        return data;
    }

    public void setData(List<VideoInformationBean> data) {
        this.data = data;
    }
}
