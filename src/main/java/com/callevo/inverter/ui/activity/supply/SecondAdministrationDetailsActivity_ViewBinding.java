/*
 * Fills the detail screen's sixteen view fields from its layout and routes four clickable views to
 * onViewClicked. The phone text and the contact image are also fields, so each is found once with
 * findRequiredView and then cast. The edit and close rows are click sources only.
 * mLlSupplyDemandEditButton is a separate container field with no listener. unbind clears every
 * field, detaches all four listeners and drops the saved views.
 */
package com.callevo.inverter.ui.activity.supply;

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
 * Binds SecondAdministrationDetailsActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class SecondAdministrationDetailsActivity_ViewBinding implements Unbinder {
  private SecondAdministrationDetailsActivity target;

  /**
   * The four View fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View idTvPhoneView;

  private View idIvShelterContactView;

  private View idLlSupplyDemandEditView;

  private View idLlSupplyDemandCloseView;

  public SecondAdministrationDetailsActivity_ViewBinding(SecondAdministrationDetailsActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SecondAdministrationDetailsActivity_ViewBinding(final SecondAdministrationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or the view has a
    // different class. All sixteen fields are therefore non-null once this constructor returns.
    target.mBannerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupply'", BannerView.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    // Only the view is found here. Its layout manager and adapter are left to the activity.
    target.mRecyclerAttributes = Utils.findRequiredViewAsType(source, R.id.id_recycler_attributes, "field 'mRecyclerAttributes'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mTvDetailContent'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    // The description names both the field and the method, so a lookup error points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    idTvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so the handler receives the phone view itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    idIvShelterContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    // This container gets no listener. The edit click comes from the separate
    // id_ll_supply_demand_edit view bound below.
    target.mLlSupplyDemandEditButton = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_edit_button, "field 'mLlSupplyDemandEditButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    idLlSupplyDemandEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close row is click-only and has no field in the activity.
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
    SecondAdministrationDetailsActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerViewSupply = null;
    target.mTvDetailsTitle = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mTvTime = null;
    target.mTvDistrict = null;
    target.mRecyclerAttributes = null;
    target.mTvAddress = null;
    target.mTvDetailContent = null;
    target.mTvCorporateName = null;
    target.mTvContactInformation = null;
    target.mTvContacts = null;
    target.mTvPhone = null;
    target.mIvShelterContact = null;
    target.mLlContact = null;
    target.mLlSupplyDemandEditButton = null;

    // The listeners are removed after the fields are cleared, so no view keeps the activity
    // reachable through its anonymous listener.
    idTvPhoneView.setOnClickListener(null);
    idTvPhoneView = null;
    idIvShelterContactView.setOnClickListener(null);
    idIvShelterContactView = null;
    idLlSupplyDemandEditView.setOnClickListener(null);
    idLlSupplyDemandEditView = null;
    idLlSupplyDemandCloseView.setOnClickListener(null);
    idLlSupplyDemandCloseView = null;
  }
}
