/*
 * Lists supply and demand listings for moderators, filtered by category, supply type and tab, with
 * pull-to-refresh and paging. Every filter change, tab switch, refresh and return to the screen
 * goes through reload, which restarts at page 0; load more bumps page and calls loadData directly.
 * loadData builds the query from the shared filter fields and tags each request with a counter, so
 * only the latest answer changes the list. Tapping a row opens a detail screen chosen by the
 * current category.
 */
package com.callevo.inverter.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.callevo.inverter.entity.supply.SupplyDemandListBean;
import com.callevo.inverter.ui.activity.Frequency.SupplyDemandAdministrationDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondAdministrationDetailsActivity;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 审核管理：待审核与已屏蔽的供求，按分类和供应/采购分页
 */
public class AdministratorsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;

    /**
     * Passed to the adapter and mutated in place before notifyDataSetChanged, so the same list
     * object must be kept.
     */
    private final List<SupplyDemandBean> list = new ArrayList<>();
    private SupplyDemandAdministrationRecyclerAdapter adapter;
    /** "2" new converters, "3" second-hand. */
    private String category = "2";
    /** "2" supply, "4" purchase. */
    private String supplyType = "2";
    /** Tab 0 lists the listings waiting for review, tab 1 the approved ones that are shielded. */
    private int tab = 0;
    /**
     * Zero-based page of the last request. At response time it still equals the page of the latest
     * request, since every change to it is followed by a new request.
     */
    private int page = 0;
    /** Only the answer to the latest request is shown (a toggle may come while a page loads). */
    private int requests = 0;

    @OnClick({R.id.tvNew, R.id.tvSecond, R.id.tvSupply, R.id.tvDemand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNew:
                category = "2";
                select(tvNew, tvSecond);
                break;
            case R.id.tvSecond:
                category = "3";
                select(tvSecond, tvNew);
                break;
            case R.id.tvSupply:
                supplyType = "2";
                select(tvSupply, tvDemand);
                break;
            case R.id.tvDemand:
                supplyType = "4";
                select(tvDemand, tvSupply);
                break;
        }
        reload();
    }

    /**
     * The selected toggle gets white text on the true background, the other gets gray text on the
     * false one.
     */
    private void select(TextView on, TextView off) {
        on.setTextColor(getResources().getColor(R.color.white));
        on.setBackgroundResource(R.drawable.supply_demand_true);
        off.setTextColor(getResources().getColor(R.color.gray_99));
        off.setBackgroundResource(R.drawable.supply_demand_false);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        adapter = new SupplyDemandAdministrationRecyclerAdapter(mActivity, list);
        // The detail screen is chosen by the category selected at tap time: "2" opens the
        // new-converter screen and anything else the second-hand one. The row's id goes under
        // "supplyId".
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", list.get(position).getId());
            UiManager.startActivity(mActivity, "2".equals(category)
                    ? SupplyDemandAdministrationDetailsActivity.class : SecondAdministrationDetailsActivity.class, bundle);
        });
        mRecyclerView.setAdapter(adapter);
        // The tab order must match the tab field: position 0 is the review tab, position 1 the
        // shielded one.
        mTabLayout.addTab(mTabLayout.newTab().setText("待审核"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已屏蔽"));
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("审核管理");
    }

    @Override
    protected void initData() {
        // The first load uses the defaults: new converters, supply, review tab, page 0.
        reload();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page; the list is not cleared because page is no longer 0.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                tab = t.getPosition();
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {

            }
        });
    }

    /** A listing enabled, shielded, edited or deleted on the detail screen moves on the way back. */
    @Override
    protected void onRestart() {
        super.onRestart();
        reload();
    }

    private void reload() {
        // Re-enables load more, which a last page turns off.
        mSmartRefreshLayout.resetNoMoreData();
        page = 0;
        loadData();
    }

    private void loadData() {
        // Example: a toggle during a page load makes request 1 and then request 2; answer 1
        // arriving later fails the request check and is dropped.
        int request = ++requests;
        HashMap<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("page", page + "");
        map.put("category", category);
        map.put("supplyType", supplyType);
        // The tab field alone picks the status filters; tab 1 adds status, which tab 0 never
        // sends.
        map.put("dealStatus", tab == 0 ? "32" : "0");
        if (tab == 1) {
            map.put("status", "0");
        }
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only stop the spinners as failed; the list keeps what it had.
                        LogUtils.i("审核列表" + e.toString());
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("审核列表" + response);
                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Both spinners stop before the stale check, so a dropped answer still
                        // ends the indicator.
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        if (request != requests || !"000".equals(bean.getCode())) {
                            return;
                        }
                        // Page 0 replaces the list and any later page appends to it; old rows stay
                        // visible until the new first page arrives.
                        if (page == 0) {
                            list.clear();
                        }
                        list.addAll(bean.getData().getContent());
                        adapter.notifyDataSetChanged();
                        // The last page turns load more off until the next reload.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the title's back image uses this listener.
        finish();
    }
}
