// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal waiting box: a spinner and a message. Back and outside taps do not close it; the caller dismisses it.
 */
public class RadishDialog extends Dialog {

    public RadishDialog(Context context, String message) {
        super(context);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
