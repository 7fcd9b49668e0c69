/*
 * Binds a list of AdvertisementBean entries to supplier rows in a RecyclerView, inflating
 * item_layout_supplier for each row and wrapping it in a SupplierViewHolder that fills the views
 * from one entity.
 */
package com.callevo.inverter.adapter.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.inverter.R;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SupplierRecyclerAdapter extends BaseRecyclerViewAdapter<SupplierViewHolder, AdvertisementBean> {

    public SupplierRecyclerAdapter(Context context, List<AdvertisementBean> entities) {
        super(context, entities);
    }

    @Override
    public SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supplier, parent, false);
        return new SupplierViewHolder(view);
    }
}
