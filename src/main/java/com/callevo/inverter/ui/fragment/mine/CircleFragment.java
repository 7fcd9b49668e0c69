/*
 * Shows the circle posts in pages of 10, reloaded by pull-to-refresh, load-more, search typing and
 * bus events, plus two ad areas filled once in setData. Each trigger sets page and refresh just
 * before calling loadData. loadData reads them when the response arrives, to decide between
 * replacing and appending circleBeanList. Row taps open the details screen, and ad taps go through
 * AdClickUtils. Bus events from row buttons go to CircleActions, whose callback refreshes the
 * feed.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.inverter.adapter.supplier.SupplierRecyclerAdapter;
import com.callevo.inverter.bus.CircleListBus;
import com.callevo.inverter.bus.CircleRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
import com.callevo.inverter.entity.advertisement.AdvertisementListBean;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.entity.circle.CircleListBean;
import com.callevo.inverter.ui.activity.circle.CircleActions;
import com.callevo.inverter.ui.activity.circle.CircleDetailsActivity;
import com.callevo.inverter.ui.activity.circle.CircleReleaseActivity;
import com.callevo.inverter.utlis.AdClickUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.SetAdvertisementViewUtil;
import com.callevo.inverter.view.ClearWriteEditText;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子: the searchable, paged feed of approved posts, the circle ads (a banner at position 5 and a
 * list of the position 6 ads) and the release button.
 */
public class CircleFragment extends BaseFragment {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerViewCircleList;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;
    @BindView(R.id.id_tv_close)
    TextView tvClose;
    @BindView(R.id.mConstraintLayout1)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.mBanner)
    Banner mBanner;

    /** The adapter shows this list itself: change it in place, then notify. */
    private final List<CircleBean> circleBeanList = new ArrayList<>();
    private final List<AdvertisementBean> adList = new ArrayList<>();
    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    private SupplierRecyclerAdapter supplierRecyclerAdapter;
    private CircleActions circleActions;
    /** Whether the next page replaces the list (refresh) or is appended to it (load-more). */
    private boolean refresh = false;
    /**
     * Zero-based page index sent to the server. Load-more increments it before loading; refresh
     * and setData reset it to 0.
     */
    private int page = 0;

    /**
     * Bound to the looper of the thread that creates the fragment, so delayRun runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * Refreshing through autoRefresh, not loadData, makes the layout call onRefresh, which also
     * resets page, refresh and the no-more-data state.
     */
    private final Runnable delayRun = () -> mSmartRefreshLayoutCircleList.autoRefresh();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_circle;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerViewCircleList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewCircleList.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleList.setAdapter(circleListRecyclerAdapter);
        // A top post opens for anyone; the others need a login (and the details screen applies the
        // membership gate).
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Drops a tap that NoDoubleClickUtils counts as a repeat, so one tap opens one details
            // screen.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // position indexes circleBeanList, the same list the adapter shows, so both stay in
            // step only while changes are followed by a notify.
            CircleBean entity = circleBeanList.get(position);
            if (entity.isTop() || CheckLoginDialog.againJudgeLogin(mActivity)) {
                Bundle bundle = new Bundle();
                bundle.putString("circleId", entity.getId());
                UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
            }
        });

        // One advertiser at a time, swiped sideways, so the feed keeps the room.
        mRecyclerViewCircleAdvertisementList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        supplierRecyclerAdapter = new SupplierRecyclerAdapter(mActivity, adList);
        mRecyclerViewCircleAdvertisementList.setAdapter(supplierRecyclerAdapter);
        supplierRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // position indexes adList, which is the list handed to this adapter.
                AdClickUtils.handleClick(mActivity, adList.get(position));
            }
        });
        // After a row action, the callback refreshes through the layout, so the feed reloads from
        // page 0.
        circleActions = new CircleActions(mActivity, () -> mSmartRefreshLayoutCircleList.autoRefresh());
    }

    @Override
    protected void setData() {
        // The first load replaces the list, using the same page and refresh pair that onRefresh
        // sets.
        page = 0;
        refresh = true;
        loadData();
        new SetAdvertisementViewUtil(mActivity, mBanner, mConstraintLayout, tvClose, this)
                .loadSupplyDemandAdvertisement("5", "10");
        // The list ads load independently of the feed; a failure in one does not touch the other.
        loadAdList();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next index is set before the request, and refresh is cleared so the response
                // appends.
                page++;
                refresh = false;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a last page, so load-more works again
                // after a refresh.
                mSmartRefreshLayoutCircleList.resetNoMoreData();
                page = 0;
                refresh = true;
                loadData();
            }
        });
        // Clearing the box reloads at once; typing reloads 800 ms after the last key.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending reload, so a burst of typing within 800 ms ends in
                // one reload.
                handler.removeCallbacks(delayRun);
                // Text of only spaces counts as empty and reloads at once, matching the trimmed
                // title that loadData sends.
                if (StringUtils.isNotEmpty(s.toString().trim())) {
                    handler.postDelayed(delayRun, 800);
                } else {
                    mSmartRefreshLayoutCircleList.autoRefresh();
                }
            }
        });
    }

    /** One page of 10 enabled, approved posts whose title holds the search text. */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        // The box is read when the request is built, so each reload uses whatever text it holds at
        // that moment, trimmed.
        params.put("title", mEtSearch.getText().toString().trim());
        params.put("status", "1");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList")).params(params);
        // The token header is added only when one is stored, so the feed also loads without a
        // login.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("圈子列表" + e.toString());
                // Both finish calls are made because the callback does not know whether refresh or
                // load-more started this request.
                mSmartRefreshLayoutCircleList.finishRefresh(false);
                mSmartRefreshLayoutCircleList.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表" + response);
                mSmartRefreshLayoutCircleList.finishRefresh(true);
                mSmartRefreshLayoutCircleList.finishLoadMore(true);
                // Parsed after the finish calls, so a non-"000" code leaves the list unchanged
                // with the spinner already stopped.
                CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                if (!"000".equals(bean.getCode())) {
                    return;
                }
                // refresh is read when the response arrives, not when the request was sent.
                if (refresh) {
                    circleBeanList.clear();
                }
                circleBeanList.addAll(bean.getData().getContent());
                circleListRecyclerAdapter.notifyDataSetChanged();
                // A last page turns off load-more until the next refresh calls resetNoMoreData.
                if (bean.getData().isLast()) {
                    mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /** The position 6 ads as a list of advertisers; hidden when there are none. */
    private void loadAdList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "6");
        params.put("page", "0");
        params.put("size", "10");
        params.put("type", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告" + response);
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        // A null content leaves the previous ads and visibility as they were. An
                        // empty content clears adList and hides the row.
                        if ("000".equals(bean.getCode()) && bean.getData().getContent() != null) {
                            adList.clear();
                            adList.addAll(bean.getData().getContent());
                            supplierRecyclerAdapter.notifyDataSetChanged();
                            mRecyclerViewCircleAdvertisementList.setVisibility(adList.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.rlFaBu)
    public void onViewClicked(View view) {
        // Login is checked first; && skips the profile check when the user is not logged in, and
        // both must pass.
        if (CheckLoginDialog.againJudgeLogin(mActivity) && CheckLoginDialog.isTheDataPerfect(mActivity)) {
            UiManager.startActivity(mActivity, CircleReleaseActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // autoRefresh goes through onRefresh, so the reload starts from page 0 and replaces the
        // list.
        mSmartRefreshLayoutCircleList.autoRefresh();
    }

    /**
     * Row buttons of this feed. Other circle lists (the collected posts, my posts) post the same
     * bus while they are in front: then this fragment is not resumed and leaves it to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus bus) {
        // isHidden covers show/hide switching between fragments, which leaves a hidden fragment
        // resumed.
        if (isResumed() && !isHidden()) {
            circleActions.handle(bus, mRecyclerViewCircleList);
        }
    }
}
