/*
 * Stacks a multi-line EditText over a right-aligned counter in a vertical layout. Both
 * setMaxLength and each edit refresh the counter. setMaxLength also sets the input limit that the
 * counter displays.
 */
package com.callevo.inverter.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line EditText with an "n/max" counter under it.
 */
public class CusNumEditText extends LinearLayout {
    private final EditText mEdText;
    private final TextView mTvNum;
    /**
     * Stays 0 until setMaxLength is called. The counter stays empty until then or until the first
     * edit.
     */
    private int mMaxLength;

    public CusNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEdText = new EditText(context);
        mEdText.setGravity(Gravity.TOP | Gravity.START);
        mEdText.setMinLines(4);
        mEdText.setHint("说点什么吧…");
        mEdText.setBackgroundColor(Color.TRANSPARENT);
        mTvNum = new TextView(context);
        mTvNum.setGravity(Gravity.END);
        mTvNum.setTextColor(Color.parseColor("#999999"));
        addView(mEdText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTvNum, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts after the edit has been applied, so the number matches the current text.
                showNum();
            }
        });
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // Replaces any filters already on the field. Input beyond maxLength is cut off, so the
        // count never passes it.
        mEdText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Shows the counter at once, for example "0/200" for an empty field with a limit of 200.
        showNum();
    }

    public EditText getEditText() {
        return mEdText;
    }

    private void showNum() {
        // Counts characters in the field's text, not bytes.
        mTvNum.setText(mEdText.length() + "/" + mMaxLength);
    }
}
