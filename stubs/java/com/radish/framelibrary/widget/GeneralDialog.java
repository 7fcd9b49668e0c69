// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: optional title and close icon, a message, and cancel ("cure"), center and yes buttons.
 * The cancel button shows by default, the center button and close icon do not. Buttons only call their
 * listeners; they never dismiss by themselves. The views carry the tags title, content, cure, center, yes, close.
 */
public class GeneralDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCure;
    private final TextView mCenter;
    private final TextView mYes;
    private final ImageView mClose;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        card.setBackground(background);

        mClose = new ImageView(context);
        mClose.setTag("close");
        mClose.setVisibility(View.GONE);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        closeParams.gravity = Gravity.END;
        closeParams.setMargins(0, dp(8), dp(8), 0);
        card.addView(mClose, closeParams);

        mTitle = text(context, "title", 17);
        mTitle.setVisibility(View.GONE);
        card.addView(mTitle);
        mContent = text(context, "content", 15);
        card.addView(mContent);

        LinearLayout buttons = new LinearLayout(context);
        mCure = button(context, "cure", "取消", buttons);
        mCenter = button(context, "center", "", buttons);
        mCenter.setVisibility(View.GONE);
        mYes = button(context, "yes", "确定", buttons);
        mYes.setTextColor(Color.parseColor("#007AF7"));
        card.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.setMargins(dp(40), 0, dp(40), 0);
        root.addView(card, cardParams);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView text(Context context, String tag, int sp) {
        TextView view = new TextView(context);
        view.setTag(tag);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(20), dp(16), dp(20), 0);
        return view;
    }

    private TextView button(Context context, String tag, String label, LinearLayout row) {
        TextView view = new TextView(context);
        view.setTag(tag);
        view.setText(label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), 1);
        params.setMargins(dp(8), dp(20), dp(8), dp(12));
        row.addView(view, params);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public void setTitleTxt(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContentTxt(String content) {
        mContent.setText(content);
    }

    public void setYesTxt(String text) {
        mYes.setText(text);
    }

    public void setCureTxt(String text) {
        mCure.setText(text);
    }

    public void setCenterTxt(String text) {
        mCenter.setText(text);
    }

    /** Visibility of the cancel button (View.VISIBLE / GONE). */
    public void setCure(int visibility) {
        mCure.setVisibility(visibility);
    }

    public void setCenter(int visibility) {
        mCenter.setVisibility(visibility);
    }

    public void setCloseVisible(int visibility) {
        mClose.setVisibility(visibility);
    }

    public void setCloseBackground(int resId) {
        mClose.setBackgroundResource(resId);
    }

    public void setYesBackground(int resId) {
        mYes.setBackgroundResource(resId);
    }

    public void setCenterBackground(int resId) {
        mCenter.setBackgroundResource(resId);
    }

    public void setYesColor(int color) {
        mYes.setTextColor(color);
    }

    public void setCenterColor(int color) {
        mCenter.setTextColor(color);
    }

    public void setOnSureButtonClickListener(OnButtonClickListener listener) {
        mYes.setOnClickListener(v -> listener.onClick(this));
    }

    public void setOnCureButtonClickListener(OnButtonClickListener listener) {
        mCure.setOnClickListener(v -> listener.onClick(this));
    }

    public void setOnCenterButtonClickListener(OnButtonClickListener listener) {
        mCenter.setOnClickListener(v -> listener.onClick(this));
    }

    public void setOnCloseButtonClickListener(OnButtonClickListener listener) {
        mClose.setOnClickListener(v -> listener.onClick(this));
    }

    /** Gets the dialog whose button was tapped. */
    public interface OnButtonClickListener {
        void onClick(GeneralDialog dialog);
    }
}
