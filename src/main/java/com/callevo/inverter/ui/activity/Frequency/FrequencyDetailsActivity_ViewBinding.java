/*
 * Connects the views of the details layout to fields of FrequencyDetailsActivity and routes their
 * clicks to it. The constructor looks up each view by resource id under the given root, casts it
 * to the field's type and stores it on the activity. Nine views get a debouncing click listener
 * that passes the tapped view to target.onViewClicked(View), so that one method tells them apart
 * by id. The binding also keeps its own reference to each clickable view, which unbind later uses
 * to detach the listeners and clear both sets of references.
 */
package com.callevo.inverter.ui.activity.Frequency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.youth.banner.Banner;

public class FrequencyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses that null as its
   * already-unbound marker.
   */
  private FrequencyDetailsActivity target;

  /**
   * Held only so unbind can remove this view's click listener; each of the view fields below does
   * the same for one clickable view.
   */
  private View view2131230857;

  private View view2131231072;

  private View view2131231071;

  private View view2131231069;

  private View view2131231113;

  private View view2131231142;

  private View view2131231139;

  private View view2131231131;

  private View view2131231136;

  /**
   * Uses the activity window's decor view as the search root, so the content layout must already
   * be set or the required lookups fail.
   */
  public FrequencyDetailsActivity_ViewBinding(FrequencyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source, or a view's class does not match
   * the field, the butterknife Utils helpers throw IllegalStateException with the quoted
   * description, so a layout change must keep all these ids and types.
   */
  public FrequencyDetailsActivity_ViewBinding(final FrequencyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'mTvClassification'", TextView.class);
    target.tvPinPai = Utils.findRequiredViewAsType(source, R.id.tvPinPai, "field 'tvPinPai'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvXingHao = Utils.findRequiredViewAsType(source, R.id.tvXingHao, "field 'tvXingHao'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.tvProductBusiness = Utils.findRequiredViewAsType(source, R.id.tvProductBusiness, "field 'tvProductBusiness'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    // This view is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and the same instance is kept for the listener.
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    view2131230857 = view;
    // The debouncing listener suppresses a rapid repeat click before doClick runs, then passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.mLlSupplyDemandRecommendation = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_recommendation, "field 'mLlSupplyDemandRecommendation'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    // From here on the views are click-only: no activity field receives them, only the binding's
    // own reference.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJuBao, "method 'onViewClicked'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKeFu, "method 'onViewClicked'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "method 'onViewClicked'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_share, "method 'onViewClicked'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_collection, "method 'onViewClicked'");
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once after construction; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    FrequencyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind call fails fast instead of touching
    // released views.
    this.target = null;

    target.mBanner = null;
    target.mTvDetailsTitle = null;
    target.mTvClassification = null;
    target.tvPinPai = null;
    target.tvNumber = null;
    target.tvXingHao = null;
    target.mTvAddress = null;
    target.tvProductBusiness = null;
    target.mTvTime = null;
    target.mIvShelterContact = null;
    target.mLlContact = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvCorporateName = null;
    target.mLlSupplyDemandEditButton = null;
    target.mRecyclerViewSupply = null;
    target.mLlSupplyDemandRecommendation = null;
    target.ivCollect = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through its view.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
  }
}
