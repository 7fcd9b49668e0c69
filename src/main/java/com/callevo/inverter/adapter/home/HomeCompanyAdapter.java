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
public class HomeCompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    /**
     * Company rows on item_home_company. This differs from PopularEnterpriseAdapter only in the layout
     * and the "主营：" prefix.
     */
    public HomeCompanyAdapter() {
        super(R.layout.item_home_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        ImageView ivHead = helper.getView(R.id.id_iv_head_portrait);
        TextView tvName = helper.getView(R.id.id_tv_name);
        TextView tvMainBusiness = helper.getView(R.id.tvMainBusiness);
        tvName.setText(item.getCompanyName());
        // The prefix is added here, while PopularEnterpriseAdapter shows the bare value.
        tvMainBusiness.setText("主营："+item.getMainBusiness());

        TextView tvTop = helper.getView(R.id.tvTop);
        // Both branches set visibility because a recycled holder keeps the previous item's state.
        if(item.getManufactorTop()){
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }

        GlideUtils.loadImg(getContext(), item.getFactoryPic(), 10, ivHead);
    }

}
