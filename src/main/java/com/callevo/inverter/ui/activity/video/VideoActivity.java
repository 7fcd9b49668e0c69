/*
 * Shows a vertical, one-page-per-video feed with collect, share, call and publish actions.
 * initView chooses the endpoint from the "where" extra and hooks the paging layout manager, so
 * that a selected page starts its player and selecting the last item fetches more. initData starts
 * a chain: loadTopVideos requests pinned videos, and then loadData requests the regular batch.
 * Both requests append to the shared videoInformationBeans list, which the adapter receives.
 * Pull-to-refresh clears that list and runs the chain again. Playback is released on pause and
 * when the playing row is scrolled off.
 */
package com.callevo.inverter.ui.activity.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.view.TitleBuilderView;
import com.callevo.inverter.wxapi.WXCallBack;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VideoActivity extends MyBaseActivity {

    /**
     * Both bound fields are assigned by VideoActivity_ViewBinding from the activity_video layout,
     * and are null after unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView rvTiktok;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private VideoAdapter mAdapter;


    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Starts at -1 so that the first selection of position 0 is not skipped as a repeat. It then
     * holds the page whose player was last started, and onPageRelease compares against it.
     */
    private int mCurrentPosition = -1;

    /**
     * Shared by both requests, each of which appends to it. Only onRefresh clears it, and loadData
     * hands this same list to the adapter.
     */
    List<VideoInformationBean> videoInformationBeans = new ArrayList<>();
    String url = "/video/getRandomVideo";//视频列表
    @Override
    protected void initView() {
        // Any non-empty "where" extra switches the feed to the user's collected videos. A missing
        // or empty extra keeps the random feed.
        if (StringUtil.isEmpty(getIntent().getStringExtra("where"))){
            url="/video/getRandomVideo";
        }else{
            url="/video/collect/mine";
        }
        mSmartRefreshLayout.setEnableRefresh(true);
        // Load-more is turned off here; further batches are requested from onPageSelected instead.
        mSmartRefreshLayout.setEnableLoadMore(false);

        mAdapter = new VideoAdapter();

        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the current one, so releasing a
                // neighbouring page does not stop the video being watched.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeated selection of the same page is ignored, so its video does not restart.
                if (mCurrentPosition == position) return;
                autoPlayVideo(position);
                mCurrentPosition = position;


                // The test is true only for the last item. With 10 items the bound is 10 - 2 = 8,
                // so position 9 loads more and position 8 does not.
                if (position > videoInformationBeans.size() - 2) {
                    loadData();
                }
            }
        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Looks up the player in the row being detached; rows without R.id.video give null
                // and are skipped.
                Jzvd jzvd = view.findViewById(R.id.video);

                // Releases only when the detached row's source contains the URL that is playing
                // and the player is not full screen. Scrolling a row away therefore stops its
                // playback, but full-screen playback goes on.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                    && Jzvd.CURRENT_JZVD != null
                        && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }


            }
        });
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("视频")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());

    }

    /**
     * The position argument is not used. The player started is always the one in the
     * RecyclerView's first attached child, and nothing happens if there is no child or it has no
     * R.id.video.
     */
    private void autoPlayVideo(int position) {

        if (rvTiktok!=null && rvTiktok.getChildAt(0)!=null) {
            JzvdStdTikTok jzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.video);
            if (jzvdStdTikTok != null) {
                jzvdStdTikTok.startVideoAfterPreloading();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // The home button closes the screen, and the result of the superclass is still returned
        // for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // Starts the load chain: pinned videos first, then the regular feed from loadTopVideos'
        // callbacks.
        loadTopVideos();
    }

    /**
     * Fetches the pinned videos, then chains loadData so that they come before the regular feed;
     * a failed pinned request goes on to the feed alone. When offline it only shows a toast and
     * nothing is loaded.
     */
    private void loadTopVideos() {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueIdentification", PackageUtils.getDeviceID()+"");
        // This check runs before any request, so when offline neither list is fetched and loadData
        // is never reached.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is sent only when a token exists, so signed-out users still get
        // the feed.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token()))
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());//token

        getBuilder.url(InterfaceUrl.getInterfaceUrl("/video/getTopVideo")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("置顶视频"+e.toString());
                // Without the pinned videos, the regular feed still loads.
                loadData();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("置顶视频"+response);
                VideoFeedListBean videoListBean = JSON.parseObject(response, VideoFeedListBean.class);
                // Pinned items are appended here, but the adapter sees them only after loadData's
                // response calls setList.
                videoInformationBeans.addAll(videoListBean.getData());
                loadData();
            }
        });
    }

    /**
     * Appends the next batch from url to the shared list and hands the whole list to the adapter
     * again. A failure ends the pull-down, and the list stays as it was.
     */
    private void loadData() {
        //从服务器加载并保存到videoInformationBeans中
        Map<String, String> map = new HashMap<>();
        // Sends the same device identifier as loadTopVideos.
        map.put("uniqueIdentification", PackageUtils.getDeviceID());

        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token()))
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());//token

        getBuilder.url(InterfaceUrl.getInterfaceUrl(url)).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the pull-down spinner in its failed state. Items already in the list stay
                // on screen.
                mSmartRefreshLayout.finishRefresh(false);
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("视频列表"+response);
                VideoFeedListBean videoListBean = JSON.parseObject(response, VideoFeedListBean.class);
                videoInformationBeans.addAll(videoListBean.getData());
                // The spinner is ended before the adapter gets the grown list. Because setList
                // always receives the whole shared list, pinned items stay ahead of later batches.
                mSmartRefreshLayout.finishRefresh(true);
                mAdapter.setList(videoInformationBeans);
            }
        });
    }


    /**
     * collect is the item's state at click time: true sends a cancel request and false sends an
     * add request. pos is the adapter position used to flip the local flag once the server
     * confirms.
     */
    private void collectVideo(boolean collect, String id, int pos) {
        String collectUrl;
        if (collect) {
            collectUrl = InterfaceUrl.getInterfaceUrl("/video/collect/cancel");//取消收藏
        } else {
            collectUrl = InterfaceUrl.getInterfaceUrl("/video/collect/add");//添加收藏
        }
        Map<String, String> map = new HashMap<>();
        map.put("videoId", id);
        // Unlike the feed requests, this POST always adds the Authorization header, even when the
        // token is empty.
        PostFormBuilder builder = OkHttpUtils.post().url(collectUrl)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                if (collect) {
                    ToastUtil.showShort(mActivity, "取消失败");
                } else {
                    ToastUtil.showShort(mActivity, "收藏失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean dataBean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" counts as success. Any other code changes nothing on screen, and
                // no message is shown.
                if ("000".equals(dataBean.getCode())) {
                    //请求成功
                    ToastUtil.showShort(mActivity, dataBean.getMessage());
                    // Flips the stored flag so that VideoAdapter picks the other collect icon on
                    // the next bind.
                    mAdapter.getItem(pos).setCollect(!collect);//取反
                    // Rebinds every row, which runs convert again for all visible items, not only
                    // the changed one.
                    mAdapter.notifyDataSetChanged();

                }

            }
        });

    }

    @Override
    protected void initListener() {
        // Only clicks on these four ids reach the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_collect, R.id.iv_share, R.id.iv_phone,R.id.ivVideo);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.iv_collect) {
                // Passes the item's current flag, its id and its position, so collectVideo knows
                // whether to add or cancel.
                collectVideo(mAdapter.getItem(i).isCollect(), mAdapter.getItem(i).getId(), i);
            } else if (view.getId() == R.id.iv_share) {
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", mAdapter.getItem(i).getShareTitle());
                bundle.putString("shareUrl", mAdapter.getItem(i).getShareUrl());
                bundle.putString("shareTitle", mAdapter.getItem(i).getShareContent());
                bundle.putString("shareType", "1");
                // These static fields are set before the share screen opens, tagging the share
                // with this video's id and module type "6".
                WXCallBack.detailsId = mAdapter.getItem(i).getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {
                if (StringUtil.isEmpty(mAdapter.getItem(i).getUserPhone())){//如果手机号为空就用平台电话
                    CallPhoneUtils.dialPhone(mActivity, getResources().getString(R.string.custom_phone));
                }else{
                    CallPhoneUtils.dialPhone(mActivity, mAdapter.getItem(i).getUserPhone());
                }

            } else if (view.getId() == R.id.ivVideo){//发布视频
                // The publish screen opens only when againJudgeLogin returns true.
                if (CheckLoginDialog.againJudgeLogin(mActivity))UiManager.startActivity(mActivity,VideoReleaseActivity.class);
            }

        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the list before reloading, so a refresh replaces the feed instead of
                // appending a second copy.
                videoInformationBeans.clear();
                loadTopVideos();
            }
        });

    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open; otherwise normal back
        // handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video;
    }

}
