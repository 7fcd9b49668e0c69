package com.callevo.inverter.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.adapter.DiscountAdapter;
import com.callevo.inverter.entity.mine.DiscountBean;

/**
 * 我的优惠券: the user's coupons, 10 a page, through DiscountAdapter.
 */
public class MyDiscountListActivity extends PagedListActivity<DiscountBean> {

    public MyDiscountListActivity() {
        super("我的优惠券", "/mine/getCouponList", DiscountBean.class);
    }

    @Override
    DiscountAdapter createAdapter(RecyclerView recyclerView) {
        return new DiscountAdapter();
    }
}
