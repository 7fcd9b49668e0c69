package com.callevo.inverter.ui.activity.mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.R;
import com.callevo.inverter.adapter.DiscountAdapter;
import com.callevo.inverter.entity.mine.DiscountBean;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;

/**
 * 我的优惠券: the user's coupons, 10 a page, through DiscountAdapter. Opened from the mine tab
 * (where "MINE"), 去使用 on a usable coupon opens OpenMemberActivity, where coupons are used.
 */
public class MyDiscountListActivity extends PagedListActivity<DiscountBean> {

    public MyDiscountListActivity() {
        super("我的优惠券", "/mine/getCouponList", DiscountBean.class);
    }

    @Override
    DiscountAdapter createAdapter(RecyclerView recyclerView) {
        DiscountAdapter adapter = new DiscountAdapter();
        if ("MINE".equals(getIntent().getStringExtra("where"))) {
            adapter.addChildClickViewIds(R.id.tv_use);
            adapter.setOnItemChildClickListener((a, view, position) -> {
                if ("0".equals(adapter.getItem(position).getUseStatus())) {
                    startActivity(new Intent(mActivity, OpenMemberActivity.class));
                }
            });
        }
        return adapter;
    }
}
