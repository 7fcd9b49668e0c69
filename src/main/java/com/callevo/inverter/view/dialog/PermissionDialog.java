/*
 * Fills the shared message layout with the permission explanation and relabels its buttons.
 * Confirm closes the dialog and then runs the listener, if one is set; cancel only closes it and
 * runs nothing.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.callevo.inverter.R;

/**
 * Says why the camera and storage permissions are needed before they are asked for; "去授权"
 * closes it and calls the listener.
 */
public class PermissionDialog extends Dialog {
    private OnPermissionClickListener mListener;

    public PermissionDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText("权限说明");
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("拍摄和选择图片、视频需要相机和存储权限，仅用于您发布的信息。");
        TextView confirm = findViewById(R.id.tv_dialog_confirm);
        confirm.setText("去授权");
        confirm.setOnClickListener(v -> {
            dismiss();
            // With no listener set, confirm only closes the dialog.
            if (mListener != null) {
                mListener.onPermissionClick();
            }
        });
        TextView close = findViewById(R.id.tv_dialog_close);
        close.setText("取消");
        close.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the dialog,
     * before show().
     */
    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnPermissionClickListener {
        void onPermissionClick();
    }
}
