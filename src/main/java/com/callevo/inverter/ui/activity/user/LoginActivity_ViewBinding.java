/*
 * Connects a LoginActivity to views found under a root view. The constructor writes two EditText
 * references into the activity and hooks up the login button. unbind() undoes both, so the
 * activity holds no views afterwards. Every lookup is required, so the layout must already contain
 * each id when the binding is built.
 */
package com.callevo.inverter.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds LoginActivity's two fields and its login button (to onViewClicked).
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The button has no activity field, so this reference exists only so unbind() can detach its
     * listener.
     */
    private View viewBtnLogin;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Because target is nulled below, a second unbind() call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;

        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
