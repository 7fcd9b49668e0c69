/*
 * Connects ShareActivity's fields and click handler to the inflated layout. The constructor finds
 * the two text views and three clickable views, and each click goes to onViewClicked through a
 * debouncing listener. unbind reverses all of this. The three View fields are kept only so unbind
 * can remove their listeners.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds ShareActivity's title and description; the two share targets and cancel go to
 * onViewClicked.
 */
public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View viewFriend;
    private View viewMoments;
    private View viewCancel;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // Using the window's decor view as the search root requires the activity's layout to be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an error naming the field if the id is missing from the
        // layout or the view has a different type.
        target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
        target.tvShareDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'tvShareDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat_friend, "method 'onViewClicked'");
        viewFriend = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a double tap does not send two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_moments, "method 'onViewClicked'");
        viewMoments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // target also serves as the bound flag, so a second unbind throws instead of touching
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShareTitle = null;
        target.tvShareDesc = null;

        // Removing each listener means the views no longer hold the anonymous listener, which
        // references the activity.
        viewFriend.setOnClickListener(null);
        viewFriend = null;
        viewMoments.setOnClickListener(null);
        viewMoments = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
