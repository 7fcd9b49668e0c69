/*
 * Finds MyWebActivity's progress bar and web view under the given root and stores them in the
 * activity's fields. There are no click handlers, so unbind only nulls the two fields, and a
 * second call throws.
 */
package com.callevo.inverter.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds MyWebActivity's views; unbind() clears them.
 */
public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  public MyWebActivity_ViewBinding(MyWebActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWebActivity_ViewBinding(MyWebActivity target, View source) {
    this.target = target;

    target.mClausePb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mClausePb'", ProgressBar.class);
    target.mClauseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mClauseWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClausePb = null;
    target.mClauseWebview = null;
  }
}
