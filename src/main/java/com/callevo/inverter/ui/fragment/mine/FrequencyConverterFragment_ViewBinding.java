/*
 * Looks up the fragment's views in a given root view, stores them in the fragment's fields, and
 * routes clicks on six of them to the fragment's single onViewClicked handler through debouncing
 * listeners. The constructor does all binding at once. unbind must run once afterwards to drop the
 * view references and detach the listeners.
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

public class FrequencyConverterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private FrequencyConverterFragment target;

  /**
   * These six fields keep the clickable views so unbind can remove their listeners. This includes
   * rlFaBu and the three select rows, which the fragment itself never stores.
   */
  private View tvSupplyView;

  private View tvDemandView;

  private View rlFaBuView;

  private View idRlSelectAreaView;

  private View idRlSelectClassifyView;

  private View idRlSelectPurposeView;

  public FrequencyConverterFragment_ViewBinding(final FrequencyConverterFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or the view is not of
    // the requested class. The quoted text names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mPurposeIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_purpose, "field 'mPurposeIv'", ImageView.class);
    target.mPurposeNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_purpose, "field 'mPurposeNameTv'", TextView.class);
    // tvSupply is both a field and a click source, so it is found once as a plain View. It is then
    // cast for the field and kept as a View for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    tvSupplyView = view;
    // ButterKnife's DebouncingOnClickListener filters out a rapid repeat click before forwarding
    // it to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method. onViewClicked must therefore tell the sources
        // apart by the id of the view it receives: tvSupply, tvDemand, rlFaBu, or one of the three
        // select rows.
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
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout2, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner2, "field 'mBanner'", Banner.class);
    // rlFaBu is bound only for its click; no fragment field receives it.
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
    FrequencyConverterFragment target = this.target;
    // Calling unbind a second time fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
    // object lives on.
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

    // Removing each listener drops the anonymous class's captured reference to the fragment from
    // views that may outlive the binding.
    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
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
