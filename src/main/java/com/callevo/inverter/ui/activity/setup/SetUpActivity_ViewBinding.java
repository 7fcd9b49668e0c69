/*
 * Wires SetUpActivity's layout to its fields and click handler. The switch is looked up by type.
 * The log-out button is found once and serves as both a field and a click source. Each of the
 * three clickable views forwards to onViewClicked through a debouncing listener. unbind nulls the
 * two fields, removes all three listeners and clears target, so a second call throws.
 */
package com.callevo.inverter.ui.activity.setup;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds SetUpActivity's switch and log-out button; the two agreement rows and log out go to
 * onViewClicked.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
    private SetUpActivity target;

    private View viewPrivacyPolicy;
    private View viewUserAgreement;
    private View viewLogout;

    public SetUpActivity_ViewBinding(SetUpActivity target) {
        // Binding from the decor view requires the content view to be set first, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        this.target = target;

        View view;
        target.swRecommend = Utils.findRequiredViewAsType(source, R.id.sw_recommend, "field 'swRecommend'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        // onViewClicked switches on the id, so passing the clicked view is what tells the three
        // rows apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The log-out view is both a field and a click source, so it is looked up once and then
        // cast. castView throws an error naming the field if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swRecommend = null;
        target.btnLogout = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // listeners that reach the activity.
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
