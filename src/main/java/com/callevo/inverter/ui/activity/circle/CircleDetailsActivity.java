/*
 * Shows one circle post and lets the user share, collect or uncollect, and comment on it. A
 * CircleDetailsBean passed in the intent is shown at once, otherwise the post is fetched by
 * circleId. Each later change made through CircleActions fetches the post again and posts a
 * CircleRefreshBus. The media banner is built only on the first show, while the text, collect
 * state and comments are refreshed on every show. Clicks do nothing until a post has been shown,
 * because entity stays null until then.
 */
package com.callevo.inverter.ui.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.CircleRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.circle.CircleDetailsBean;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.GlideUtils;
import com.callevo.inverter.utlis.SetViewPermissionDialogUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * One circle post: its text, its pictures or video (the video's poster first; a tap opens the
 * preview, which plays it), its comments, and share, collect or uncollect, comment. It is given
 * circleId, and the fetched CircleDetailsBean when the caller has one.
 */
public class CircleDetailsActivity extends MyBaseActivity {
    @BindView(R.id.iv_circle_details_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_circle_details_name)
    TextView mTvName;
    @BindView(R.id.tv_circle_details_time)
    TextView mTvTime;
    @BindView(R.id.tv_circle_details_title)
    TextView mTvTitle;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.tv_circle_details_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.rv_circle_details_comments)
    RecyclerView mRecyclerViewComments;
    @BindView(R.id.tv_circle_details_collect)
    TextView mTvCollect;

    /**
     * Read from the intent and used for each fetch and for the refresh event, so it is needed even
     * when a bean is passed.
     */
    private String circleId;
    /**
     * Used only for the first show; reloads after a change ignore it.
     */
    private CircleDetailsBean circleDetailsBean;
    /**
     * The post last shown. It stays null until the first show, and both onViewClicked and
     * setMedia's first-show check depend on that null.
     */
    private CircleDetailsBean.DataBean entity;
    private CircleActions circleActions;
    private BaseQuickAdapter<CircleDetailsBean.CommentBean, BaseViewHolder> commentAdapter;

    @Override
    protected void initBundle() {
        circleId = getIntent().getStringExtra("circleId");
        // A missing extra gives null, which makes initData fetch the post instead.
        circleDetailsBean = (CircleDetailsBean) getIntent().getSerializableExtra("CircleDetailsBean");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initView() {
        mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new BaseQuickAdapter<CircleDetailsBean.CommentBean, BaseViewHolder>(R.layout.item_circle_comment) {
            @Override
            protected void convert(BaseViewHolder holder, CircleDetailsBean.CommentBean item) {
                // Comment times use the same yyyy-MM-dd HH:mm format as the post's own time.
                holder.setText(R.id.tv_comment_user_name, item.getUserName())
                        .setText(R.id.tv_comment_content, item.getContent())
                        .setText(R.id.tv_comment_time, DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
            }
        };
        mRecyclerViewComments.setAdapter(commentAdapter);
        // After a change the post is read again, and the circle lists reload.
        circleActions = new CircleActions(mActivity, () -> {
            loadData();
            EventBus.getDefault().post(new CircleRefreshBus(2, circleId));
        });
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("圈子详情")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A passed bean is shown without a network call and is taken as current until the first
        // change calls loadData.
        if (circleDetailsBean != null) {
            show(circleDetailsBean.getData());
        } else {
            loadData();
        }
    }

    @Override
    protected void initListener() {

    }

    /** The post with its comments; a refusal (no membership, a removed post) shows the permission dialog. */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail")).params(params);
        // The header is added only when a token exists, so a user who is not logged in can still
        // read the post.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed fetch is only logged; the screen keeps what it showed, or stays
                // unfilled on a first load.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子详情" + response);
                CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    show(bean.getData());
                } else {
                    // entity is passed as it stands, which is null when no post has been shown
                    // yet, e.g. when the first fetch is refused.
                    new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(entity, bean);
                }
            }
        });
    }

    private void show(CircleDetailsBean.DataBean data) {
        // Media is set up only on the first show; a reload after a collect or a comment leaves the
        // banner and its preview list as they were.
        if (entity == null) {
            setMedia(data);
        }
        // Assigned after the check above, so the check sees the previous value.
        entity = data;
        if (TextUtils.isEmpty(data.getAvatarUrl())) {
            mIvAvatar.setImageResource(R.mipmap.icon_default_head);
        } else {
            GlideUtils.loadCircularImg(mActivity, data.getAvatarUrl(), mIvAvatar);
        }
        mTvName.setText(data.getUserName());
        mTvTime.setText(DateUtils.convertToString(data.getCreateTime(), "yyyy-MM-dd HH:mm"));
        mTvTitle.setText(data.getTitle());
        mTvCollect.setText(data.isCollect() ? "已收藏" : "收藏");
        // A null comment list is counted as 0 and handed to setList as it is.
        int count = data.getComments() == null ? 0 : data.getComments().size();
        mTvCommentNum.setText("评论 " + count);
        commentAdapter.setList(data.getComments());
    }

    /** The banner shows the video's poster, then the pictures; the preview gets the video itself at the poster's place. */
    private void setMedia(CircleDetailsBean.DataBean data) {
        // shown feeds the banner and media feeds the preview; they are filled in step, so index i
        // of one matches index i of the other.
        ArrayList<String> shown = new ArrayList<>();
        ArrayList<String> media = new ArrayList<>();
        if (StringUtils.isNotEmpty(data.getVideoUrl())) {
            // The poster takes index 0 of shown while the video URL takes index 0 of media, so
            // tapping the first slide previews the video.
            shown.add(data.getVideoPic());
            media.add(data.getVideoUrl());
        }
        if (StringUtils.isNotEmpty(data.getPic())) {
            // Pictures are comma-separated: with a video, "a.jpg,b.jpg" gives shown [poster,
            // a.jpg, b.jpg] and media [video, a.jpg, b.jpg]. split drops empty pieces at the end
            // but keeps one in the middle, as in "a,,b".
            for (String pic : data.getPic().split(",")) {
                shown.add(pic);
                media.add(pic);
            }
        }
        // With neither video nor pictures, the banner keeps the visibility the layout gives it.
        if (media.isEmpty()) {
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(shown))
                .setIndicator(new CircleIndicator(this));
        // position is the slide index, which lines up with media, e.g. position 1 opens the first
        // picture when there is a video.
        mBanner.setOnBannerListener((item, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", media);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @OnClick({R.id.tv_circle_details_share, R.id.tv_circle_details_collect, R.id.tv_circle_details_comment})
    public void onViewClicked(View view) {
        // Taps are ignored until the first show sets entity, and the login is checked before any
        // action.
        if (entity == null || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_circle_details_share:
                circleActions.share(entity);
                break;
            case R.id.tv_circle_details_collect:
                circleActions.collect(entity);
                break;
            case R.id.tv_circle_details_comment:
                // The tapped comment button is the anchor the pop-up opens at.
                circleActions.comment(entity, view);
                break;
        }
    }
}
