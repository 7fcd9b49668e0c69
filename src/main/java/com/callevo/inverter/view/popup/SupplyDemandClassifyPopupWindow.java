package com.callevo.inverter.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import com.callevo.inverter.ui.fragment.mine.SecondFrequencyConverterActivity;
import com.callevo.inverter.view.dialog.SupplyDemandClassDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the categories under the root (3 on the second-hand list, else 2), "全部"
 * (the root) first. A pick closes it and reports the category's id and name.
 */
public class SupplyDemandClassifyPopupWindow extends DropDownListPopupWindow {
    private final List<String> mIds = new ArrayList<>();
    private OnSupplyDemandClassifyPopClickListener mListener;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        String root = activity instanceof SecondFrequencyConverterActivity ? "3" : "2";
        mIds.add(root);
        SupplyDemandClassDialog.loadCategories(root, mIds, mNames, mAdapter::notifyDataSetChanged);
    }

    @Override
    void onPick(int position) {
        if (mListener != null) {
            mListener.onSupplyDemandClassifyPopClick(mIds.get(position), mNames.get(position));
        }
    }

    public void setSupplyDemandClassifyPopClickListener(OnSupplyDemandClassifyPopClickListener listener) {
        mListener = listener;
    }

    public interface OnSupplyDemandClassifyPopClickListener {
        void onSupplyDemandClassifyPopClick(String categoryId, String menuContent);
    }
}
