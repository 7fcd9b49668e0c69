/*
 * Connects PopularCompanyDetailsActivity to its layout. The constructor looks up every annotated
 * view by id, assigns it to the activity's matching field, and routes the four click targets to
 * onViewClicked; unbind later reverses all of this. findRequiredViewAsType and findRequiredView
 * throw an exception naming the field or method when a view is absent or of the wrong type, so the
 * layout must contain each id. Binding must happen before any field is used, and unbind may run
 * only once.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;
import com.youth.banner.Banner;

public class PopularCompanyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private PopularCompanyDetailsActivity target;

  /**
   * The click target views are kept only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View rlShareView;

  private View imageView6View;

  private View rlWeChartView;

  public PopularCompanyDetailsActivity_ViewBinding(PopularCompanyDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PopularCompanyDetailsActivity_ViewBinding(final PopularCompanyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mAdBanner'", Banner.class);
    target.mCompanyImageView = Utils.findRequiredViewAsType(source, R.id.mCompanyImageView, "field 'mCompanyImageView'", ImageView.class);
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.mUserImageView, "field 'mUserImageView'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    // The view with id tvCompanyBusiness1 goes into the tvCompanyDetails field, so the field and
    // id names differ.
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness1, "field 'tvCompanyDetails'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness, "field 'tvCompanyBusiness'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the pending one is
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShare, "method 'onViewClicked'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
    imageView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeChart, "method 'onViewClicked'");
    rlWeChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PopularCompanyDetailsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and clearing the listeners drops their references
    // back to the activity.
    target.mBanner = null;
    target.mAdBanner = null;
    target.mCompanyImageView = null;
    target.mUserImageView = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvCompanyDetails = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCompanyBusiness = null;
    target.mRecyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    imageView6View.setOnClickListener(null);
    imageView6View = null;
    rlWeChartView.setOnClickListener(null);
    rlWeChartView = null;
  }
}
