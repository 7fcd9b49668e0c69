package com.callevo.inverter.view.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog; the boolean says whether back cancels it.
 */
public class BottomDialog extends BottomSheetDialog {

    public BottomDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setCancelable(cancelable);
    }
}
