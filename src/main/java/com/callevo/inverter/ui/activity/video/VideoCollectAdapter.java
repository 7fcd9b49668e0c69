/*
 * Binds collected-video items into item_collect_video rows. The JzvdStd player gets the video
 * address with an empty title, and ImageLoaderManager loads the poster from that same address. The
 * description fills the title.
 */
package com.callevo.inverter.ui.activity.video;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder> {

    public VideoCollectAdapter() {
        super(R.layout.item_collect_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.DataBean.ContentBean item) {
        // The row layout must contain a JzvdStd under jz_video, because this lookup has no
        // fallback.
        JzvdStd view = holder.getView(R.id.jz_video);
        view.setUp(item.getVideoAddress(), "");
        ImageLoaderManager.loadRoundImage(getContext(),item.getVideoAddress(),view.posterImageView,0);
        // Collected items get icon_collection_true and the others get icon_collection_false. The
        // choice depends only on isCollect.
        holder.setImageResource(R.id.iv_collect,(item.isCollect() ? R.mipmap.icon_collection_true:R.mipmap.icon_collection_false) );
        holder.setText(R.id.tv_title,item.getDescribe());

    }
}
