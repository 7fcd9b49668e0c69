/*
 * Wires SupplyDemandAdministrationDetailsActivity's layout into sixteen view fields and routes
 * clicks from four views to onViewClicked, which tells them apart by id. The edit and close
 * entries are bound only for their clicks and have no activity field. Every id has to be present
 * in the layout, or construction throws. unbind undoes the binding once and throws on a repeat.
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
import com.radish.framelibrary.banner.BannerView;

/**
 * Binds SupplyDemandAdministrationDetailsActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class SupplyDemandAdministrationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null marks the binding as spent.
   */
  private SupplyDemandAdministrationDetailsActivity target;

  /**
   * Kept so unbind can clear this view's listener after the matching activity field has been
   * nulled.
   */
  private View idIvShelterContactView;

  private View idTvPhoneView;

  private View idLlSupplyDemandEditView;

  private View idLlSupplyDemandCloseView;

  public SupplyDemandAdministrationDetailsActivity_ViewBinding(SupplyDemandAdministrationDetailsActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandAdministrationDetailsActivity_ViewBinding(final SupplyDemandAdministrationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field name, when the id is missing or the view is
    // of another type, so construction either binds every field or fails.
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mTvDetailContent'", TextView.class);
    // Only the reference to the banner is bound here; no pages or adapter are set.
    target.mBannerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupply'", BannerView.class);
    // This view is both a field and a click source, so it is found once, cast, stored for unbind
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    idIvShelterContactView = view;
    // The debouncing listener drops a click that arrives while any debounced click is still
    // waiting for the main thread to turn clicks back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerAttributes = Utils.findRequiredViewAsType(source, R.id.id_recycler_attributes, "field 'mRecyclerAttributes'", RecyclerView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    // The edit button container bound here has its own id; the clickable edit entry bound further
    // down is a different view.
    target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    idTvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    idLlSupplyDemandEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close entry is, like edit, bound only for its click, and unbind clears its listener
    // through the field kept here.
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    idLlSupplyDemandCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandAdministrationDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release its view tree while the activity object
    // itself lives on.
    target.mTvDetailsTitle = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvDistrict = null;
    target.mTvAddress = null;
    target.mTvNumber = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mTvDetailContent = null;
    target.mBannerViewSupply = null;
    target.mIvShelterContact = null;
    target.mRecyclerAttributes = null;
    target.mTvCorporateName = null;
    target.mLlSupplyDemandEditButton = null;
    target.mLlContact = null;
    target.mTvPhone = null;

    // Each stored view loses its listener, since the listeners capture target and would otherwise
    // keep the activity reachable.
    idIvShelterContactView.setOnClickListener(null);
    idIvShelterContactView = null;
    idTvPhoneView.setOnClickListener(null);
    idTvPhoneView = null;
    idLlSupplyDemandEditView.setOnClickListener(null);
    idLlSupplyDemandEditView = null;
    idLlSupplyDemandCloseView.setOnClickListener(null);
    idLlSupplyDemandCloseView = null;
  }
}
