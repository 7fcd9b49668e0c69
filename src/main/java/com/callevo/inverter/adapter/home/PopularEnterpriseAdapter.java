/*
 * Binds BusinessCardBean records to item_home_company1 rows. Each row shows the company name, the
 * main business text without a prefix, and the factory picture loaded through GlideUtils. A top
 * label is visible only when getManufactorTop is true.
 */
package com.callevo.inverter.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.callevo.inverter.entity.businesscard.BusinessCardBean;
import com.callevo.inverter.utlis.GlideUtils;

/**
 * 描述：公司名录adapter
 */
public class PopularEnterpriseAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public PopularEnterpriseAdapter() {
        super(R.layout.item_home_company1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        ImageView ivHead = helper.getView(R.id.id_iv_head_portrait);
        TextView tvName = helper.getView(R.id.id_tv_name);
        TextView tvMainBusiness = helper.getView(R.id.tvMainBusiness);
        tvName.setText(item.getCompanyName());
        tvMainBusiness.setText(item.getMainBusiness());

        TextView tvTop = helper.getView(R.id.tvTop);
        // Both branches set visibility, so a reused row does not keep the label from a previous
        // company.
        if(item.getManufactorTop()){
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }

        GlideUtils.loadImg(getContext(), item.getFactoryPic(), 10, ivHead);
    }

}
