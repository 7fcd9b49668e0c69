/*
 * Adds a clear icon at the end of the field while it holds text. A text watcher toggles the icon,
 * and the touch handler empties the field when the icon area is tapped.
 */
package com.callevo.inverter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear icon at its end. The icon shows while there is text, and a tap on it
 * empties the field.
 */
public class ClearWriteEditText extends AppCompatEditText {
    private final Drawable mClearDrawable;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // For example, a 40px text size gives a 60px icon.
        int size = (int) (getTextSize() * 1.5f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the end drawable, at index 2, changes. The start, top and bottom drawables are
        // kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with a width of 600, right padding of 20 and a 60px icon, any release at x
        // of 520 or more counts. This applies only on release and only while the icon shows.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the icon again. Returning true
            // keeps the release from the normal EditText handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
