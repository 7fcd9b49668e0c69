/*
 * Connects CustomerServiceActivity's three views and its call button to the laid-out view tree,
 * and disconnects them again in unbind().
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds CustomerServiceActivity's picture, name and phone; the call button goes to onViewClicked.
 */
public class CustomerServiceActivity_ViewBinding implements Unbinder {
    private CustomerServiceActivity target;

    private View viewCall;

    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
        this.target = target;

        View view;
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tvPhone'", TextView.class);
        // The button is stored only as a View, because the activity keeps no field for it and
        // unbind() still has to remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
        viewCall = view;
        // The debouncing listener drops a click that follows another one too quickly, so a double
        // tap starts only one dial.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CustomerServiceActivity target = this.target;
        // A second unbind() throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;

        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}
