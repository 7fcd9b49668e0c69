/*
 * Fills one supply or demand row from a SupplyDemandBean. The supply type selects the title prefix
 * and address label. Both branches pick the cover alike: a video URL, when present, goes ahead of
 * the comma-separated pictures, and the first entry is loaded, with a play marker if it is a
 * video. A pinned entry then swaps the date for the top marker. Every visibility is set on each
 * call since the holder is rebound to other rows.
 */
package com.callevo.inverter.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.inverter.R;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.callevo.inverter.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;
    private TextView mTvTitle;
    private TextView mTvClassification;
    private TextView mTvAddress;
    private TextView mTvTime;
    private TextView mTvTop;

    /**
     * Finds each view once so later binds only set text, images and visibility.
     */
    public SupplyDemandViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvTop = itemView.findViewById(R.id.id_tv_top);
    }

    @Override
    public void setEntityView(SupplyDemandBean entity) {
        String mediaUrl;
        // Only the exact string "2" counts as supply. Null or any other value is shown as a
        // purchase with the 收货地址 label.
        if ("2".equals(entity.getSupplyType())) {
            mTvTitle.setText("【供应】" + entity.getTitle());
            mediaUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            // The video comes first, so it is used as the cover when present
            if (StringUtils.isNotEmpty(videoUrl)) {
                mediaUrl = videoUrl + "," + mediaUrl;
            }
            if (StringUtils.isNotEmpty(mediaUrl)) {
                // Example: video v.mp4 with pic a.jpg,b.jpg becomes v.mp4,a.jpg,b.jpg, and v.mp4
                // is loaded. With no video, a.jpg is loaded. Only index 0 is read, so a trailing
                // null pic is never loaded.
                String[] mediaUrlArr = mediaUrl.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), mediaUrlArr[0], mIvSupplyImg);
                // Shown only when FormatUtils.getFileType reports video for the cover, and hidden
                // otherwise so a reused holder does not keep the marker.
                if ("video".equals(FormatUtils.getFileType(mediaUrlArr[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With neither picture nor video, the logo replaces the image this holder showed
                // last.
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_logo, mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvAddress.setText("地址：" + entity.getDistrict());
        } else {
            mediaUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)) {
                mediaUrl = videoUrl + "," + mediaUrl;
            }
            if (StringUtils.isNotEmpty(mediaUrl)) {
                String[] mediaUrlArr = mediaUrl.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), mediaUrlArr[0], mIvSupplyImg);
                if ("video".equals(FormatUtils.getFileType(mediaUrlArr[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_logo, mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("收货地址：" + entity.getDistrict());
        }

        // The date text is filled before the pinned check, so it is current whether or not it ends
        // up visible.
        mTvTime.setText("时间" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        // Pinned entries show the top marker in place of the time
        if (entity.isTop()) {
            mTvTop.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTop.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
        }
        // The category is prefixed with 分类：. By string concatenation, a null description appears
        // as the text null.
        mTvClassification.setText("分类：" + entity.getCategoryDesc());
    }
}
