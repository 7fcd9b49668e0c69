/*
 * Binds the profile screen: eleven views become fields of the fragment, and nineteen views forward
 * taps to its one onViewClicked, five of them both. For those five, the view is looked up once,
 * cast where the field needs a subtype, then given its listener. The other fourteen exist only in
 * this binding's own fields, kept so unbind() can remove their listeners. unbind() reverses the
 * constructor and may run only once.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.inverter.R;

/**
 * Binds MineFragment's views and sends their clicks to onViewClicked; unbind() clears them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind() can detach the listener; the next eighteen fields do the same for the
   * other click sources.
   */
  private View idIvHeadPortraitView;

  private View tvNoLoginView;

  private View idRlMemberView;

  private View idRlMineIntroductionView;

  private View idRlMineAdministratorsView;

  private View idLlMineNewsView;

  private View idRlMineSetUpView;

  private View idTvMemberView;

  private View idLlBusinessServiceCustomerServiceView;

  private View idRlMineDataView;

  private View idRlMineCircleView;

  private View llDiscountView;

  private View llOrderView;

  private View mllSpotGoodsView;

  private View mllMyPurchaseView;

  private View clSupplyDemandView;

  private View clCircleView;

  private View clVideoCollectView;

  private View tvMyVideoView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException here, with the quoted
    // text naming what the binding wanted.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    idIvHeadPortraitView = view;
    // All these listeners share one static enabled flag that is re-set on a later main-thread
    // pass, so two taps in the same pass, even on different views here, call onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view itself, which is how its nineteen sources are
        // told apart.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields get no listener and need no entry among the binding's View fields.
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.id_tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
    target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
    target.llOkLogin = Utils.findRequiredViewAsType(source, R.id.llOkLogin, "field 'llOkLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNoLogin, "field 'tvNoLogin' and method 'onViewClicked'");
    // castView checks the class; a view of another type throws IllegalStateException.
    target.tvNoLogin = Utils.castView(view, R.id.tvNoLogin, "field 'tvNoLogin'", TextView.class);
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // id_rl_member and llVip are typed View on the fragment, so the found view is assigned as is,
    // with no castView step.
    view = Utils.findRequiredView(source, R.id.id_rl_member, "field 'id_rl_member' and method 'onViewClicked'");
    target.id_rl_member = view;
    idRlMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field llVip is the view with id id_rl_mine_introduction; its clicks reach onViewClicked
    // under that id.
    view = Utils.findRequiredView(source, R.id.id_rl_mine_introduction, "field 'llVip' and method 'onViewClicked'");
    target.llVip = view;
    idRlMineIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
    // ConstraintLayout here must match the view's real class in the layout, or castView fails.
    target.mRlMyAdministrators = Utils.castView(view, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators'", ConstraintLayout.class);
    idRlMineAdministratorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each view is click-only, and the binding's field is its single reference.
    view = Utils.findRequiredView(source, R.id.id_ll_mine_news, "method 'onViewClicked'");
    idLlMineNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_set_up, "method 'onViewClicked'");
    idRlMineSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_member, "method 'onViewClicked'");
    idTvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_business_service_customer_service, "method 'onViewClicked'");
    idLlBusinessServiceCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_data, "method 'onViewClicked'");
    idRlMineDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_circle, "method 'onViewClicked'");
    idRlMineCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_discount through tvMyVideo follow the same click-only pattern; adding one needs a View
    // field here, a findRequiredView call and a matching pair in unbind().
    view = Utils.findRequiredView(source, R.id.ll_discount, "method 'onViewClicked'");
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mllSpotGoods, "method 'onViewClicked'");
    mllSpotGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mllMyPurchase, "method 'onViewClicked'");
    mllMyPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clSupplyDemand, "method 'onViewClicked'");
    clSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clCircle, "method 'onViewClicked'");
    clCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clVideoCollect, "method 'onViewClicked'");
    clVideoCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyVideo, "method 'onViewClicked'");
    tvMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before the rest makes a repeated unbind() throw IllegalStateException at
    // once.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eleven fragment fields set in the constructor are cleared; later use of them on the
    // fragment throws NullPointerException.
    target.mIvHeadPortrait = null;
    target.mTvCorporateName = null;
    target.mTvUserName = null;
    target.mGradenameTv = null;
    target.mRemainingTv = null;
    target.llOkLogin = null;
    target.tvNoLogin = null;
    target.tvPhone = null;
    target.id_rl_member = null;
    target.llVip = null;
    target.mRlMyAdministrators = null;

    // Each anonymous listener captures the fragment, so removing it breaks the view's path back to
    // the fragment. The five views that were also fields are reached through the binding's copies,
    // because the fragment's fields were already nulled above.
    idIvHeadPortraitView.setOnClickListener(null);
    idIvHeadPortraitView = null;
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    idRlMemberView.setOnClickListener(null);
    idRlMemberView = null;
    idRlMineIntroductionView.setOnClickListener(null);
    idRlMineIntroductionView = null;
    idRlMineAdministratorsView.setOnClickListener(null);
    idRlMineAdministratorsView = null;
    idLlMineNewsView.setOnClickListener(null);
    idLlMineNewsView = null;
    idRlMineSetUpView.setOnClickListener(null);
    idRlMineSetUpView = null;
    idTvMemberView.setOnClickListener(null);
    idTvMemberView = null;
    idLlBusinessServiceCustomerServiceView.setOnClickListener(null);
    idLlBusinessServiceCustomerServiceView = null;
    idRlMineDataView.setOnClickListener(null);
    idRlMineDataView = null;
    idRlMineCircleView.setOnClickListener(null);
    idRlMineCircleView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    mllSpotGoodsView.setOnClickListener(null);
    mllSpotGoodsView = null;
    mllMyPurchaseView.setOnClickListener(null);
    mllMyPurchaseView = null;
    clSupplyDemandView.setOnClickListener(null);
    clSupplyDemandView = null;
    clCircleView.setOnClickListener(null);
    clCircleView = null;
    clVideoCollectView.setOnClickListener(null);
    clVideoCollectView = null;
    // Last pair; a new click source needs its own pair here, or its listener keeps the fragment
    // reachable.
    tvMyVideoView.setOnClickListener(null);
    tvMyVideoView = null;
  }
}
