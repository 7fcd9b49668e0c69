/*
 * Lists the user's messages from /mine/getMessageList, ten to a request, with a zero-based page
 * counter shared by the refresh and load-more handlers. Refresh resets the counter to 0 and
 * load-more increments it. Each request then goes through loadData, whose response replaces the
 * list for page 0 and appends for later pages. The footer is marked as having no more data when
 * the server reports the last page, and the empty text shows when the adapter holds nothing.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.mine.MessageListBean;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The user's messages, newest first, ten a page, with pull-to-refresh and load-more.
 */
public class MessageActivity extends MyBaseActivity {
    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Rows show the title, the content and the creation time formatted as "yyyy-MM-dd HH:mm".
     */
    private final BaseQuickAdapter<MessageListBean.MessageBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MessageListBean.MessageBean, BaseViewHolder>(R.layout.item_message) {
                @Override
                protected void convert(BaseViewHolder holder, MessageListBean.MessageBean item) {
                    holder.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_content, item.getContent())
                            .setText(R.id.tv_time, DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
            };
    /** Zero-based page index: a refresh starts again at 0. */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("消息")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request, so after a failed load-more the next
                // attempt asks for the following page.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This clears the no-more-data state left on the footer by an earlier last page;
                // without it, load-more would stay off after a refresh.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
            }
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        // Copies the page being requested so the response decides between replace and append by
        // its own page. For example, a refresh sends page 0 and its response calls setList, even
        // if page has changed by the time it arrives.
        final int loaded = page;
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMessageList"))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("消息列表" + e.toString());
                        // The request may have come from either gesture, so both indicators are
                        // stopped as failed.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("消息列表" + response);
                        MessageListBean bean = JSON.parseObject(response, MessageListBean.class);
                        // The refresh spinner stops whatever the code is. The load-more state is
                        // settled separately below.
                        mSmartRefreshLayout.finishRefresh();
                        // On a non-"000" code the server's message is shown as a toast and the
                        // current rows stay as they are.
                        if (!"000".equals(bean.getCode())) {
                            mSmartRefreshLayout.finishLoadMore(false);
                            ToastUtil.showShort(bean.getMessage());
                            return;
                        }
                        if (loaded == 0) {
                            adapter.setList(bean.getData().getContent());
                        } else {
                            adapter.addData(bean.getData().getContent());
                        }
                        // isLast switches load-more off until the next refresh resets it. Any
                        // other page leaves load-more available.
                        if (bean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // Checked against the whole adapter after the update. For example, a
                        // page-0 response with empty content shows the empty text, while an empty
                        // later page keeps the earlier rows and hides it.
                        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
