/*
 * Binds SupplyDemandBean records to home_item_demand rows and branches on the supply type. Type
 * "2" rows get a 供应 badge and a thumbnail taken from the video or the first picture. Any other
 * type gets a 采购 badge and no thumbnail. Every row also shows title, category, district, update
 * date and a top marker, and the adapter keeps no state of its own between binds.
 */
package com.callevo.inverter.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.GlideUtils;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;

/**
 * 描述：需求适配器
 */
public class FrequencyDemandAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public FrequencyDemandAdapter() {
        super(R.layout.home_item_demand);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDemandBean item) {
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView tvClassify = helper.getView(R.id.tvClassify);
        TextView mTvAddress = helper.getView(R.id.mTvAddress);
        TextView mTvTime = helper.getView(R.id.mTvTime);
        TextView tvTop = helper.getView(R.id.tvTop);
        TextView tvType = helper.getView(R.id.id_tv_type);
        ImageView ivHead = helper.getView(R.id.id_iv_head_portrait);
        ImageView ivSuspend = helper.getView(R.id.id_iv_suspend);

        mTvTitle.setText(item.getTitle());
        tvClassify.setText(item.getCategoryDesc());
        // Only the exact string "2" takes the supply branch; every other value, including an empty
        // one, falls to the purchase branch. Both branches set ivHead and ivSuspend visibility, so
        // a reused holder never keeps the previous row's state.
        if(item.getSupplyType().equals("2")){//供应
            ivHead.setVisibility(View.VISIBLE);
            tvType.setText("供应");
            tvType.setBackgroundResource(R.mipmap.home_demand_supply);
            String imageStr = item.getPic();
            String videoUrl = item.getVideoUrl();
            // Prepending the video makes it element zero: pic "a.jpg,b.jpg" with video "v.mp4"
            // gives "v.mp4,a.jpg,b.jpg", so the thumbnail comes from v.mp4.
            if(StringUtils.isNotEmpty(videoUrl)){//视频和图片同时存在，显示第一个是视频
                imageStr = videoUrl+","+imageStr;
            }
            if(StringUtils.isNotEmpty(imageStr)){//有图片
                String[]images = imageStr.split(",");
                GlideUtils.loadImg(getContext(), images[0], 10, ivHead);
                // The play overlay shows only when FormatUtils.getFileType reports the first entry
                // as "video".
                if("video".equals(FormatUtils.getFileType(images[0]))){//是视频
                    ivSuspend.setVisibility(View.VISIBLE);
                } else {
                    ivSuspend.setVisibility(View.GONE);
                }
            } else {//没有图片，设置默认图片
                ivSuspend.setVisibility(View.GONE);
                GlideUtils.loadImg(getContext(), R.mipmap.icon_logo, 10, ivHead);
            }
        } else {//需求
            ivHead.setVisibility(View.GONE);
            ivSuspend.setVisibility(View.GONE);
            tvType.setText("采购");
            tvType.setBackgroundResource(R.mipmap.home_demand_supply1);
        }
        mTvAddress.setText(item.getDistrict());
        mTvTime.setText(DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd"));
        tvTop.setVisibility(item.isTop()?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

}
