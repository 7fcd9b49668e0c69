/*
 * Subclasses the JzvdStd player without changing behaviour; both constructors only forward, so
 * code-built and inflated players work alike.
 */
package com.callevo.inverter.ui.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The full-page player of the short-video feed.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
