/*
 * Connects MessageActivity's list, refresh layout and empty text to the laid-out view tree, and
 * clears them again in unbind().
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MessageActivity's list, its refresh layout and the empty text.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once if its id is missing or the view has a different type, so a layout
     * change shows up when the screen opens.
     */
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // unbind() may run only once; the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.tvEmpty = null;
    }
}
