/*
 * Binds a CollectionSupplyListFragment to its inflated root view. The constructor stores the
 * recycler view, the refresh layout and the tvSupply and tvDemand labels in the fragment's fields.
 * It routes clicks on both labels to onViewClicked, which switches the tab and reloads the list,
 * through debouncing listeners. The clicked views are kept here so that unbind can detach their
 * listeners. Each instance can be unbound only once.
 */
package com.callevo.inverter.ui.fragment.collection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionSupplyListFragment_ViewBinding implements Unbinder {
  private CollectionSupplyListFragment target;

  /**
   * Kept apart from the fragment's tvSupply field, because unbind nulls that field before clearing
   * this view's listener.
   */
  private View tvSupplyView;

  private View tvDemandView;

  public CollectionSupplyListFragment_ViewBinding(final CollectionSupplyListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
    // Fails when source has no view with this id; the description names the field and the method
    // in that failure.
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    tvSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemand, "field 'tvDemand' and method 'onViewClicked'");
    target.tvDemand = Utils.castView(view, R.id.tvDemand, "field 'tvDemand'", TextView.class);
    tvDemandView = view;
    // The same onViewClicked handles both labels and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionSupplyListFragment target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
    target.tvSupply = null;
    target.tvDemand = null;

    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
  }
}
