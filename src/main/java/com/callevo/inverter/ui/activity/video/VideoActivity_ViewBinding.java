/*
 * Butter Knife binding that assigns VideoActivity's RecyclerView and SmartRefreshLayout from the
 * inflated views by id, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view. unbind works once; a second call throws because target is already null.
 */
package com.callevo.inverter.ui.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Class: VideoActivity_ViewBinding
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or of another type; the
    // quoted field name goes into that error message.
    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'rvTiktok'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTiktok = null;
    target.mSmartRefreshLayout = null;
  }
}
