/*
 * Lays out a titleless dialog pinned to the bottom edge at full screen width, holding a list of
 * strings and a cancel row. A row tap closes the dialog first and then calls the overridable
 * onItemClick. By default that passes only the position to the callback, if one is set; subclasses
 * replace that step to report their own data. The cancel row closes it without any callback.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.callevo.inverter.R;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel row. A pick closes it and reports
 * the index.
 */
public class ListBottomDialog extends Dialog {
    private final ListView mListView;
    private Callback mCallback;

    public ListBottomDialog(Activity activity) {
        // Theme 0 selects the default dialog theme.
        this(activity, 0);
    }

    protected ListBottomDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_bottom);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView = findViewById(R.id.lv_dialog_list);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            onItemClick(view, parent, position, id);
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Each call installs a fresh adapter, so the rows are replaced rather than added to.
     */
    public void setList(List<String> list) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    protected void onItemClick(View view, AdapterView<?> parent, int position, long id) {
        if (mCallback != null) {
            mCallback.onClick(position);
        }
    }

    public interface Callback {
        void onClick(int position);
    }
}
