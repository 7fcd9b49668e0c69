/*
 * Looks up the progress bar and WebView that AdClickActivity uses and assigns them to its fields.
 * Lookup fails with the quoted field name if either view is missing or of another type. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.callevo.inverter.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

public class AdClickActivity_ViewBinding implements Unbinder {
    private AdClickActivity target;

    /**
     * Binds against the activity's window decor view.
     */
    public AdClickActivity_ViewBinding(AdClickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdClickActivity_ViewBinding(AdClickActivity target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AdClickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mWebView = null;
    }
}
