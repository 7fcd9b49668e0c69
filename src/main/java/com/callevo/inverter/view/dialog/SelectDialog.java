/*
 * Puts the given names into the bottom list. Its onItemClick override sends each pick's view,
 * parent, position and id to the listener given at construction, instead of to a Callback.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * The bottom chooser (e.g. "拍照" / "相册") that reports the picked row to its listener.
 */
public class SelectDialog extends ListBottomDialog {
    private final SelectDialogListener mListener;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        mListener = listener;
        setList(names);
    }

    @Override
    protected void onItemClick(View view, AdapterView<?> parent, int position, long id) {
        // By the time this runs, the base class has already closed the dialog.
        mListener.onClick(view, parent, position, id);
    }

    public interface SelectDialogListener {
        void onClick(View v, AdapterView<?> parent, int position, long id);
    }
}
