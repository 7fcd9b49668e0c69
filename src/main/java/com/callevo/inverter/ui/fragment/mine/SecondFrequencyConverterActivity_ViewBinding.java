/*
 * Binds views from an activity layout into SecondFrequencyConverterActivity fields and routes
 * seven clickable views to its single onViewClicked handler, and unbind reverses both. The
 * constructor must run after the content view is set, because every lookup is required. The
 * clickable views are kept in this object's own fields so unbind can detach their listeners, and a
 * cleared target makes any second unbind fail.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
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

public class SecondFrequencyConverterActivity_ViewBinding implements Unbinder {
  private SecondFrequencyConverterActivity target;

  /**
   * These hold the views that received click listeners, only so unbind can remove those listeners;
   * rlBack, rlFaBu and the three select rows have no matching field on the activity.
   */
  private View tvSupplyView;
  private View tvDemandView;
  private View rlBackView;
  private View rlFaBuView;
  private View idRlSelectAreaView;
  private View idRlSelectClassifyView;
  private View idRlSelectPurposeView;

  /**
   * Uses the window's decor view as the root for every lookup, so the whole activity hierarchy is
   * searched.
   */
  public SecondFrequencyConverterActivity_ViewBinding(SecondFrequencyConverterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is missing from source or the view has another type;
   * the quoted text names the field or method in that error message.
   */
  public SecondFrequencyConverterActivity_ViewBinding(final SecondFrequencyConverterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mPurposeIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_purpose, "field 'mPurposeIv'", ImageView.class);
    target.mPurposeNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_purpose, "field 'mPurposeNameTv'", TextView.class);
    // tvSupply is both an activity field and a click source, so it is found once, cast for the
    // field and then given a listener; tvDemand follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    tvSupplyView = view;
    // Every listener forwards to the same onViewClicked, which has to tell the sources apart by
    // the clicked view passed as p0; DebouncingOnClickListener ignores a click that follows
    // another too closely.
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
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'tvClose'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
    rlFaBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    idRlSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    idRlSelectClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_purpose, "method 'onViewClicked'");
    idRlSelectPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondFrequencyConverterActivity target = this.target;
    // Reading and clearing target before any other work means a second call throws
    // IllegalStateException at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; any use of them after unbind sees null.
    target.mEtSearch = null;
    target.mRecyclerViewSupplyDemand = null;
    target.mSmartRefreshLayout = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;
    target.mPurposeIv = null;
    target.mPurposeNameTv = null;
    target.tvSupply = null;
    target.tvDemand = null;
    target.tvClose = null;
    target.mConstraintLayout = null;
    target.mBanner = null;

    // The listeners are anonymous inner classes holding the activity, so each is removed before
    // its view reference is dropped.
    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlFaBuView.setOnClickListener(null);
    rlFaBuView = null;
    idRlSelectAreaView.setOnClickListener(null);
    idRlSelectAreaView = null;
    idRlSelectClassifyView.setOnClickListener(null);
    idRlSelectClassifyView = null;
    idRlSelectPurposeView.setOnClickListener(null);
    idRlSelectPurposeView = null;
  }
}
