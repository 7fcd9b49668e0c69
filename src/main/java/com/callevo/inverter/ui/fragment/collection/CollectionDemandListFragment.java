/*
 * Shows the user's collected supply items in a paged list, with two tabs that switch the category
 * sent to the server. setData and the refresh layout's callbacks set page and a mode flag, then
 * call loadData. Its callback replaces or appends the adapter's data and then closes the spinners.
 * The selected tab's type decides which details screen a tap opens. A tab switch or a
 * SupplyDemandRefreshBus event reloads the list from page 0.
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
import com.callevo.inverter.adapter.home.HomeDemandAdapter;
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

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionDemandListFragment extends BaseFragment {
    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    /**
     * Selected tab: 1 for tvSupply and 2 for tvDemand. It is read when an item is tapped.
     */
    int type = 1;
    HomeDemandAdapter demandAdapter;
    /**
     * Refresh replaces the adapter's data and loadMore appends to it. If neither is set, a
     * successful response leaves the data alone.
     */
    boolean loadMore = false;
    boolean refresh = false;
    private int page = 0;
    /**
     * Category sent with each request: "2" for the tvSupply tab and "3" for tvDemand. It is always
     * set together with type.
     */
    String category = "2";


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
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCollection.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCollection.setLayoutManager(manager);
    }

    @Override
    protected void setData() {
        // The adapter is bound before the first request, and refresh is set so that the first
        // response replaces its data.
        setDemandRecyclerAdapter();
        page = 0;
        loadData();
        refresh = true;
    }

    private void setDemandRecyclerAdapter() {
        // Replaces the layout manager set in initView with a new vertical one.
        mRecyclerViewCollection.setLayoutManager(new LinearLayoutManager(mActivity));
        demandAdapter = new HomeDemandAdapter();
        mRecyclerViewCollection.setAdapter(demandAdapter);
        // The target screen is chosen by type at the moment of the tap. The id comes from the
        // adapter's current data at that position.
        demandAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandAdapter.getData().get(position).getId());
            if (type == 1) {
                UiManager.startActivity(mActivity, FrequencyDetailsActivity.class, bundle);
            } else {
                UiManager.startActivity(mActivity, SecondDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                loadData();
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears a no-more-data state left by an earlier last page, so load-more works
                // again after a refresh or a tab switch.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * Page size is 10 and pages are zero-based. supplyType is always "4", and only category varies
     * with the tab.
     */
    private void loadData() {
        HashMap params = new HashMap();
        params.put("size", 10 + "");
        params.put("page", page + "");
        params.put("category", category);
        params.put("supplyType", "4");
        LogUtils.i(params.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));
        OkHttpUtils.get()
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("收藏求购列表" + e.toString());
                        // A failed load-more asks for the same page next time.
                        if (loadMore) page--;
                        refresh = false;
                        loadMore = false;
                        // Both spinners are closed as failed, since the callback does not know
                        // whether a refresh or a load-more started the request.
                        mSmartRefreshLayoutCollection.finishRefresh(false);
                        mSmartRefreshLayoutCollection.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i("收藏求购列表" + response);

                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Only code "000" updates the list; any other code ends as a failure.
                        if ("000".equals(bean.getCode())) {
                            if (refresh) {
                                // setNewInstance swaps in this page as the adapter's whole list.
                                // addData below appends it after the rows already shown.
                                demandAdapter.setNewInstance(bean.getData().getContent());
                            }
                            if (loadMore) {
                                demandAdapter.addData(bean.getData().getContent());
                            }
                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayoutCollection.finishRefresh(true);
                            mSmartRefreshLayoutCollection.finishLoadMore(true);
                            // After the last page the footer stops offering load-more until
                            // onRefresh resets it.
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Sends the refusal through onError, so page and the flags roll back
                            // the same way as after a network failure.
                            onError(null, new IllegalStateException(bean.getMessage()), id);
                        }
                    }
                });


    }

    /**
     * Switching tabs updates type, both tab styles and category together, then autoRefresh reloads
     * page 0 with the new category. Tapping the tab that is already selected also reloads.
     */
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

    /**
     * Lets other screens ask for a reload of this list from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        mSmartRefreshLayoutCollection.autoRefresh();
    }
}
