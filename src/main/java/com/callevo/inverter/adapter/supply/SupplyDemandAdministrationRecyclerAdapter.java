/*
 * Adapts a list of SupplyDemandBean entries for the management list, inflating home_item_demand1
 * for each row and handing it to a SupplyDemandAdministrationViewHolder, which also shows a status
 * icon per entry.
 */
package com.callevo.inverter.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.inverter.R;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean> {

    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> entities) {
        super(context, entities);
    }

    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters. With attachToRoot false, adding the row
        // is left to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_demand1, parent, false);
        return new SupplyDemandAdministrationViewHolder(view);
    }


}
