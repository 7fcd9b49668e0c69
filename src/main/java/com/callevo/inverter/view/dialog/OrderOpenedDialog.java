/*
 * Fills the shared message layout with a fixed title, message and two buttons. The confirm button
 * closes the dialog and then dials the number held in the custom_phone string resource; the close
 * button only closes it.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.callevo.inverter.R;
import com.callevo.inverter.utlis.CallPhoneUtils;

/**
 * Tells the user that an order was opened for them and offers to call the company.
 */
public class OrderOpenedDialog extends Dialog {

    public OrderOpenedDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("已为您开通订单，请联系客服了解详情。");
        TextView confirm = findViewById(R.id.tv_dialog_confirm);
        confirm.setText("联系客服");
        confirm.setOnClickListener(v -> {
            // Closing first means the dialog is not still showing when the user comes back from
            // the dialer.
            dismiss();
            CallPhoneUtils.dialPhone(activity, activity.getString(R.string.custom_phone));
        });
        TextView close = findViewById(R.id.tv_dialog_close);
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
    }
}
