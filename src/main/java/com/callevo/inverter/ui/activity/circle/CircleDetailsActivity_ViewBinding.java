/*
 * Wires CircleDetailsActivity's views and click handlers to its fields, and undoes that wiring on
 * unbind. The constructor looks up each view under a root and stores it in a field of the
 * activity. It gives the collect, share and comment views a listener that forwards to
 * onViewClicked. unbind then nulls those fields and detaches the listeners, and it may run only
 * once.
 */
package com.callevo.inverter.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.youth.banner.Banner;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private CircleDetailsActivity target;

  /**
   * Kept only so unbind can detach the listeners; share and comment have no field on the activity.
   */
  private View viewShare;
  private View viewCollect;
  private View viewComment;

  public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
    // Searches the whole window, so every view set by setContentView is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws at once, with the quoted field name in the
    // message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_circle_details_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_title, "field 'mTvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_details_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mRecyclerViewComments = Utils.findRequiredViewAsType(source, R.id.rv_circle_details_comments, "field 'mRecyclerViewComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_circle_details_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_circle_details_collect, "field 'mTvCollect'", TextView.class);
    viewCollect = view;
    // All three listeners debounce rapid repeat taps and pass the tapped view itself to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_details_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_details_comment, "method 'onViewClicked'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mBanner = null;
    target.mTvCommentNum = null;
    target.mRecyclerViewComments = null;
    target.mTvCollect = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, and then the
    // views are released.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
