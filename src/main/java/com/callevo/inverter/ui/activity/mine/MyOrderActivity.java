/*
 * Pages the user's orders from /mine/getOrderList through PagedListActivity, which receives the
 * title, the path and the row type. This class only supplies the row adapter and the list divider.
 * Tapping a row opens the order detail screen with the order's id and its numeric type.
 */
package com.callevo.inverter.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.R;
import com.callevo.inverter.entity.mine.OrderBean;
import com.callevo.inverter.utlis.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;

/**
 * 我的订单: the user's orders, 10 a page; a row opens OrderDetailActivity (id, type 1 member / 2 fused).
 */
public class MyOrderActivity extends PagedListActivity<OrderBean> {

    public MyOrderActivity() {
        super("我的订单", "/mine/getOrderList", OrderBean.class);
    }

    @Override
    BaseQuickAdapter<OrderBean, BaseViewHolder> createAdapter(RecyclerView recyclerView) {
        BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean item) {
                // Uses the member type description as the row name, or the fused-member name when
                // the description is empty.
                holder.setText(R.id.tv_order_name, StringUtils.isEmpty(item.getMemberTypeDesc()) ? item.getMemberFuseName() : item.getMemberTypeDesc())
                        .setText(R.id.tv_order_status, item.getPayStatus())
                        .setText(R.id.tv_order_no, "订单号：" + item.getOrderNo())
                        .setText(R.id.tv_order_time, DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tv_order_price, "¥" + item.getPaidPrice());
            }
        };
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderBean order = orderAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", order.getId());
            // The type must be a numeric string, because Integer.parseInt throws
            // NumberFormatException on null or on non-digits.
            bundle.putInt("type", Integer.parseInt(order.getType()));
            UiManager.startActivity(mActivity, OrderDetailActivity.class, bundle);
        });
        // The divider is added to the list that createAdapter receives, so each list built through
        // this method gets it once.
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        return orderAdapter;
    }
}
