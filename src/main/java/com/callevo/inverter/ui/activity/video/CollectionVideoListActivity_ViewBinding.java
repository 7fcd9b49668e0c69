/*
 * Finds the activity's recycler view and refresh layout by id when the activity is bound, and
 * nulls both fields again on unbind.
 */
package com.callevo.inverter.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionVideoListActivity_ViewBinding implements Unbinder {
  private CollectionVideoListActivity target;

  public CollectionVideoListActivity_ViewBinding(CollectionVideoListActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionVideoListActivity_ViewBinding(CollectionVideoListActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with an error naming the field.
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionVideoListActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
  }
}
