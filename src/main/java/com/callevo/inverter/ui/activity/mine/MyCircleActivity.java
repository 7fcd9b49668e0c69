/*
 * Lists the user's own circle posts ten at a time from /circle/getList, filtered by the userId
 * stored in SharedPreferences. Paging state is kept in two fields that each trigger sets together:
 * page, and refresh, which tells the response whether to clear the shared list before adding to
 * it. Row taps open CircleDetailsActivity with the post id. Row buttons arrive as CircleListBus
 * events and are passed to CircleActions, and its completion callback, like a CircleRefreshBus
 * event, starts an automatic pull-to-refresh.
 */
package com.callevo.inverter.ui.activity.mine;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.CircleListBus;
import com.callevo.inverter.bus.CircleRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.entity.circle.CircleListBean;
import com.callevo.inverter.ui.activity.circle.CircleActions;
import com.callevo.inverter.ui.activity.circle.CircleDetailsActivity;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的圈子: the user's own posts, those waiting for review too, with the row actions (delete among
 * them).
 */
public class MyCircleActivity extends MyBaseActivity {
    @BindView(R.id.id_recycler_view_my_circle)
    RecyclerView mRecyclerViewMyCircle;
    @BindView(R.id.id_smart_refresh_layout_my_circle)
    SmartRefreshLayout mSmartRefreshLayoutMyCircle;

    /** The adapter shows this list itself: change it in place, then notify. */
    private final List<CircleBean> circleBeanList = new ArrayList<>();
    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    private CircleActions circleActions;
    /**
     * Read when a response arrives. When true the list is cleared before the new page is added;
     * when false the page is appended.
     */
    private boolean refresh = false;
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_circle;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerViewMyCircle.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewMyCircle.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewMyCircle.setAdapter(circleListRecyclerAdapter);
        // The double-click guard stops a quick second tap from opening the details screen twice.
        // The id is read from the shared list at the tapped position.
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("circleId", circleBeanList.get(position).getId());
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
        });
        // After an action completes, autoRefresh() shows the refresh header and runs onRefresh,
        // reloading from page 0.
        circleActions = new CircleActions(mActivity, () -> mSmartRefreshLayoutMyCircle.autoRefresh());
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("我的圈子")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The first load is a refresh of page 0, so any earlier rows are cleared.
        page = 0;
        refresh = true;
        loadData();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutMyCircle.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                refresh = false;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayoutMyCircle.resetNoMoreData();
                page = 0;
                refresh = true;
                loadData();
            }
        });
    }

    /** One page of 10 of the user's posts, whatever their review state (no status filter). */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        // The user id is read from SharedPreferences with "" as the default, so a missing id is
        // sent as an empty parameter.
        params.put("userId", (String) SPUtils.get(mActivity, "userId", ""));
        OkHttpUtils.get()
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的圈子" + e.toString());
                        mSmartRefreshLayoutMyCircle.finishRefresh(false);
                        mSmartRefreshLayoutMyCircle.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("我的圈子" + response);
                        // Both indicators are marked successful before the code is checked, so a
                        // non-"000" response still stops the spinners and simply leaves the list
                        // unchanged.
                        mSmartRefreshLayoutMyCircle.finishRefresh(true);
                        mSmartRefreshLayoutMyCircle.finishLoadMore(true);
                        CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                        if (!"000".equals(bean.getCode())) {
                            return;
                        }
                        if (refresh) {
                            circleBeanList.clear();
                        }
                        // Adds to the same list instance the adapter was built with, so
                        // notifyDataSetChanged is enough to redraw it.
                        circleBeanList.addAll(bean.getData().getContent());
                        circleListRecyclerAdapter.notifyDataSetChanged();
                        // Only the last page needs extra work here, because load-more was already
                        // finished above.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayoutMyCircle.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // A post made or changed elsewhere reloads this list through the same refresh path as a
        // pull.
        mSmartRefreshLayoutMyCircle.autoRefresh();
    }

    /** Row buttons, handled only while this screen is in front (the circle tab posts the same bus). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus bus) {
        // When the circle tab sits behind this screen it receives the same event, so only the
        // resumed screen acts on it and each action runs once.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            circleActions.handle(bus, mRecyclerViewMyCircle);
        }
    }
}
