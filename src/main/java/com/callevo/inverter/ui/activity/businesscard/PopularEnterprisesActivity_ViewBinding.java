/*
 * Connects PopularEnterprisesActivity to its layout. The constructor finds each required view by
 * id, assigns it to the matching activity field, and sets a debounced click listener on four views
 * that all call onViewClicked. unbind undoes this by clearing the fields and the listeners.
 * Utils.findRequiredView and findRequiredViewAsType throw when a view is missing or has the wrong
 * type, so the layout must contain every id used here.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.callevo.inverter.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopularEnterprisesActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the binding as already cleared.
	 */
	private PopularEnterprisesActivity target;

	/**
	 * The four clickable views are kept so unbind can remove their listeners later.
	 */
	private View view7f0803b9;
	private View view7f08020c;
	private View view7f08020a;
	private View view7f0803bd;

	public PopularEnterprisesActivity_ViewBinding(PopularEnterprisesActivity target) {
		// Uses the window's decor view as the root for the lookups, so the activity's content view
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public PopularEnterprisesActivity_ViewBinding(final PopularEnterprisesActivity target, View source) {
		this.target = target;

		View view;
		target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
		target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
		target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
		target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
		target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
		view7f0803b9 = view;
		// DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs.
		// The activity's NoDoubleClickUtils check is a separate guard on top of this.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
		view7f08020c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
		view7f08020a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
		view7f0803bd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PopularEnterprisesActivity target = this.target;
		// A second call to unbind throws instead of silently clearing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIdentityNameTv = null;
		target.mIdentityIv = null;
		target.mAreaNameTv = null;
		target.mAreaIv = null;
		target.mRecyclerView = null;
		target.mSmartRefreshLayout = null;
		target.mEtSearch = null;
		target.tvRightText = null;

		// Removing the listeners stops the views from holding a reference back to the activity
		// after unbinding.
		view7f0803b9.setOnClickListener(null);
		view7f0803b9 = null;
		view7f08020c.setOnClickListener(null);
		view7f08020c = null;
		view7f08020a.setOnClickListener(null);
		view7f08020a = null;
		view7f0803bd.setOnClickListener(null);
		view7f0803bd = null;
	}
}
