/*
 * Looks up the three title-bar views once, at construction, and later only sets their image, text
 * and click listeners. The activity must already have its content view set, or the lookups find
 * nothing and every later setter fails. The two image setters also make their view visible; the
 * text and listener setters leave visibility alone.
 */
package com.callevo.inverter.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.inverter.R;

/**
 * Fills the title bar that the screen's layout includes (layout_title_bar). Each setter returns
 * this, so calls chain.
 */
public class TitleBuilderView {
    private final ImageView leftImageView;
    private final TextView middleTextView;
    private final ImageView rightImageView2;

    public TitleBuilderView(Activity activity) {
        leftImageView = activity.findViewById(R.id.title_left_imageview);
        middleTextView = activity.findViewById(R.id.title_middle_textview);
        rightImageView2 = activity.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        leftImageView.setImageResource(resId);
        leftImageView.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middleTextView.setText(text);
        return this;
    }

    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        leftImageView.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        rightImageView2.setImageResource(resId);
        rightImageView2.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        rightImageView2.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns the view itself, so callers can change it beyond what the setters cover, for example
     * hide it again.
     */
    public ImageView getRightImageView2() {
        return rightImageView2;
    }
}
