/*
 * Binds SupplyDemandBean records to home_item_demand rows as purchase entries. The badge is always
 * 采购 on the home_demand_supply1 background and the thumbnail is hidden, whatever the item's supply
 * type. Title, category, district, update date and the top marker come straight from the bean.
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

/**
 * 描述：需求适配器
 */
public class HomeDemandAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public HomeDemandAdapter() {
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
        // Hidden on every bind, so no thumbnail appears in this list even though the shared layout
        // has one.
        ivHead.setVisibility(View.GONE);

        mTvTitle.setText(item.getTitle());
        tvClassify.setText(item.getCategoryDesc());
        tvType.setText("采购");
        tvType.setBackgroundResource(R.mipmap.home_demand_supply1);
        mTvAddress.setText(item.getDistrict());
        mTvTime.setText(DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd"));
        tvTop.setVisibility(item.isTop()?View.VISIBLE:View.GONE);
    }

}
