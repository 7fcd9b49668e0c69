/*
 * Binds a CollectionDemandListFragment to its inflated root view. The constructor looks up the
 * recycler view, the refresh layout and the two tab labels by id and stores them in the fragment's
 * fields. It sends clicks on either label to the fragment's onViewClicked through debouncing
 * listeners. The clicked views are also kept here, so that unbind can detach their listeners after
 * the fragment's fields are nulled. Each instance can be unbound only once.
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

public class CollectionDemandListFragment_ViewBinding implements Unbinder {
  private CollectionDemandListFragment target;

  /**
   * Raw tvSupply view, kept apart from the fragment field so that unbind can still reach it to
   * clear its listener.
   */
  private View tvSupplyView;

  private View tvDemandView;

  public CollectionDemandListFragment_ViewBinding(final CollectionDemandListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
    // The lookup fails when the id is absent from source; the description string only labels that
    // failure.
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    tvSupplyView = view;
    // Both labels share one handler, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemand, "field 'tvDemand' and method 'onViewClicked'");
    target.tvDemand = Utils.castView(view, R.id.tvDemand, "field 'tvDemand'", TextView.class);
    tvDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionDemandListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled on the
    // first call.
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
