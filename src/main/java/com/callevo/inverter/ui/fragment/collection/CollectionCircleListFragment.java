/*
 * Shows the signed-in user's collected circle posts in a paged list and handles actions on them.
 * setData and the refresh layout's callbacks set page and a mode flag, then call loadData. Its
 * response callback either replaces or extends circleBeanList, which the adapter shares, and then
 * closes the refresh or load-more spinner. Item actions arrive as CircleListBus events on the main
 * thread, and each one is gated by a login check before it shares, cancels the collection,
 * comments, deletes or dials. When the server accepts a change, the fragment calls autoRefresh,
 * which goes back through onRefresh to reload page 0.
 */
package com.callevo.inverter.ui.fragment.collection;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.inverter.bus.CircleListBus;
import com.callevo.inverter.bus.CircleRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.entity.circle.CircleListBean;
import com.callevo.inverter.ui.activity.circle.CircleDetailsActivity;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.wxapi.WXCallBack;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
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

public class CollectionCircleListFragment extends BaseFragment {
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is then
     * notified, so the adapter always reads this same instance.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();

    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * loadMore and refresh say how the next response is used. Refresh replaces the list and
     * loadMore appends to it. If neither is set, the response is discarded.
     */
    boolean loadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index sent with each request. With the fixed size of 10, page 2 asks for
     * items 20 to 29.
     */
    private int page = 0;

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
        mRecyclerViewCollection.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        mRecyclerViewCollection.setLayoutManager(manager);
    }

    @Override
    protected void setData() {
        // The adapter is bound before the first request so that the response has a list to fill.
        // Page 0 starts from the top.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // Marks the first response as a refresh, so it replaces whatever the list holds.
        refresh = true;
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the load fails, it is stepped back,
                // and the next load-more asks for the same page again.
                page++;
                loadData();
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over at page 0, and its response replaces the list.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * Requests one page of the user's collected circles with the current page and a size of 10,
     * sending the stored access token in a bearer header. The refresh and loadMore flags decide
     * what happens to the response.
     */
    private void loadData() {
        //圈子列表
        HashMap params = new HashMap();
        params.put("page", page + "");
        params.put("size", 10 + "");
        OkHttpUtils.get()
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/mine"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if (loadMore) page--;
                        refresh = false;
                        loadMore = false;
                        // Both spinners are closed as failed, because the callback does not track
                        // which gesture started the request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                        // A refusal (an expired login, say) carries no data: it ends as a failure.
                        if (!"000".equals(bean.getCode())) {
                            onError(null, new IllegalStateException(bean.getMessage()), id);
                            return;
                        }
                        // Reached only on code "000". The page's items are in data.content.
                        List<CircleBean> content = bean.getData().getContent();
                        // Recreates the adapter if it is missing, so the notify calls below have a
                        // target.
                        if (circleListRecyclerAdapter == null) {
                            setCircleRecyclerAdapter();
                        }
                        if (refresh) {
                            circleBeanList.clear();
                            circleBeanList.addAll(content);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (loadMore) {
                            // Appending keeps the earlier pages. After pages 0 and 1 have loaded,
                            // the list holds up to 20 items.
                            circleBeanList.addAll(content);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // On the last page the footer is put into its no-more-data state, which
                        // stops further load-more.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });


    }

    /**
     * Binds a new adapter over circleBeanList. A tap opens CircleDetailsActivity with the tapped
     * item's id under "circleId".
     */
    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCollection.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener(((view, position) -> {
            // Repeated taps inside NoDoubleClickUtils' window are dropped, so only one details
            // screen opens.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String id = circleBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("circleId", id);
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
        }));
    }

    /**
     * Other screens can ask for a reload. autoRefresh runs onRefresh, which resets page to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Dispatches an item action by type: 1 shares, 2 cancels the collection, 3 comments, 4 deletes
     * after confirmation and 5 calls the poster. Each case first checks login and does nothing
     * more if that check fails. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus bus) {
        CircleBean entity = bus.getEntity();
        switch (bus.getType()) {
            case 1:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                share(entity);
                break;
            case 2:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    cancelCollection(entity);
                }
                break;
            case 3:
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(entity);
                }
                break;
            case 4:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // The delete runs only from the confirm button, which first dismisses the
                    // dialog. The other button only dismisses it.
                    GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    dialog.setContentTxt("是否删除此条圈子信息");
                    dialog.setYesTxt("马上删除");
                    dialog.setCureTxt("稍后再去");
                    dialog.setOnSureButtonClickListener(dialog1 -> {
                        dialog1.dismiss();
                        deleteCircle(entity);
                    });
                    dialog.setOnCureButtonClickListener(Dialog::dismiss);
                    dialog.show();
                }
                break;
            case 5:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                CallPhoneUtils.dialPhone(mActivity, entity.getUserPhone());
                break;
        }
    }

    /**
     * Passes the share text, url and title to ShareActivity. Before the screen opens, it stores
     * the circle id and module type "6" in WXCallBack's static fields.
     */
    private void share(CircleBean entity) {
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", entity.getShareContent());//分享描述
            bundle.putString("shareUrl", entity.getShareUrl());//分享页面url
            bundle.putString("shareTitle", entity.getShareTitle());//分享标题
            WXCallBack.detailsId = entity.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }

    /**
     * Posts the circle id to cancel its collection. On code "000" the server message is shown and
     * the list reloads from page 0. Other codes show nothing, and only a request error shows the
     * failure toast.
     */
    private void cancelCollection(CircleBean entity) {
        HashMap params = new HashMap<>();
        params.put("circleId", entity.getId());
        OkHttpUtils.post()
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/cancel"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                });
    }

    /**
     * Sends the circle id under "ids" to remove the post. As in cancelCollection, only code "000"
     * shows the message and reloads, and only a request error shows a toast.
     */
    private void deleteCircle(CircleBean entity) {
        HashMap params = new HashMap<>();
        params.put("ids", entity.getId());
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                });
    }

    /**
     * Opens a comment popup at the bottom, anchored on the list. On submit it checks the text,
     * posts it with the circle id and closes the popup without waiting for the reply. A reply with
     * code "000" reloads the list.
     */
    private void commentCircle(CircleBean entity) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, comment, position) -> {
            // TextUtils.isEmpty also covers null. On either rejection the popup stays open, so the
            // text can be edited.
            if ("".equals(comment)|| TextUtils.isEmpty(comment)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            // Length is counted in chars, so a 50-char comment is accepted and a 51-char one is
            // rejected.
            if (comment.length()>50){
                ToastUtil.showShort(mActivity,"评论最多为50字！");
                return;
            }
            HashMap params = new HashMap<>();
            params.put("circleId", entity.getId());
            params.put("content", comment);
            LogUtils.i(params.toString());
            //评论
            OkHttpUtils.post()
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i(e.toString());
                            ToastUtil.showShort(mActivity, "评论失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(baseBean.getCode())) {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                mSmartRefreshLayout.autoRefresh();
                            }
                        }
                    });
            // The popup closes as soon as the request is queued, and the result is reported later
            // by toast.
            mShowCommentPopupWindow.dismiss();
        });
        mShowCommentPopupWindow.show(mRecyclerViewCollection, Gravity.BOTTOM, 0, 0);
    }
}
