// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A comment box at the bottom of the screen: a text field and a send button that hands the typed text to the
 * listener. The caller dismisses it.
 */
public class ShowCommentPopupWindows extends PopupWindow {

    private OnItemClickListener mListener;

    public ShowCommentPopupWindows(Activity activity) {
        super(activity);
        int padding = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setPadding(padding, padding, padding, padding);
        EditText input = new EditText(activity);
        input.setTag("comment");
        input.setHint("说点什么吧");
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, input.getText().toString(), 0);
            }
        });
        root.addView(send);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** position is the index of the tapped control: 0, the send button. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String comment, int position);
    }
}
