/*
 * Fills SecondReportActivity's list and text input from its layout and forwards debounced taps on
 * the submit button to the activity's no-argument onViewClicked. unbind clears the two fields and
 * the button's listener, and it throws if run a second time.
 */
package com.callevo.inverter.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds SecondReportActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class SecondReportActivity_ViewBinding implements Unbinder {
  private SecondReportActivity target;

  private View btnSubmitReportView;

  public SecondReportActivity_ViewBinding(SecondReportActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecondReportActivity_ViewBinding(final SecondReportActivity target, View source) {
    this.target = target;

    View view;
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'mEtReportContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_report, "method 'onViewClicked'");
    btnSubmitReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no parameter, and the submit
        // button is the only click source bound.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SecondReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportLv = null;
    target.mEtReportContent = null;

    // Removing the listener drops the button's hold on the anonymous class, which references the
    // activity.
    btnSubmitReportView.setOnClickListener(null);
    btnSubmitReportView = null;
  }
}
