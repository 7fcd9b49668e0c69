/*
 * Binds each VideoInformationBean into an item_video page: a looping JzvdStdTikTok player on the
 * video address, the description, a Glide poster from that same address, a collect icon chosen by
 * isCollect, and a pinned badge shown only for top items.
 */
package com.callevo.inverter.ui.activity.video;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;

public class VideoAdapter extends BaseQuickAdapter<VideoInformationBean, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInformationBean item) {
        JzvdStdTikTok mJzvdStdTikTok;

        mJzvdStdTikTok = holder.getView(R.id.video);
        JZDataSource jzDataSource = new JZDataSource(item.getVideoAddress());
        // Looping makes a page replay its video until it is released, instead of stopping at the
        // end.
        jzDataSource.looping = true;//循环
        mJzvdStdTikTok.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        holder.setText(R.id.tv_content, item.getDescribe());
        Glide.with(getContext()).load(item.getVideoAddress()).into(mJzvdStdTikTok.posterImageView);
        // Items that are not collected get ic_video_collect, and collected ones get
        // ic_video_collect_true. VideoActivity flips this flag after a successful collect request.
        holder.setImageResource(R.id.iv_collect,!item.isCollect() ? R.mipmap.ic_video_collect :R.mipmap.ic_video_collect_true );

        ImageView ivTop = holder.getView(R.id.id_iv_top);

        // Visibility is set in both branches because holders are reused; otherwise a recycled row
        // could keep a pinned badge. GONE also removes the badge's space.
        if (item.isTop()) {//是否显示 置顶标签
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }
    }
}
