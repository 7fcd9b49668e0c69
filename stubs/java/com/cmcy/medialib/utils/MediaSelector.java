// Stand-in for MediaSelector (com.cmcy.medialib): the fluent start of the media picker.
package com.cmcy.medialib.utils;

import android.app.Activity;
import android.content.Intent;

import com.cmcy.medialib.ui.MediaSelectorActivity;

import java.util.List;

/**
 * Settings for one pick, started by {@link #jump(Activity)}. The picker screen reads them from
 * {@link #current()} while it is up.
 */
public class MediaSelector {
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;
    private static final int PICTURE = 1;
    private static final int VIDEO = 2;

    public interface MediaSelectorListener {
        void onMediaResult(List<String> paths);
    }

    private static MediaSelector current;

    private boolean showCamera;
    private int selectMode = MODE_SINGLE;
    private int maxCount = 1;
    private int shootingTime;
    private int mediaType = PICTURE;
    private MediaSelectorListener listener;

    public static MediaSelector get() {
        return new MediaSelector();
    }

    public static MediaSelector current() {
        return current;
    }

    /** For videos, also offers recording one beside picking. */
    public MediaSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public MediaSelector setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public MediaSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Longest recording, in seconds. */
    public MediaSelector setShootingTime(int shootingTime) {
        this.shootingTime = shootingTime;
        return this;
    }

    /** 1 = pictures, 2 = videos. */
    public MediaSelector setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public MediaSelector setListener(MediaSelectorListener listener) {
        this.listener = listener;
        return this;
    }

    public void jump(Activity activity) {
        current = this;
        activity.startActivity(new Intent(activity, MediaSelectorActivity.class));
    }

    /** Hands the paths to the listener and ends this pick. */
    public void deliver(List<String> paths) {
        current = null;
        listener.onMediaResult(paths);
    }

    public static void cancel() {
        current = null;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isMulti() {
        return selectMode == MODE_MULTI;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getShootingTime() {
        return shootingTime;
    }

    public boolean isVideo() {
        return mediaType == VIDEO;
    }
}
