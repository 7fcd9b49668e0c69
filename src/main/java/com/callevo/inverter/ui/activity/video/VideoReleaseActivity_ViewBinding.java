/*
 * Binds a VideoReleaseActivity to its layout. The constructor fills the description box and the
 * video tile in the activity. It sends clicks on the tile and on the release button to
 * onViewClicked(View), which branches on the view's id. unbind() nulls both fields and detaches
 * both listeners. It throws on a second call, because target is cleared on the first.
 */
package com.callevo.inverter.ui.activity.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.callevo.inverter.view.CusNumEditText;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
    private VideoReleaseActivity target;
    /**
     * The tile, the same object as mIvVideoUrl; kept so unbind() can remove its click listener.
     */
    private View view7f090128;
    /**
     * The release button has no activity field, so this reference is kept only for unbind().
     */
    private View view7f090129;

    public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
        this.target = target;

        View view;
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.video_release_content_et, "field 'mContentEt'", CusNumEditText.class);
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both listeners call the same method, so the view passed as p0 is what tells the tile and
        // the button apart.
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        view7f090129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentEt = null;
        target.mIvVideoUrl = null;

        view7f090128.setOnClickListener(null);
        view7f090128 = null;
        view7f090129.setOnClickListener(null);
        view7f090129 = null;
    }
}
