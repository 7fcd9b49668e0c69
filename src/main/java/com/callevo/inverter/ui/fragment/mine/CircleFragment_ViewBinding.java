/*
 * Wires a CircleFragment to its layout by finding each view in the given root and storing it in
 * the fragment's fields, then routing clicks on the publish area to the fragment's onViewClicked.
 * The constructor does all lookups at once, so the fragment's fields are only usable after it
 * runs. unbind later reverses this, nulling those fields and detaching the click listener so the
 * views no longer reference the fragment.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.callevo.inverter.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a second call.
   */
  private CircleFragment target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View rlFaBu;

  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_list, "field 'mRecyclerViewCircleList'", RecyclerView.class);
    target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_list, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
    target.mRecyclerViewCircleAdvertisementList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_advertisement_list, "field 'mRecyclerViewCircleAdvertisementList'", RecyclerView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'tvClose'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout1, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
    rlFaBu = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables, so rapid taps
    // reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.llSearch = null;
    target.mRecyclerViewCircleList = null;
    target.mSmartRefreshLayoutCircleList = null;
    target.mRecyclerViewCircleAdvertisementList = null;
    target.tvClose = null;
    target.mConstraintLayout = null;
    target.mBanner = null;

    // Detaching the listener drops the anonymous class that captured the fragment.
    rlFaBu.setOnClickListener(null);
    rlFaBu = null;
  }
}
