/*
 * Connects OrderDetailActivity's text views and its confirm button to the laid-out view tree, with
 * button clicks going to onViewClicked. unbind() nulls every field and removes the click listener.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds OrderDetailActivity's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View btnOkView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or has the wrong view type, naming the field
   * in the message, so a broken layout fails when the screen opens.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tvStateTime, "field 'tvStateTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOkTime = Utils.findRequiredViewAsType(source, R.id.tv_ok_time, "field 'tvOkTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // btn_ok is both a field and a click target. The lookup first finds it as a plain View, and
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // Kept separately so unbind() can still remove the listener after target.btnOk has been
    // nulled.
    btnOkView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // unbind() works only once; the cleared target makes a repeat call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStateTime = null;
    target.tvTime = null;
    target.tvOrderNumber = null;
    target.tvVipType = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.tvRealPrice = null;
    target.tvVipInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOkTime = null;
    target.tvPayTime = null;
    target.btnOk = null;
    target.textView21 = null;

    // The listener is removed last, through the stored view, so the button no longer refers to the
    // unbound activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
