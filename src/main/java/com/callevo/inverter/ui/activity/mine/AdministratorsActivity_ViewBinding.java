/*
 * Looks up the activity's views under a root, stores them in its annotated fields and attaches a
 * debounced listener to each toggle; unbind clears the fields and the listeners in turn. The four
 * toggle views are also kept here, since unbind needs them after the activity's fields are nulled.
 * unbind may run only once.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AdministratorsActivity's list, tabs and toggles; the four toggles go to onViewClicked.
 */
public class AdministratorsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private AdministratorsActivity target;

    private View tvNewView;
    private View tvSecondView;
    private View tvSupplyView;
    private View tvDemandView;

    public AdministratorsActivity_ViewBinding(AdministratorsActivity target) {
        // Uses the window's decor view as root, so any view in the content layout is found.
        this(target, target.getWindow().getDecorView());
    }

    public AdministratorsActivity_ViewBinding(final AdministratorsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at once if the id is missing or has another type, naming the field in
        // the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_layout, "field 'mTabLayout'", TabLayout.class);
        // These four views serve both as fields and as click sources, so each is looked up once,
        // cast to TextView for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'onViewClicked'");
        target.tvNew = Utils.castView(view, R.id.tvNew, "field 'tvNew'", TextView.class);
        tvNewView = view;
        // The debounced listener ignores rapid repeat taps and passes the tapped view, which
        // onViewClicked tells apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSecond, "field 'tvSecond' and method 'onViewClicked'");
        target.tvSecond = Utils.castView(view, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        tvSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
        target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
        tvSupplyView = view;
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
    }

    @Override
    public void unbind() {
        AdministratorsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above throws on any later call.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTabLayout = null;
        target.tvNew = null;
        target.tvSecond = null;
        target.tvSupply = null;
        target.tvDemand = null;

        // Detaching the listeners drops the anonymous classes that hold the activity.
        tvNewView.setOnClickListener(null);
        tvNewView = null;
        tvSecondView.setOnClickListener(null);
        tvSecondView = null;
        tvSupplyView.setOnClickListener(null);
        tvSupplyView = null;
        tvDemandView.setOnClickListener(null);
        tvDemandView = null;
    }
}
