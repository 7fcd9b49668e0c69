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
    private final ImageView left_imageview;
    private final TextView middle_textview;
    private final ImageView right_imageview2;

    public TitleBuilderView(Activity activity) {
        left_imageview = activity.findViewById(R.id.title_left_imageview);
        middle_textview = activity.findViewById(R.id.title_middle_textview);
        right_imageview2 = activity.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        return this;
    }

    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        right_imageview2.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
