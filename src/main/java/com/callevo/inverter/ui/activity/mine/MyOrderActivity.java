package com.callevo.inverter.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.mine.OrderBean;
import com.callevo.inverter.entity.mine.OrderListBean;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的订单: the user's orders, 10 a page; a row opens OrderDetailActivity (id, type 1 member / 2 fused).
 */
public class MyOrderActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private BaseQuickAdapter<OrderBean, BaseViewHolder> orderAdapter;
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_layout_collection_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout_collection);
        orderAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean item) {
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
            bundle.putInt("type", Integer.parseInt(order.getType()));
            UiManager.startActivity(mActivity, OrderDetailActivity.class, bundle);
        });
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view_collection);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("我的订单")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.resetNoMoreData();
                loadData(0);
            }
        });
    }

    /**
     * Page 0 replaces the list, a later page is appended.
     */
    private void loadData(int toPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", toPage + "");
        map.put("size", "10");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getOrderList"))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("我的订单" + e);
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的订单" + response);
                OrderListBean bean = JSON.parseObject(response, OrderListBean.class);
                if (!"000".equals(bean.getCode())) {
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                    return;
                }
                page = toPage;
                if (toPage == 0) {
                    orderAdapter.setList(bean.getData().getContent());
                } else {
                    orderAdapter.addData(bean.getData().getContent());
                }
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                if (bean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
