/*
 * Fills one row of the management list from a SupplyDemandBean. The supply type picks the title
 * prefix and the address label. Both branches choose the cover the same way: the video URL, if
 * any, is put before the comma-separated pictures, and the first entry is loaded, with a play
 * marker when it is a video. The date, category and a status icon follow for every entry.
 * Visibility and images are set on each call because a holder is rebound to other rows.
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

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;
    private ImageView mIvState;
    private TextView mTvTitle;
    private TextView mTvClassification;
    private TextView mTvAddress;
    private TextView mTvTime;

    /**
     * Views are looked up once per holder and reused for each entity bound to it.
     */
    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean entity) {
        String mediaUrl;
        // Only the exact string "2" takes this branch, with the 【供应】 prefix and the plain address
        // label. Null or any other value falls to the purchase branch.
        if ("2".equals(entity.getSupplyType())) {
            mTvTitle.setText("【供应】" + entity.getTitle());
            mediaUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            // The video comes first, so it is used as the cover when present
            if (StringUtils.isNotEmpty(videoUrl)) {
                mediaUrl = videoUrl + "," + mediaUrl;
            }
            if (StringUtils.isNotEmpty(mediaUrl)) {
                // Example: video v.mp4 with pic a.jpg,b.jpg gives v.mp4,a.jpg,b.jpg, so v.mp4 is
                // loaded. With no video, a.jpg is loaded. Only index 0 is read, so a null pic
                // after a video, which becomes the text null, is never loaded.
                String[] mediaUrlArr = mediaUrl.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), mediaUrlArr[0], mIvSupplyImg);
                // The marker follows what FormatUtils.getFileType reports for the cover. It is
                // hidden otherwise so a reused holder does not keep it.
                if ("video".equals(FormatUtils.getFileType(mediaUrlArr[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With neither picture nor video, the marker is hidden and the logo replaces
                // whatever image this holder showed last.
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_logo, mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvAddress.setText("地址：" + entity.getDistrict());
        } else {
            mediaUrl = entity.getPic();
            String videoUrl = entity.getVideoUrl();
            // Same cover rule as the supply branch. Only the 【采购】 prefix and the 收货地址 label
            // differ.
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

        // The update time is shown as a date only, with no label in front.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvClassification.setText("分类：" + entity.getCategoryDesc());

        // Status 1 shows icon_start_up. Every other value, 0 included, shows icon_shield.
        if (entity.getStatus() == 1) {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

    }
}
