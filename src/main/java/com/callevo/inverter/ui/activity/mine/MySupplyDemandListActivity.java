/*
 * Shows the signed-in user's own supply or demand posts as a paged list, filtered by a
 * review-status tab and a supply/demand toggle. First load, pull-to-refresh, each filter change
 * and each SupplyDemandRefreshBus event reset page to 0 and call loadData, while load-more
 * increments page and calls it again. loadData reads the shared fields dealStatus, category,
 * supplyType and page at call time. Its callback uses the refresh and loadMore flags to replace or
 * append the adapter's data. Tapping a row opens one of two detail screens, chosen by type.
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
import com.callevo.inverter.adapter.home.FrequencyDemandAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.callevo.inverter.entity.supply.SupplyDemandListBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondDetailsActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的供需列表
 */
public class MySupplyDemandListActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;

    /**
     * Created in setSupplyRecyclerAdapter before the first request. loadData's callback replaces
     * or appends its data, and the row click reads getData() by position.
     */
    FrequencyDemandAdapter supplyRecyclerAdapter;
    /**
     * These flags tell the response handler to append (loadMore) or replace (refresh) the list.
     * They are set just after loadData() is called, so this relies on the callback running later.
     * Both are cleared after every response or error.
     */
    boolean loadMore = false;
    boolean refresh = false;

    /**
     * Taken from the launching intent's "supplyType" extra in initView and sent unchanged with
     * every request; it is null when the extra is absent.
     */
    String supplyType = "";
    /**
     * Request filter switched by onViewClicked: "2" with the supply button (type 1), "3" with the
     * demand button (type 2). It starts at "2", matching type's initial value 1.
     */
    String category = "2";
    String title = "";

    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;

    /**
     * Zero-based page index sent as "page". Every refresh resets it to 0 and each load-more adds
     * one, so after three load-mores the request carries page=3 with size=10.
     */
    private int page = 0;
    /**
     * Review-status filter sent as "dealStatus", set to "0", "32" or "-1" from the selected tab.
     */
    private String dealStatus = "";

    @OnClick({R.id.tvSupply, R.id.tvDemand})
    public void onViewClicked(View view) {
        // Each branch sets type and category before autoRefresh, because the refresh it starts
        // calls loadData, which reads category; with the order swapped, the request would use the
        // previous category. The colours and backgrounds swap so only the chosen button looks
        // active.
        switch (view.getId()) {
            case R.id.tvSupply:
                type = 1;
                tvSupply.setTextColor(getResources().getColor(R.color.white));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
                tvDemand.setTextColor(getResources().getColor(R.color.gray_99));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
                category = "2";
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.tvDemand:
                type = 2;
                tvSupply.setTextColor(getResources().getColor(R.color.gray_99));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
                tvDemand.setTextColor(getResources().getColor(R.color.white));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
                category = "3";
                mSmartRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_supply_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // title becomes the header text in initTitle. A missing extra gives null for either field.
        title = getIntent().getStringExtra("title");
        supplyType = getIntent().getStringExtra("supplyType");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setTabLayoutView();
    }

    /**
     * Builds three fixed tabs from mTitleDatas and selects the first, with its status "0". Their
     * texts are matched again in onTabSelected to pick dealStatus.
     */
    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//TabLayout模式
        mTabList = new ArrayList<>();
        mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(2)));
        mTabLayout.addTab(mTabList.get(0));
        mTabLayout.addTab(mTabList.get(1));
        mTabLayout.addTab(mTabList.get(2));
        mTabLayout.selectTab(mTabList.get(0));
        dealStatus = "0";

    }

    @Override
    protected void initTitle() {
        // The back image's listener is this activity, whose onClick finishes it.
        TitleBuilderView titleBuilderView = new TitleBuilderView(mActivity);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText(title);
    }

    @Override
    protected void initData() {
        // The adapter is attached before loadData so the response handler has a list to fill.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();
        refresh = true;
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new FrequencyDemandAdapter();
        mRecyclerView.setAdapter(supplyRecyclerAdapter);
        // position indexes the adapter's current data, and that post's id is passed as "supplyId".
        // type 1 opens FrequencyDetailsActivity; any other value opens SecondDetailsActivity.
        supplyRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyRecyclerAdapter.getData().get(position).getId());
            if (type == 1) {
                UiManager.startActivity(mActivity, FrequencyDetailsActivity.class, bundle);
            } else {
                UiManager.startActivity(mActivity, SecondDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before loadData so the request asks for the next page. loadMore,
                // set right after, makes the response append.
                page++;
                loadData();
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data state re-enables load-more after an earlier isLast
                // response. page goes back to 0, and refresh makes the response replace the list.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The status is chosen by comparing the tab's text with mTitleDatas: the first
                // title gives "0", the second "32", the third "-1". Text matching none leaves
                // dealStatus as it was. autoRefresh then reloads from page 0 with the chosen
                // status.
                String s = tab.getText().toString();
                if (mTitleDatas.get(0).equals(s)) {
                    dealStatus = "0";
                } else if (mTitleDatas.get(1).equals(s)) {
                    dealStatus = "32";
                } else if (mTitleDatas.get(2).equals(s)) {
                    dealStatus = "-1";
                }
                mSmartRefreshLayout.autoRefresh();
            }

        });

    }


    /**
     * Sends a GET with the current filters, page size 10 and the stored access token in the
     * Authorization header. The callback arrives later and applies the page according to the
     * refresh and loadMore flags.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("dealStatus", dealStatus);
        map.put("page", page + "");
        map.put("supplyType", supplyType);
        map.put("category", category);
        LogUtils.i(map.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getSupplyList"))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的供求列表" + e.toString());
                        refresh = false;
                        loadMore = false;
                        // Both finish calls are made whichever action started the request, so this
                        // handler need not know which one did.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("我的供求列表" + response);
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        List<SupplyDemandBean> supplyDemandBeansList = supplyDemandListBean.getData().getContent();
                        // A refresh replaces the adapter's list with this page and a load-more
                        // appends it. Both flags are then cleared for the next request.
                        if (refresh) {
                            supplyRecyclerAdapter.setNewInstance(supplyDemandBeansList);
                        }
                        if (loadMore) {
                            supplyRecyclerAdapter.addData(supplyDemandBeansList);
                        }
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // When the server marks this page as last, load-more stays disabled until
                        // resetNoMoreData is called by onRefresh or onEvent.
                        if (supplyDemandListBean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }


                    }
                });
    }

    /**
     * Picks the detail screen a row opens: 1 after the supply button, 2 after the demand button.
     * It starts at 1, matching category "2".
     */
    int type = 1;


    /**
     * Listener for the title's back image, set in initTitle; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Runs on the main thread whenever a SupplyDemandRefreshBus is posted. It reloads the first
     * page with the current tab and category, with load-more allowed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        mSmartRefreshLayout.resetNoMoreData();
        page = 0;
        loadData();
        refresh = true;
    }

}
