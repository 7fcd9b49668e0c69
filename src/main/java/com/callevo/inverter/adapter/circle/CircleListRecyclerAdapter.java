/*
 * Binds circle posts to item_circle_list rows through the frame library's adapter and holder pair,
 * where setEntityView fills one row from one CircleBean. Each bind sets the avatar, name,
 * formatted time, title, one preview picture and the collect and comment labels. It then decides
 * from stored preferences whether the delete button shows. The buttons take no action here: each
 * posts a CircleListBus with a type number and the bound post on the default EventBus, and
 * whichever screen subscribes carries out the action.
 */
package com.callevo.inverter.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.inverter.R;
import com.callevo.inverter.bus.CircleListBus;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.GlideUtils;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Circle posts. The buttons post CircleListBus: 1 share, 2 collect, 3 comment, 4 delete (only
 * for the poster or an administrator), 5 call the poster.
 */
public class CircleListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleListRecyclerAdapter.CircleViewHolder, CircleBean> {

    public CircleListRecyclerAdapter(Context context, List<CircleBean> entities) {
        super(context, entities);
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_list, parent, false);
        return new CircleViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder, so rebinding a recycled row only resets their
     * content.
     */
    public static class CircleViewHolder extends BaseRecyclerViewHolder<CircleBean> {
        private final ImageView mIvAvatar;
        private final TextView mTvName;
        private final TextView mTvTime;
        private final TextView mTvTitle;
        private final ImageView mIvPic;
        private final TextView mTvShare;
        private final TextView mTvCollect;
        private final TextView mTvComment;
        private final TextView mTvDelete;
        private final TextView mTvCall;

        CircleViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = itemView.findViewById(R.id.iv_circle_avatar);
            mTvName = itemView.findViewById(R.id.tv_circle_user_name);
            mTvTime = itemView.findViewById(R.id.tv_circle_time);
            mTvTitle = itemView.findViewById(R.id.tv_circle_title);
            mIvPic = itemView.findViewById(R.id.iv_circle_pic);
            mTvShare = itemView.findViewById(R.id.tv_circle_share);
            mTvCollect = itemView.findViewById(R.id.tv_circle_collect);
            mTvComment = itemView.findViewById(R.id.tv_circle_comment);
            mTvDelete = itemView.findViewById(R.id.tv_circle_delete);
            mTvCall = itemView.findViewById(R.id.tv_circle_call);
        }

        @Override
        public void setEntityView(CircleBean entity) {
            Context context = itemView.getContext();
            // An empty or null avatar URL shows the bundled default head instead of starting a
            // load.
            if (TextUtils.isEmpty(entity.getAvatarUrl())) {
                mIvAvatar.setImageResource(R.mipmap.icon_default_head);
            } else {
                GlideUtils.loadCircularImg(context, entity.getAvatarUrl(), mIvAvatar);
            }
            mTvName.setText(entity.getUserName());
            // Shown in the 24-hour pattern; how getCreateTime's value is read is left to
            // DateUtils.
            mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd HH:mm"));
            mTvTitle.setText(entity.getTitle());
            // The first picture, else the video's poster.
            String pic = TextUtils.isEmpty(entity.getPic()) ? entity.getVideoPic() : entity.getPic().split(",")[0];
            // pic is the first entry of the comma-separated list, so "a.jpg,b.jpg" gives "a.jpg";
            // the preview hides only when both the picture and the video poster are empty.
            if (TextUtils.isEmpty(pic)) {
                mIvPic.setVisibility(View.GONE);
            } else {
                // Visibility is set on both branches, so a reused row doesn't keep the hidden or
                // shown state of an earlier post.
                mIvPic.setVisibility(View.VISIBLE);
                GlideUtils.loadImg(context, pic, mIvPic);
            }
            // The label shows the collect state at bind time and changes only when the row is
            // bound again with an updated entity.
            mTvCollect.setText(entity.isCollect() ? "已收藏" : "收藏");
            mTvComment.setText("评论 " + entity.getCommentNum());
            // Delete shows for the poster, when the stored userId equals the post's, or when the
            // stored role is "2"; an empty stored userId matches only a post whose userId is also
            // empty.
            boolean mine = SPUtils.get(context, "userId", "").equals(entity.getUserId())
                    || "2".equals(SPUtils.get(context, "role", ""));
            mTvDelete.setVisibility(mine ? View.VISIBLE : View.GONE);

            // Listeners are set again on every bind, so a recycled row posts the entity it now
            // shows, not an earlier one.
            mTvShare.setOnClickListener(v -> EventBus.getDefault().post(new CircleListBus(1, entity)));
            mTvCollect.setOnClickListener(v -> EventBus.getDefault().post(new CircleListBus(2, entity)));
            mTvComment.setOnClickListener(v -> EventBus.getDefault().post(new CircleListBus(3, entity)));
            // Type 4 can only be posted while the delete view is visible.
            mTvDelete.setOnClickListener(v -> EventBus.getDefault().post(new CircleListBus(4, entity)));
            mTvCall.setOnClickListener(v -> EventBus.getDefault().post(new CircleListBus(5, entity)));
        }
    }
}
