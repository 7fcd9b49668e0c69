/*
 * Connects MyCollectionActivity's tab bar to the laid-out view tree, and clears it in unbind().
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds MyCollectionActivity's tab bar from the view tree.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Throws at once if the layout has no TabLayout with this id.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // Calling unbind() twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
    }
}
