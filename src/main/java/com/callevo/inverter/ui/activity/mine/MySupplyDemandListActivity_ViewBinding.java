/*
 * Connects MySupplyDemandListActivity to its layout. It looks up five views by id under a source
 * view, stores them in the activity's fields and sends taps on the supply and demand text views to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySupplyDemandListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MySupplyDemandListActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View tvSupplyView;

  private View tvDemandView;

  public MySupplyDemandListActivity_ViewBinding(MySupplyDemandListActivity target) {
    // With no explicit source, views are searched under the window's decor view, which holds the
    // whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public MySupplyDemandListActivity_ViewBinding(MySupplyDemandListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with the quoted field description in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    tvSupplyView = view;
    // The debouncing listener ignores a tap that arrives while a previous one is still being
    // handled, so a double tap does not run onViewClicked twice.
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
    MySupplyDemandListActivity target = this.target;
    // target doubles as the bound flag, so a second call throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTabLayout = null;
    target.tvSupply = null;
    target.tvDemand = null;

    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
  }
}
