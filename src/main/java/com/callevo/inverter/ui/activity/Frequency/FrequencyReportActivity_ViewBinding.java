/*
 * Binds FrequencyReportActivity's text field and list to its layout and sends submit-button clicks
 * to onViewClicked() through a debouncing listener; unbind clears them once, and a repeat call
 * throws IllegalStateException.
 */
package com.callevo.inverter.ui.activity.Frequency;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

public class FrequencyReportActivity_ViewBinding implements Unbinder {
  private FrequencyReportActivity target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View view2131230831;

  public FrequencyReportActivity_ViewBinding(FrequencyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both fields and the button are required, so a missing id or wrong view type throws
   * IllegalStateException here.
   */
  public FrequencyReportActivity_ViewBinding(final FrequencyReportActivity target, View source) {
    this.target = target;

    View view;
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'mEtReportContent'", EditText.class);
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw.
    this.target = null;

    target.mEtReportContent = null;
    target.mReportLv = null;

    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
