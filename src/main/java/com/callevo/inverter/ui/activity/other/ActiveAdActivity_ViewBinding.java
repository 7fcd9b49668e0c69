/*
 * Binds ActiveAdActivity's banner, skip and close views from its layout, routes clicks on both
 * buttons to onViewClicked, and undoes all of it in unbind. The one-argument constructor binds
 * against the activity's window decor view. The quoted field and method names are what Utils
 * reports when a required view is missing or has the wrong type.
 */
package com.callevo.inverter.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.youth.banner.Banner;

public class ActiveAdActivity_ViewBinding implements Unbinder {
    private ActiveAdActivity target;

    /**
     * Keeps the skip button view so unbind can clear its click listener. view7f080174 does the
     * same for the close button.
     */
    private View view7f080180;
    private View view7f080174;

    public ActiveAdActivity_ViewBinding(ActiveAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActiveAdActivity_ViewBinding(final ActiveAdActivity target, View source) {
        this.target = target;

        View view;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.id_btn_skip, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.id_btn_skip, "field 'mBtnSkip'", TextView.class);
        view7f080180 = view;
        // doClick receives the clicked view and passes it on, so onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_close, "field 'mBtnClose' and method 'onViewClicked'");
        target.mBtnClose = Utils.castView(view, R.id.id_btn_close, "field 'mBtnClose'", TextView.class);
        view7f080174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActiveAdActivity target = this.target;
        // unbind may run only once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mBtnSkip = null;
        target.mBtnClose = null;

        view7f080180.setOnClickListener(null);
        view7f080180 = null;
        view7f080174.setOnClickListener(null);
        view7f080174 = null;
    }
}
