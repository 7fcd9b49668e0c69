/*
 * Binds each content item into an item_my_video row: the JzvdStd player is set up with the video
 * address and an empty title, GlideUtils loads the poster from that same address, and the
 * description fills the title text.
 */
package com.callevo.inverter.ui.activity.video;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.callevo.inverter.utlis.GlideUtils;

public class MyVideoAdapter extends BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder> {

    public MyVideoAdapter() {
        super(R.layout.item_my_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.DataBean.ContentBean item) {
        JzvdStd view = holder.getView(R.id.jz_video);
        view.setUp(item.getVideoAddress(), "");
        GlideUtils.loadImg(getContext(), item.getVideoAddress(), view.posterImageView);
        holder.setText(R.id.tv_title, item.getDescribe());
    }
}
