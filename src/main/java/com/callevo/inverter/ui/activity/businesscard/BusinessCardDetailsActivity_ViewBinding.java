/*
 * Connects BusinessCardDetailsActivity to its layout. The constructor looks up each view by id,
 * casts it to the field's type and writes it into the activity, then wires the phone icon and the
 * back button to onViewClicked. unbind reverses this by nulling the same fields and removing both
 * click listeners. It may run only once, because a second call finds target already cleared and
 * throws.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.inverter.R;

/**
 * Keeps the target activity and the two clickable views so that unbind can clear the fields and
 * detach the listeners later.
 */
public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
    private BusinessCardDetailsActivity target;

    private View imageView6View;
    private View rlBackView;

    public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public BusinessCardDetailsActivity_ViewBinding(final BusinessCardDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type. A layout mismatch therefore fails during binding rather than
        // later as a null field.
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
        target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabClassification'", TabLayout.class);
        target.rlSupply = Utils.findRequiredViewAsType(source, R.id.rlSupply, "field 'rlSupply'", RelativeLayout.class);
        target.llSupplyNoData = Utils.findRequiredViewAsType(source, R.id.llSupplyNoData, "field 'llSupplyNoData'", LinearLayout.class);
        target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSupply, "field 'mRecyclerViewSupply'", RecyclerView.class);
        target.rlDemand = Utils.findRequiredViewAsType(source, R.id.rlDemand, "field 'rlDemand'", RelativeLayout.class);
        target.llDemandNoData = Utils.findRequiredViewAsType(source, R.id.llDemandNoData, "field 'llDemandNoData'", LinearLayout.class);
        target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewDemand, "field 'mRecyclerViewDemand'", RecyclerView.class);
        target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
        target.llCircleNoData = Utils.findRequiredViewAsType(source, R.id.llCircleNoData, "field 'llCircleNoData'", LinearLayout.class);
        target.mRecyclerViewCircle = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewCircle, "field 'mRecyclerViewCircle'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
        imageView6View = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then forwards the view to onViewClicked, which tells the two views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCardDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call to unbind hit the exception above.
        this.target = null;

        target.mIvHeadPortrait = null;
        target.tvCompanyName = null;
        target.tvName = null;
        target.tvUserType = null;
        target.mTvPhone = null;
        target.mTvDistrict = null;
        target.mTabClassification = null;
        target.rlSupply = null;
        target.llSupplyNoData = null;
        target.mRecyclerViewSupply = null;
        target.rlDemand = null;
        target.llDemandNoData = null;
        target.mRecyclerViewDemand = null;
        target.rlCircle = null;
        target.llCircleNoData = null;
        target.mRecyclerViewCircle = null;

        // The clicked views are kept in fields only so their listeners can be removed here.
        // Removing them releases the listeners' reference to the activity.
        imageView6View.setOnClickListener(null);
        imageView6View = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
