/*
 * Binds SecondModificationActivity's fields to its layout's views and wires five views to the
 * activity's onViewClicked(View) handler, which receives the tapped view and branches on it. Four
 * of the five (tvUnit, mTvClassification, etPinPai, mIvVideoUrl) are both activity fields and
 * click targets, so each is found once, cast and given a debouncing listener. id_btn_release only
 * gets a listener. The private View fields keep all five clickable views so that unbind() can
 * clear their listeners after nulling the activity's fields.
 */
package com.callevo.inverter.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

public class SecondModificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), whose null check uses it to reject a second call.
   */
  private SecondModificationActivity target;

  private View view7f0804a6;

  private View view7f08022d;

  private View view7f080126;

  private View view7f0801ba;

  private View view7f08017e;

  /**
   * Searches the window's decor view, so the activity's layout must already be inflated into the
   * window.
   */
  public SecondModificationActivity_ViewBinding(SecondModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondModificationActivity_ViewBinding(final SecondModificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.llSavePic = Utils.findRequiredViewAsType(source, R.id.llSavePic, "field 'llSavePic'", LinearLayout.class);
    target.llSaveVideo = Utils.findRequiredViewAsType(source, R.id.llSaveVideo, "field 'llSaveVideo'", LinearLayout.class);
    // The one found view is cast for the field, kept for unbind() and given the listener, so the
    // field and the click target are always the same instance.
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    view7f0804a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    target.etDeliveryTime = Utils.findRequiredViewAsType(source, R.id.etDeliveryTime, "field 'etDeliveryTime'", EditText.class);
    target.etServiceLife = Utils.findRequiredViewAsType(source, R.id.etServiceLife, "field 'etServiceLife'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etPinPai, "field 'etPinPai' and method 'onViewClicked'");
    target.etPinPai = Utils.castView(view, R.id.etPinPai, "field 'etPinPai'", EditText.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etXingHao is cast to TextView here, while the release binding casts the same id to EditText.
    // Each cast only needs the layout's view to be an instance of that class, and EditText is a
    // TextView.
    target.etXingHao = Utils.findRequiredViewAsType(source, R.id.etXingHao, "field 'etXingHao'", TextView.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.etVolume, "field 'etVolume'", EditText.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view7f0801ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The release button has no activity field. Its click still reaches onViewClicked, with the
    // button passed as the view.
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
    // Clearing this.target first makes a repeated unbind() fail fast with IllegalStateException.
    SecondModificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSavePic = null;
    target.llSaveVideo = null;
    target.tvUnit = null;
    target.mTvClassification = null;
    target.mEtTitle = null;
    target.etDeliveryTime = null;
    target.etServiceLife = null;
    target.etPinPai = null;
    target.etXingHao = null;
    target.etVolume = null;
    target.etDetails = null;
    target.mIvVideoUrl = null;
    target.recyclerView = null;

    // A binding object exists only if the constructor finished, and by then all five kept views
    // were assigned, so these calls cannot hit null on the first unbind().
    view7f0804a6.setOnClickListener(null);
    view7f0804a6 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f0801ba.setOnClickListener(null);
    view7f0801ba = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
  }
}
