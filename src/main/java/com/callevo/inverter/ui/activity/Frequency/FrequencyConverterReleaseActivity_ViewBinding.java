/*
 * Wires FrequencyConverterReleaseActivity's layout into thirteen view fields and routes clicks
 * from seven views to the one onViewClicked method, which tells them apart by view id. The
 * constructor looks up every view under the given root and fails at once if one is missing or has
 * the wrong type. Each clickable view is also kept in a field of its own, so that unbind can still
 * detach its listener after the activity's fields are nulled. unbind may run only once; a second
 * call throws.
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

/**
 * Binds FrequencyConverterReleaseActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class FrequencyConverterReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is caught.
   */
  private FrequencyConverterReleaseActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because unbind nulls those
   * fields first and still needs these views to remove their listeners.
   */
  private View etPinPaiView;

  private View tvUnitView;

  private View tvSupplyView;

  private View tvDemandView;

  private View idTvClassificationView;

  private View idIvVideoUrlView;

  private View idBtnReleaseView;

  public FrequencyConverterReleaseActivity_ViewBinding(FrequencyConverterReleaseActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public FrequencyConverterReleaseActivity_ViewBinding(final FrequencyConverterReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message; the lookup throws instead of returning
    // null, so every bound field is non-null once construction ends.
    view = Utils.findRequiredView(source, R.id.etPinPai, "field 'etPinPai' and method 'onViewClicked'");
    // castView throws, naming the field, if the view at this id is not a TextView.
    target.etPinPai = Utils.castView(view, R.id.etPinPai, "field 'etPinPai'", TextView.class);
    etPinPaiView = view;
    // A debounced click turns off every debounced listener until the main thread has turned them
    // back on, so a quick second tap on this or any other bound view is dropped rather than
    // running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call and are not kept in this class.
    target.etXingHao = Utils.findRequiredViewAsType(source, R.id.etXingHao, "field 'etXingHao'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.etVolume, "field 'etVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
    // Only the reference is bound; the layout manager and adapter are not set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llSavePic = Utils.findRequiredViewAsType(source, R.id.llSavePic, "field 'llSavePic'", LinearLayout.class);
    target.llSaveVideo = Utils.findRequiredViewAsType(source, R.id.llSaveVideo, "field 'llSaveVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSupply, "field 'tvSupply' and method 'onViewClicked'");
    target.tvSupply = Utils.castView(view, R.id.tvSupply, "field 'tvSupply'", TextView.class);
    tvSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDemand, "field 'tvDemand' and method 'onViewClicked'");
    target.tvDemand = Utils.castView(view, R.id.tvDemand, "field 'tvDemand'", TextView.class);
    tvDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    idTvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    idIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button gets no activity field, only a listener, so it is looked up for its click
    // alone.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    idBtnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyConverterReleaseActivity target = this.target;
    // The first unbind cleared target, so this is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above already holds if a later step throws.
    this.target = null;

    // Nulling these lets the activity drop its references into the view tree while the activity
    // object itself lives on.
    target.etPinPai = null;
    target.etXingHao = null;
    target.etVolume = null;
    target.tvUnit = null;
    target.etDetails = null;
    target.recyclerView = null;
    target.llSavePic = null;
    target.llSaveVideo = null;
    target.tvSupply = null;
    target.tvDemand = null;
    target.mTvClassification = null;
    target.mEtTitle = null;
    target.mIvVideoUrl = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    etPinPaiView.setOnClickListener(null);
    etPinPaiView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvSupplyView.setOnClickListener(null);
    tvSupplyView = null;
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
    idTvClassificationView.setOnClickListener(null);
    idTvClassificationView = null;
    idIvVideoUrlView.setOnClickListener(null);
    idIvVideoUrlView = null;
    idBtnReleaseView.setOnClickListener(null);
    idBtnReleaseView = null;
  }
}
