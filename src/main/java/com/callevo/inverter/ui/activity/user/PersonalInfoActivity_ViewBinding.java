/*
 * Wires a PersonalInfoActivity to its views. The constructor looks up eleven views and stores them
 * in the activity's fields. It gives eight views a click listener that forwards the tapped view to
 * onViewClicked(View), so that one method tells the sources apart by the view it receives. Each
 * view with a listener is also kept in a field here, because unbind() must reach it to remove the
 * listener. Calls must come in this order: construct once after the layout exists, then unbind at
 * most once.
 */
package com.callevo.inverter.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.callevo.inverter.view.ClearWriteEditText;

/**
 * Binds PersonalInfoActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * The same view object as the activity's mIvHeadPortrait; kept here only so unbind() can remove
   * its listener.
   */
  private View idIvHeadPortraitView;

  private View idLlHeadPortraitView;

  private View idTvProvinceView;

  private View idTvCityView;

  private View idTvDistrictView;

  private View idTvIdentityView;

  private View idLlIdentityView;

  /**
   * The save button has no activity field, so this reference is the only handle to it.
   */
  private View idBtnPreservationView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so every id below must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: found once, cast for the activity field, then kept
    // for unbind().
    View view;
    // The description string is used only for the error message raised when the id is absent under
    // source.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    // castView checks the found view against ImageView. A layout that gives this id to another
    // widget type fails here, not at first use.
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    idIvHeadPortraitView = view;
    // DebouncingOnClickListener filters out repeat taps that arrive before it re-enables itself,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    idLlHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    idTvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    idTvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    idTvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    idTvIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    idLlIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text boxes take no click listener, so each is looked up and typed in one call.
    // unbind() only nulls their fields.
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    // Only a method is bound here: the activity gets no field for the save button.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    idBtnPreservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Nulling target first makes a repeat call fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields set in the constructor are nulled, including the four text boxes that had
    // no listener.
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mEtSupplyInformation = null;
    target.mEtDemandInformation = null;
    target.mEtCorporateName = null;
    target.mEtMemberName = null;

    // Each listener is removed before its reference is dropped. The anonymous listener holds the
    // activity, so a view that outlives it would otherwise keep it reachable.
    idIvHeadPortraitView.setOnClickListener(null);
    idIvHeadPortraitView = null;
    idLlHeadPortraitView.setOnClickListener(null);
    idLlHeadPortraitView = null;
    idTvProvinceView.setOnClickListener(null);
    idTvProvinceView = null;
    idTvCityView.setOnClickListener(null);
    idTvCityView = null;
    idTvDistrictView.setOnClickListener(null);
    idTvDistrictView = null;
    idTvIdentityView.setOnClickListener(null);
    idTvIdentityView = null;
    idLlIdentityView.setOnClickListener(null);
    idLlIdentityView = null;
    idBtnPreservationView.setOnClickListener(null);
    idBtnPreservationView = null;
  }
}
