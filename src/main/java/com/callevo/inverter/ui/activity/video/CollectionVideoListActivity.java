/*
 * Shows the user's collected videos in a two-column grid, fetched from the collection endpoint ten
 * at a time. Each item can be collected or uncollected, shared, or used to dial the number in the
 * custom_phone string resource. initData and the refresh, load-more and empty-view listeners each
 * set page, call loadData, then set the refresh or loadMore flag. loadData's single callback reads
 * that flag to replace or append to videoList, then clears both flags.
 */
package com.callevo.inverter.ui.activity.video;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.view.TitleBuilderView;
import com.callevo.inverter.wxapi.WXCallBack;
import com.callevo.inverter.utlis.CallPhoneUtils;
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
 * Two-column grid of the user's collected videos, loaded ten per page with pull-to-refresh and
 * load-more. The refresh and loadMore flags tell the shared response handler whether to replace or
 * append the list.
 */
public class CollectionVideoListActivity extends MyBaseActivity {
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    /**
     * Created in setVideoAdapter; the response handler builds it again if it is still null.
     */
    VideoCollectAdapter videoAdapter;
    /**
     * Backing list for the grid: a refresh clears and refills it, and a load-more appends to it in
     * place.
     */
    List<VideoListBean.DataBean.ContentBean> videoList = new ArrayList<>();
    /**
     * Mode flags read by loadData's callbacks. Each trigger sets one right after starting the
     * request, and every callback path resets both to false.
     */
    boolean loadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index sent with each request. Load-more increments it, and a failed or
     * rejected load-more rolls it back.
     */
    private int page = 0;
    /**
     * Built in initListener but used in loadData's callbacks, so it must exist before the first
     * response arrives.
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
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("视频收藏");
    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request, so the response handler finds it in
        // place.
        setVideoAdapter();
        page = 0;
        loadData();
        // Set after loadData returns, because loadData only starts the request. The handler reads
        // the flag when the response comes back, so the first page replaces the list.
        refresh = true;
    }


    private void setVideoAdapter() {
        videoAdapter = new VideoCollectAdapter();
        mRecyclerViewCollection.setAdapter(videoAdapter);
        // Only these three child views forward clicks to the listener below.
        videoAdapter.addChildClickViewIds(R.id.iv_phone, R.id.iv_share, R.id.iv_collect);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Each branch reads the item at the tapped position from the adapter at tap time.
            if (view.getId() == R.id.iv_collect) {
                //收藏
                collectVideo(videoAdapter.getItem(position).isCollect(), videoAdapter.getItem(position).getId(), position);
            } else if (view.getId() == R.id.iv_share) {
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", videoAdapter.getItem(position).getShareTitle());
                bundle.putString("shareUrl", videoAdapter.getItem(position).getShareUrl());
                bundle.putString("shareTitle", videoAdapter.getItem(position).getShareContent());
                bundle.putString("shareType", "1");
                // These are static fields, so they keep this item's id and module type until
                // another caller overwrites them.
                WXCallBack.detailsId = videoAdapter.getItem(position).getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {
                CallPhoneUtils.dialPhone(mActivity, getResources().getString(R.string.custom_phone));
            }
        });
    }

    /**
     * isFavorite is the item's current state: true picks the cancel path, false the add path.
     * position is captured at tap time and reused when the response arrives.
     */
    private void collectVideo(boolean isFavorite, String id, int position) {
        String url;
        if (isFavorite) {
            url = InterfaceUrl.getInterfaceUrl("/video/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/video/collect/add");
        }
        // The same videoId parameter is sent for both add and cancel.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", id);
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        if (isFavorite) {
                            ToastUtil.showShort(mActivity, "取消失败");
                        } else {
                            ToastUtil.showShort(mActivity, "收藏失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other code changes nothing and
                        // shows no message.
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());

                            // Flips the local flag instead of refetching, e.g. a collected item
                            // (true) becomes false. Only that row is redrawn.
                            videoAdapter.getItem(position).setCollect(!isFavorite);
                            videoAdapter.notifyItemChanged(position);
                        }
                    }
                });
    }


    @Override
    protected void initListener() {
        // Wraps the refresh layout, so loadData's callbacks can swap its content for the empty
        // view and back.
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutCollection)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty view loads the first page again.
                        page = 0;
                        loadData();
                        refresh = true;
                    }
                })
                .build();
        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the query carries the new value: from page 0,
                // the first load-more asks for page 1.
                page++;
                loadData();
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a last page, so load-more works again
                // after a refresh.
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
        // Sent as strings, e.g. page 2 goes out as size=10 and page=2.
        map.put("page", page + "");
        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/video/collect/mine"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/video/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("收藏视频列表" + e.toString());
                        // Both flags are cleared so the next response is not merged in a stale
                        // mode. Both finishers are called because either gesture may be pending.
                        // A failed load-more asks for the same page next time.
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
                        // Both indicators are finished and the content view is shown before
                        // parsing, so the spinner stops even when the code is not "000".
                        mSmartRefreshLayoutCollection.finishRefresh(true);
                        mSmartRefreshLayoutCollection.finishLoadMore(true);
                        statusLayoutManager.showSuccessLayout();
                        VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                        if ("000".equals(bean.getCode())) {
                            List<VideoListBean.DataBean.ContentBean> content = bean.getData().getContent();
                            if (videoAdapter == null) {
                                setVideoAdapter();
                            }
                            // A refresh replaces the list. An empty or missing content array still
                            // clears it, after switching to the empty view.
                            if (refresh) {
                                if (content == null || content.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                videoList.clear();
                                if (content != null) {
                                    videoList.addAll(content);
                                }
                                // Hands videoList itself to the adapter. The load-more branch
                                // later only appends to videoList and notifies, so it relies on
                                // the adapter showing this same list.
                                videoAdapter.setNewInstance(videoList);
                                videoAdapter.notifyDataSetChanged();
                            }
                            // Load-more appends the new page after the existing items without
                            // clearing them.
                            if (loadMore) {
                                if (content != null) {
                                    videoList.addAll(content);
                                }
                                videoAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            loadMore = false;
                            // When the server marks this page as last, the footer switches to
                            // no-more-data until onRefresh calls resetNoMoreData.
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A rejected response rolls the page back like a network error. It
                            // keeps the current list and layout and shows the server's message.
                            if (loadMore) page--;
                            refresh = false;
                            loadMore = false;
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });

    }

    @Override
    protected int initLayout() {
        // This layout must contain both ids bound by the fields above, or binding fails.
        return R.layout.activity_layout_collection_list;
    }

}
