/*
 * Wires the activity's ButterKnife fields and click handler to views in its layout, and undoes
 * that wiring in unbind. The constructor finds each required view, assigns the editor, the grid
 * and the video image, and sends clicks on the video image and the release button through
 * DebouncingOnClickListener to onViewClicked. unbind clears the target before anything else, so a
 * second call throws.
 */
package com.callevo.inverter.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.callevo.inverter.view.CusNumEditText;

public class CircleReleaseActivity_ViewBinding implements Unbinder {
    private CircleReleaseActivity target;
    private View view7f0801ba;
    private View view7f08017e;

    /**
     * Binds against the window's decor view, so the layout must already be set; a required view
     * that is missing makes the lookup fail.
     */
    public CircleReleaseActivity_ViewBinding(CircleReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
        this.target = target;

        View view;
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", CusNumEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The video image is both a field and a click target, so it is found once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        view7f0801ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        view7f08017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentEt = null;
        target.recyclerView = null;
        target.mIvVideoUrl = null;

        // Listeners are removed and view references dropped, so the views no longer hold or call
        // into the activity.
        view7f0801ba.setOnClickListener(null);
        view7f0801ba = null;
        view7f08017e.setOnClickListener(null);
        view7f08017e = null;
    }
}
