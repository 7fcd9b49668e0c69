package com.callevo.inverter.view.dialog;

import android.app.Activity;

import com.radish.framelibrary.dialog.RadishDialog;

/**
 * Shared dialogs.
 */
public class BaseShowDialog {

    /**
     * Shows a modal waiting box with the message; the caller dismisses it.
     */
    public static RadishDialog showWaitForDialog(Activity activity, String msg) {
        RadishDialog dialog = new RadishDialog(activity, msg);
        dialog.show();
        return dialog;
    }
}
