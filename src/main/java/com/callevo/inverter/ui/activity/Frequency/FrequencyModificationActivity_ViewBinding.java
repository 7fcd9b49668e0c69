/*
 * Connects fields of FrequencyModificationActivity to views of its layout and sends clicks on five
 * of them to target.onViewClicked(View). Each view is found by resource id under the given root
 * and cast to the field's type; the clickable ones are also kept in the binding's own fields so
 * unbind can detach their listeners. unbind may run once: it nulls the activity fields and
 * listeners, and a repeat call throws IllegalStateException.
 */
package com.callevo.inverter.ui.activity.Frequency;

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

public class FrequencyModificationActivity_ViewBinding implements Unbinder {
  private FrequencyModificationActivity target;

  private View view2131231144;

  private View view2131230908;

  private View view2131231129;

  private View view2131230926;

  private View view2131230839;

  public FrequencyModificationActivity_ViewBinding(FrequencyModificationActivity target) {
    // Searches the activity window's decor view, so the content layout must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type makes the Utils helpers throw IllegalStateException with the
   * quoted description, so the layout has to keep every id listed here with a matching type.
   */
  public FrequencyModificationActivity_ViewBinding(final FrequencyModificationActivity target, View source) {
    this.target = target;

    View view;
    target.llSavePic = Utils.findRequiredViewAsType(source, R.id.llSavePic, "field 'llSavePic'", LinearLayout.class);
    target.llSaveVideo = Utils.findRequiredViewAsType(source, R.id.llSaveVideo, "field 'llSaveVideo'", LinearLayout.class);
    // tvUnit is both a field and clickable, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // etPinPai is bound as a TextView and is clickable, unlike the EditText fields that follow.
    view = Utils.findRequiredView(source, R.id.etPinPai, "field 'etPinPai' and method 'onViewClicked'");
    target.etPinPai = Utils.castView(view, R.id.etPinPai, "field 'etPinPai'", TextView.class);
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are plain EditText fields with no click handling.
    target.etXingHao = Utils.findRequiredViewAsType(source, R.id.etXingHao, "field 'etXingHao'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.etVolume, "field 'etVolume'", EditText.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // id_btn_release only forwards clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyModificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, which is what makes the check above reject
    // a second call.
    this.target = null;

    target.llSavePic = null;
    target.llSaveVideo = null;
    target.tvUnit = null;
    target.mTvClassification = null;
    target.mEtTitle = null;
    target.etPinPai = null;
    target.etXingHao = null;
    target.etVolume = null;
    target.etDetails = null;
    target.mIvVideoUrl = null;
    target.recyclerView = null;

    // Each clickable view drops its listener, which holds the activity, before the reference is
    // released.
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
