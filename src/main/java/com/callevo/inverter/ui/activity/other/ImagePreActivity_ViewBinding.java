/*
 * Finds the counter text, title text and pager that ImagePreActivity uses and stores them in its
 * fields. It also wires the return icon to onViewClicked. A missing view or wrong type fails at
 * lookup with the quoted field or method name. unbind clears the fields and the listener and may
 * be called only once.
 */
package com.callevo.inverter.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.radish.framelibrary.widget.HackyViewPager;

public class ImagePreActivity_ViewBinding implements Unbinder {
    private ImagePreActivity target;

    /**
     * Holds the return icon only so unbind can remove its listener. The activity has no field for
     * it.
     */
    private View view7f0801af;

    public ImagePreActivity_ViewBinding(ImagePreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImagePreActivity_ViewBinding(final ImagePreActivity target, View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'tvActionBarTitle'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
        target.mMainPreImage = Utils.findRequiredViewAsType(source, R.id.vp_main_preImage, "field 'mMainPreImage'", HackyViewPager.class);
        view7f0801af = Utils.findRequiredView(source, R.id.id_iv_return, "method 'onViewClicked'");
        view7f0801af.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ImagePreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.mTvTitle = null;
        target.mMainPreImage = null;

        view7f0801af.setOnClickListener(null);
        view7f0801af = null;
    }
}
