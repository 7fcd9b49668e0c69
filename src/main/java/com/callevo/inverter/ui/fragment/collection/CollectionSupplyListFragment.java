/*
 * Shows a paged list of the user's collected items, fetched from "/supply/collect/mine", with two
 * tabs that switch the requested category. setData, pull-to-refresh and load-more each set the
 * page and call loadData, then mark the request as a refresh or a load-more. The response callback
 * reads those flags to replace or append the adapter data, then clears both flags and stops the
 * refresh layout's animations. Tab clicks and SupplyDemandRefreshBus events call autoRefresh,
 * which runs onRefresh with the current category. Tapping an item opens a details screen chosen by
 * the current tab.
 */
package com.callevo.inverter.ui.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.home.HomeSupplyAdapter;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.supply.SupplyDemandListBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondDetailsActivity;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionSupplyListFragment extends BaseFragment{

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;

    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayoutCollection;

    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;

    //加载更多与刷新
    boolean loadMore=false,refresh=false;
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, load-more increments
     * it, and a failed load-more decrements it again. For example, page 1 is loaded, load-more
     * makes it 2, the request fails and it goes back to 1, so the next load-more asks for 2 again.
     */
    private int page=0;

    HomeSupplyAdapter supplyRecyclerAdapter;

    /**
     * Tab selector: 1 sends item taps to FrequencyDetailsActivity and 2 to SecondDetailsActivity.
     * onViewClicked always sets it together with category.
     */
    int type=1;
    /**
     * Request category: "2" goes with type 1 and "3" with type 2.
     */
    String category="2";

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // The divider added here stays, but setSupplyRecyclerAdapter later installs a new
        // LinearLayoutManager in place of this one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCollection.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCollection.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void setData() {
        // The adapter must exist before loadData, because the response callback writes into it.
        setSupplyRecyclerAdapter();
        page=0;
        loadData();
        // The flag is set after the request is started; it is read only in the asynchronous
        // callback, where it selects replacing the list.
        refresh=true;
    }

    //初始化适配器
    private void setSupplyRecyclerAdapter() {
        //创建LinearLayoutManager 对象,这里使用 RecyclerView 显示成上下滑动的效果
        mRecyclerViewCollection.setLayoutManager(new LinearLayoutManager(mActivity));
        //创建并设置 Adapter
        supplyRecyclerAdapter = new HomeSupplyAdapter();
        mRecyclerViewCollection.setAdapter(supplyRecyclerAdapter);

        //添加item点击事件的监听器
        supplyRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The id is read by position from the adapter's current list and passed to the details
            // screen as "supplyId".
            bundle.putString("supplyId",supplyRecyclerAdapter.getData().get(position).getId());
            if (type == 1) {
                UiManager.startActivity(mActivity, FrequencyDetailsActivity.class, bundle);
            }else {
                UiManager.startActivity(mActivity, SecondDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
                loadMore=true;
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier last-page response disabled it.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page=0;
                loadData();
                refresh=true;
            }
        });
    }


    @OnClick({R.id.tvSupply, R.id.tvDemand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSupply:
                type = 1;
                tvSupply.setTextColor(getResources().getColor(R.color.white));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
                tvDemand.setTextColor(getResources().getColor(R.color.gray_99));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
                category = "2";
                // autoRefresh goes through onRefresh, so the list reloads from page 0 with the
                // category just set.
                mSmartRefreshLayoutCollection.autoRefresh();
                break;
            case R.id.tvDemand:
                type = 2;
                tvSupply.setTextColor(getResources().getColor(R.color.gray_99));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
                tvDemand.setTextColor(getResources().getColor(R.color.white));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
                category = "3";
                mSmartRefreshLayoutCollection.autoRefresh();
                break;
        }
    }


    //加载收藏列表数据
    private void loadData() {
        Map<String, String> params = new HashMap();
        // Fixed page size of 10. supplyType is always "2"; only page and category vary between
        // calls.
        params.put("size", "10");
        params.put("page", page + "");

        params.put("category", category);
        params.put("supplyType", "2");

        LogUtils.i(params.toString());

        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));
        // The token is joined to "bearer" with no separator, and the result is sent as the
        // Authorization header.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("收藏供应列表" + e.toString());
                // A failed load-more asks for the same page next time.
                if (loadMore) page--;
                // Both flags are cleared and both animations are stopped, so that whichever of
                // refresh or load-more was running ends as failed.
                refresh = false;
                loadMore = false;
                mSmartRefreshLayoutCollection.finishRefresh(false);
                mSmartRefreshLayoutCollection.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("收藏供应列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // "000" is the success code. Any other code is routed to onError with the server
                // message, so a rejected load-more also rolls the page back.
                if ("000".equals(supplyDemandListBean.getCode())){
                    // A refresh replaces the whole list with this page, while a load-more appends
                    // it. If both flags were still set, the page would be shown and then appended
                    // again.
                    if (refresh) {
                        supplyRecyclerAdapter.setNewInstance(supplyDemandListBean.getData().getContent());
                    }
                    if (loadMore) {
                        supplyRecyclerAdapter.addData(supplyDemandListBean.getData().getContent());
                    }
                    refresh = false;
                    loadMore = false;
                    mSmartRefreshLayoutCollection.finishRefresh(true);
                    mSmartRefreshLayoutCollection.finishLoadMore(true);

                    // On the last page, load-more is disabled until the next onRefresh calls
                    // resetNoMoreData.
                    if (supplyDemandListBean.getData().isLast()) {
                        mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // No Call is available here, so null is passed; onError does not use it.
                    onError(null, new IllegalStateException(supplyDemandListBean.getMessage()), id);
                }
            }
        });

    }


    //收藏供应与求购数据刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Delivered on the main thread, because autoRefresh drives the refresh layout's views.
        mSmartRefreshLayoutCollection.autoRefresh();
    }
}
