/*
 * Shows the user's own videos in a two-column grid, loaded ten per page, with a delete button on
 * each item and a tap that opens the video screen. As in the collection list, each trigger sets
 * page, starts loadData and then sets refresh or loadMore. The single response handler uses that
 * flag to replace or append to videoList. A confirmed delete does not edit the list; it calls
 * autoRefresh, which goes through onRefresh and reloads from page 0.
 */
package com.callevo.inverter.ui.activity.video;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.base.BaseActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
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

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

/**
 * Grid of the user's own videos with a delete button on each item. It uses the same ten-per-page
 * paging and refresh/loadMore flag scheme as the collection list.
 */
public class MyVideoActivity extends BaseActivity {
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    /**
     * Created in setVideoAdapter; the response handler builds it again if it is still null.
     */
    MyVideoAdapter videoAdapter;
    /**
     * Shared by the refresh and load-more branches: refresh clears and refills it, and load-more
     * appends to it.
     */
    List<VideoListBean.DataBean.ContentBean> videoList = new ArrayList<>();
    boolean loadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page sent with each request; rolled back when a load-more fails or is rejected.
     */
    private int page = 0;
    /**
     * Built in initListener and used by loadData's callbacks, so it must exist before a response
     * arrives.
     */
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerViewCollection.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("我的视频")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }
    @Override
    protected void initData() {
        // The adapter is attached before the first request; refresh is set after loadData returns,
        // and the handler reads it when the response arrives.
        setVideoAdapter();
        page = 0;
        loadData();
        refresh = true;
    }

    @Override
    protected void initListener() {
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutCollection)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty view asks for the next page in load-more mode and
                        // appends to the current list. It does not reload page 0 as the collection
                        // screen does.
                        page++;
                        loadData();
                        loadMore = true;
                    }
                })
                .build();
        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the query carries the new value; the error
                // and rejected paths undo it.
                page++;
                loadData();
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state, so load-more works again after a refresh.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        // Sent as strings, e.g. the first load-more after page 0 sends size=10 and page=1.
        map.put("page", page + "");
        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getVideoList"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getVideoList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("收藏视频列表" + e.toString());
                        // Clears both modes and stops both indicators, since either one may be
                        // waiting. A failed load-more asks for the same page next time.
                        if (loadMore) page--;
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayoutCollection.finishRefresh(false);
                        mSmartRefreshLayoutCollection.finishLoadMore(false);
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("收藏视频列表" + response);
                        // Both indicators stop and the content view is shown before the code is
                        // checked, whatever the outcome.
                        mSmartRefreshLayoutCollection.finishRefresh(true);
                        mSmartRefreshLayoutCollection.finishLoadMore(true);
                        statusLayoutManager.showSuccessLayout();
                        VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                        // A non-"000" code shows nothing; it only ends the request's mode.
                        if ("000".equals(bean.getCode())) {
                            List<VideoListBean.DataBean.ContentBean> content = bean.getData().getContent();
                            if (videoAdapter == null) {
                                setVideoAdapter();
                            }
                            // A refresh replaces the list. An empty or missing content array
                            // clears it and shows the empty view.
                            if (refresh) {
                                if (content == null || content.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                videoList.clear();
                                if (content != null) {
                                    videoList.addAll(content);
                                }
                                // Passes videoList itself to the adapter. The load-more branch
                                // then only appends to videoList and notifies, so it relies on the
                                // adapter showing this same list.
                                videoAdapter.setNewInstance(videoList);
                                videoAdapter.notifyDataSetChanged();
                            }
                            if (loadMore) {
                                if (content != null) {
                                    videoList.addAll(content);
                                }
                                videoAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            loadMore = false;
                            // A last page switches the footer to no-more-data until onRefresh
                            // resets it.
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Rolls back a rejected load-more, so the same page is asked for next
                            // time; the list and layout are left unchanged.
                            if (loadMore) page--;
                            refresh = false;
                            loadMore = false;
                        }

                    }
                });
    }

    private void setVideoAdapter() {
        videoAdapter = new MyVideoAdapter();
        // Every item opens VideoActivity with only the "where" value, and passes no id or position
        // of the tapped item.
        videoAdapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("where", "collect");
            UiManager.startActivity(mActivity, VideoActivity.class, bundle);

        });
        mRecyclerViewCollection.setAdapter(videoAdapter);
        // Only the delete icon forwards child clicks to the listener below.
        videoAdapter.addChildClickViewIds(R.id.ivShanChu);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivShanChu) {
                //删除
                removeVideo(videoAdapter.getItem(position).getId());
            }

        });
    }

    /**
     * Sends the single video id under the ids parameter.
     */
    private void removeVideo(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", videoId);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/video/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                           // After a confirmed delete, the list is reloaded through the refresh
                           // listener instead of removing the row locally, so page restarts at 0.
                           mSmartRefreshLayoutCollection.autoRefresh();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a fixed message; a non-"000" code shows nothing
                        // at all.
                        ToastUtil.showShort(mActivity, "删除失败");
                    }
                });
    }
    @Override
    protected int initLayout() {
        // A different layout from the collection screen, but it must still contain both ids bound
        // above.
        return R.layout.activity_my_video;
    }
}
