/*
 * Fetches a list 10 rows at a time for any subclass, which passes the title, GET path and row
 * class to the constructor and supplies the adapter. initView builds the list and asks for the
 * adapter, initData requests page 0, and the refresh and load-more callbacks request page 0 or
 * page + 1. page holds the last page the server accepted, so a failed load-more leaves it
 * unchanged and the next swipe asks for the same page again. A response counts only with code
 * "000", and its data.content rows are converted to rowClass objects.
 */
package com.callevo.inverter.ui.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.view.TitleBuilderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * A titled list of the user's rows, read 10 a page from a GET path, with pull-to-refresh and
 * load-more.
 */
abstract class PagedListActivity<T> extends MyBaseActivity {

    private final String title;
    private final String path;
    private final Class<T> rowClass;
    private SmartRefreshLayout mSmartRefreshLayout;
    private BaseQuickAdapter<T, ?> adapter;
    /**
     * Zero-based index of the last page that loaded. It is set only in onResponse after a "000"
     * code, so it lags behind while a request is in flight.
     */
    private int page = 0;

    PagedListActivity(String title, String path, Class<T> rowClass) {
        this.title = title;
        this.path = path;
        this.rowClass = rowClass;
    }

    /** The rows' adapter; recyclerView has its layout manager already. */
    abstract BaseQuickAdapter<T, ?> createAdapter(RecyclerView recyclerView);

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
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view_collection);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before any loadData response arrives, because onResponse writes
        // into it.
        adapter = createAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText(title)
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
                // Requests the page after the last one loaded: with page 2 shown, this asks for
                // page 3. page is not advanced here, so two quick swipes before a reply ask for
                // the same page.
                loadData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // again after the refresh.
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
        // page and size go out as query parameters, and size is fixed at 10 rows.
        map.put("page", toPage + "");
        map.put("size", "10");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(path))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(title + e);
                // Both indicators are finished because the same method serves refresh and
                // load-more, and this callback does not know which one started it.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(title + response);
                JSONObject bean = JSON.parseObject(response);
                // Any code other than "000" counts as a failure, and both page and the list stay
                // as they were.
                if (!"000".equals(bean.getString("code"))) {
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                    return;
                }
                JSONObject data = bean.getJSONObject("data");
                // page moves only after success, so a page that failed is requested again next
                // time.
                page = toPage;
                if (toPage == 0) {
                    // setList drops rows from earlier pages, so a refresh never shows new rows on
                    // top of stale ones.
                    adapter.setList(data.getJSONArray("content").toJavaList(rowClass));
                } else {
                    adapter.addData(data.getJSONArray("content").toJavaList(rowClass));
                }
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                // When the server marks this page as last, load-more stays off until onRefresh
                // calls resetNoMoreData.
                if (data.getBooleanValue("last")) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
