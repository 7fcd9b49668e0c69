/*
 * Holds a full-width list backed by mNames, which starts with 全部. Subclasses append to that list
 * and then call notifyDataSetChanged on mAdapter, since the adapter reads that same list. Showing
 * turns the arrow to 180 degrees. Every dismissal, by a pick or any other way, turns it back to 0
 * through the dismiss listener.
 */
package com.callevo.inverter.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of names, "全部" first, whose arrow turns while it shows. A pick closes it and
 * goes to onPick.
 */
abstract class DropDownListPopupWindow extends PopupWindow {
    private final ImageView mArrow;
    final List<String> mNames = new ArrayList<>();
    final ArrayAdapter<String> mAdapter;

    DropDownListPopupWindow(Activity activity, ImageView arrow) {
        super(activity);
        mArrow = arrow;
        mNames.add("全部");
        mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, mNames);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The window closes before onPick runs, so the arrow is already reset when the pick is
            // reported.
            dismiss();
            onPick(position);
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, so only the white list is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> mArrow.setRotation(0));
    }

    /** The row at position was picked. */
    abstract void onPick(int position);

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }
}
