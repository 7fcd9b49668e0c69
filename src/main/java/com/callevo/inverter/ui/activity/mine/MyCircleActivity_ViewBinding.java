/*
 * Connects MyCircleActivity's list and its refresh layout to the laid-out view tree.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Sets the two fields when constructed and nulls them in unbind(). The one-argument constructor
 * searches the window's decor view.
 */
public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCircleActivity_ViewBinding(MyCircleActivity target, View source) {
    this.target = target;

    target.mRecyclerViewMyCircle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_my_circle, "field 'mRecyclerViewMyCircle'", RecyclerView.class);
    target.mSmartRefreshLayoutMyCircle = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_my_circle, "field 'mSmartRefreshLayoutMyCircle'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCircleActivity target = this.target;
    // A second unbind() throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMyCircle = null;
    target.mSmartRefreshLayoutMyCircle = null;
  }
}
