/*
 * Looks up the fragment's recycler view and refresh layout by id in the inflated view and assigns
 * them, failing if either is missing or has the wrong type. unbind clears both fields again.
 */
package com.callevo.inverter.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionCircleListFragment_ViewBinding implements Unbinder {
    private CollectionCircleListFragment target;

    public CollectionCircleListFragment_ViewBinding(CollectionCircleListFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectionCircleListFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCollection = null;
        target.mSmartRefreshLayout = null;
    }
}
