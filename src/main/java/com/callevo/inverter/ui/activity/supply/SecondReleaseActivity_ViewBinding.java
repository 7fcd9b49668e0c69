/*
 * Attaches SecondReleaseActivity's view fields to its layout and routes clicks from seven views to
 * the activity's onViewClicked(View). Six of the seven (tvSupply, tvDemand, tvUnit,
 * mTvClassification, etPinPai, mIvVideoUrl) are also activity fields, so each is looked up once,
 * cast, kept in a private field and given a debouncing listener. id_btn_release gets the listener
 * only. unbind() nulls every activity field the constructor set and then removes the seven
 * listeners, and the binding can be unbound only once.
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

public class SecondReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set here and cleared by unbind(), which uses the null to
   * detect a second call.
   */
  private SecondReleaseActivity target;

  /**
   * The seven view7f... fields exist only so unbind() can detach the listeners. Each is assigned
   * once, in the constructor, right after its lookup.
   */
  private View view7f0804a2;

  private View view7f08048f;

  private View view7f0804a6;

  private View view7f08022d;

  private View view7f080126;

  private View view7f0801ba;

  private View view7f08017e;

  /**
   * Uses the window's decor view as the root, so lookups only succeed once the activity's content
   * view is in place.
   */
  public SecondReleaseActivity_ViewBinding(SecondReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondReleaseActivity_ViewBinding(final SecondReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.llSavePic = Utils.findRequiredViewAsType(source, R.id.llSavePic, "field 'llSavePic'", LinearLayout.class);
    target.llSaveVideo = Utils.findRequiredViewAsType(source, R.id.llSaveVideo, "field 'llSaveVideo'", LinearLayout.class);
    // tvSupply and tvDemand both forward to the same handler. The activity can only distinguish
    // them by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    view7f0804a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemand, "field 'tvDemand' and method 'onViewClicked'");
    target.tvDemand = Utils.castView(view, R.id.tvDemand, "field 'tvDemand'", TextView.class);
    view7f08048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // etPinPai is bound as a TextView here, so the activity field must be declared as TextView or
    // a supertype for this assignment to compile.
    view = Utils.findRequiredView(source, R.id.etPinPai, "field 'etPinPai' and method 'onViewClicked'");
    target.etPinPai = Utils.castView(view, R.id.etPinPai, "field 'etPinPai'", TextView.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDeliveryTime = Utils.findRequiredViewAsType(source, R.id.etDeliveryTime, "field 'etDeliveryTime'", EditText.class);
    target.etServiceLife = Utils.findRequiredViewAsType(source, R.id.etServiceLife, "field 'etServiceLife'", EditText.class);
    // Every remaining lookup is required, so removing any of these ids from the layout makes
    // construction throw.
    target.etXingHao = Utils.findRequiredViewAsType(source, R.id.etXingHao, "field 'etXingHao'", EditText.class);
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
    // The release button needs no activity field; its click reaches onViewClicked with the button
    // itself.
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
    // Reading target into a local and clearing this.target up front makes a second unbind() throw
    // instead of nulling fields again.
    SecondReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSavePic = null;
    target.llSaveVideo = null;
    target.tvSupply = null;
    target.tvDemand = null;
    target.tvUnit = null;
    target.mTvClassification = null;
    target.mEtTitle = null;
    target.etPinPai = null;
    target.etDeliveryTime = null;
    target.etServiceLife = null;
    target.etXingHao = null;
    target.etVolume = null;
    target.etDetails = null;
    target.mIvVideoUrl = null;
    target.recyclerView = null;

    // Removing the listeners drops the view tree's hold on the activity, which each anonymous
    // listener keeps through the captured target.
    view7f0804a2.setOnClickListener(null);
    view7f0804a2 = null;
    view7f08048f.setOnClickListener(null);
    view7f08048f = null;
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
