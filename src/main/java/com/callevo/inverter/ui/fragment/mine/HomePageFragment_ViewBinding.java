/*
 * Wires the home page fragment to its layout. The constructor looks up each view by id and stores
 * the typed ones on the fragment's fields. It gives eight clickable views a listener that forwards
 * to the fragment's single onViewClicked. The binding keeps its own reference to every clicked
 * view so unbind() can detach the listeners later, since llVideo is the only one of them that is
 * also a fragment field. unbind() may run only once; after it the fragment's bound fields are
 * null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds HomePageFragment's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Held only so unbind() can detach the listener; the other seven View fields below serve the
   * same purpose.
   */
  private View llVideoView;

  private View idLlDemandView;

  private View idLlSupplyView;

  private View clCompanyView;

  private View idLlAnalysisView;

  private View clSupplyView;

  private View idLlHomeSupplyDemandView;

  private View idLlCircleView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent from source or the view is of
    // another class, and the quoted description names the field in the message.
    target.rcDemand = Utils.findRequiredViewAsType(source, R.id.rcDemand, "field 'rcDemand'", RecyclerView.class);
    target.llDemand = Utils.findRequiredViewAsType(source, R.id.llDemand, "field 'llDemand'", LinearLayout.class);
    target.rcSupply = Utils.findRequiredViewAsType(source, R.id.rcSupply, "field 'rcSupply'", RecyclerView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.llSupply, "field 'llSupply'", LinearLayout.class);
    target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mBanner'", Banner.class);
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'tvClose'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    // llVideo is both a field and a click source, so the view is found once untyped, then cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    // DebouncingOnClickListener shares one static enabled flag across all instances and re-enables
    // it on a later main-thread pass, so a second tap on any bound view in the same pass is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and it is the only thing that tells the eight sources
        // apart inside onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Click-only view: it has no fragment field, so this binding's own field is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onViewClicked'");
    idLlDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onViewClicked'");
    idLlSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_company, "method 'onViewClicked'");
    clCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_analysis, "method 'onViewClicked'");
    idLlAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_Supply, "method 'onViewClicked'");
    clSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_home_supply_demand, "method 'onViewClicked'");
    idLlHomeSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_Circle, "method 'onViewClicked'");
    idLlCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind() throw instead of touching fields that
    // were already nulled.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it holding views past this point; any later use of them
    // on the fragment throws NullPointerException.
    target.rcDemand = null;
    target.llDemand = null;
    target.rcSupply = null;
    target.llSupply = null;
    target.rlvCompany = null;
    target.llCompany = null;
    target.mBanner = null;
    target.mSmartRefreshLayoutHomePage = null;
    target.tvClose = null;
    target.mConstraintLayout = null;
    target.llVideo = null;

    // Each listener is an anonymous class holding the fragment, so removing it drops the
    // view-to-fragment reference; llVideo is reached through the binding's copy because the
    // fragment field was nulled above.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    idLlDemandView.setOnClickListener(null);
    idLlDemandView = null;
    idLlSupplyView.setOnClickListener(null);
    idLlSupplyView = null;
    clCompanyView.setOnClickListener(null);
    clCompanyView = null;
    idLlAnalysisView.setOnClickListener(null);
    idLlAnalysisView = null;
    clSupplyView.setOnClickListener(null);
    clSupplyView = null;
    idLlHomeSupplyDemandView.setOnClickListener(null);
    idLlHomeSupplyDemandView = null;
    idLlCircleView.setOnClickListener(null);
    idLlCircleView = null;
  }
}
