/*
 * Connects a SecondDetailsActivity to the views of its inflated layout and later detaches it. The
 * two-argument constructor looks up each required view by resource id and writes it into the
 * activity's matching field. Nine clickable views also get a debouncing listener that forwards
 * every click to the activity's single onViewClicked(View) handler, and those nine are kept in
 * private fields. unbind() reverses both steps: it nulls the activity's view fields, then removes
 * the listeners from the kept views, and it can run only once per binding.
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
import com.youth.banner.Banner;

public class SecondDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind(), which treats
   * null as the sign that the bindings were already cleared.
   */
  private SecondDetailsActivity target;

  /**
   * Each view7f... field holds one view that received a click listener, so unbind() can detach it.
   * They are written only in the constructor, which is why unbind() dereferences them without null
   * checks.
   */
  private View view7f0801b5;

  private View view7f0803b9;

  private View view7f0803be;

  private View view7f0803bf;

  private View view7f080255;

  private View view7f0801df;

  private View view7f0801e0;

  private View view7f08024d;

  private View view7f08024a;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups below find nothing and throw.
   */
  public SecondDetailsActivity_ViewBinding(SecondDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes Butter Knife throw
   * with the quoted description in the message, which aborts the constructor and leaves the fields
   * assigned before that point set.
   */
  public SecondDetailsActivity_ViewBinding(final SecondDetailsActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs a click listener, whether or not it also
    // fills an activity field.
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
    target.tvServiceLife = Utils.findRequiredViewAsType(source, R.id.tvServiceLife, "field 'tvServiceLife'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    // Looked up untyped and then cast, because this one instance fills the mIvShelterContact
    // field, gets the click listener and is kept for removal in unbind().
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    view7f0801b5 = view;
    // The debouncing listener drops rapid repeat clicks. Each accepted click reaches onViewClicked
    // with the clicked view, so the activity has to tell the nine views apart by their ids.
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
    // rlBack and the views after it get only a listener and no activity field, so the private
    // field is the only reference unbind() has to them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view7f0803b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJuBao, "method 'onViewClicked'");
    view7f0803be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKeFu, "method 'onViewClicked'");
    view7f0803bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "method 'onViewClicked'");
    view7f080255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_share, "method 'onViewClicked'");
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_more_collection, "method 'onViewClicked'");
    view7f08024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears this.target before touching any field, so a second call
    // throws IllegalStateException instead of working on stale references.
    SecondDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the old view tree after
    // unbinding.
    target.mBanner = null;
    target.mTvDetailsTitle = null;
    target.mTvClassification = null;
    target.tvPinPai = null;
    target.tvNumber = null;
    target.tvXingHao = null;
    target.mTvAddress = null;
    target.tvProductBusiness = null;
    target.mTvTime = null;
    target.tvServiceLife = null;
    target.tvDeliveryTime = null;
    target.mIvShelterContact = null;
    target.mLlContact = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvCorporateName = null;
    target.mLlSupplyDemandEditButton = null;
    target.mRecyclerViewSupply = null;
    target.mLlSupplyDemandRecommendation = null;
    target.ivCollect = null;

    // Each anonymous listener holds the activity through the captured final target. Removing the
    // listener breaks that link from the view tree, and nulling the field drops the binding's own
    // reference.
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;
    view7f0803be.setOnClickListener(null);
    view7f0803be = null;
    view7f0803bf.setOnClickListener(null);
    view7f0803bf = null;
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f08024a.setOnClickListener(null);
    view7f08024a = null;
  }
}
