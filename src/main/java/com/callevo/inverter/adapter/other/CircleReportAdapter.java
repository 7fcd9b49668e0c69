/*
 * Feeds a fixed list of five report reasons to a list view as single-choice rows. The caller sets
 * mSelectedPosition and must refresh the list before the check mark moves. getView checks only the
 * row at that position and tags each view with its 1-based report type as a string.
 */
package com.callevo.inverter.adapter.other;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The report reasons; the selected row is checked, and each row's view is tagged with its
 * report type.
 */
public class CircleReportAdapter extends BaseAdapter {
    private static final String[] REASONS = {"虚假信息", "广告推销", "违法违规", "涉嫌诈骗", "其他"};
    private final Activity mActivity;
    /**
     * Starts at 0, so the first reason is checked until setSelectedPosition is called.
     */
    private int mSelectedPosition;

    public CircleReportAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Doesn't call notifyDataSetChanged, so rows show the new selection only when the list redraws
     * them.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return REASONS.length;
    }

    @Override
    public Object getItem(int position) {
        return REASONS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, which is why the text, check state and tag are all
        // set again below.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(REASONS[position]);
        view.setChecked(position == mSelectedPosition);
        // The type is position + 1 as text: the first reason gives "1" and the fifth gives "5".
        view.setTag(String.valueOf(position + 1));
        return view;
    }
}
