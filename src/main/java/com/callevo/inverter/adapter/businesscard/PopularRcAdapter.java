/*
 * Shows each CompanyProductBean in an item_popular_company row as a picture loaded through
 * GlideUtils, with the product's introduction text below it.
 */
package com.callevo.inverter.adapter.businesscard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.callevo.inverter.entity.CompanyProductBean;
import com.callevo.inverter.utlis.GlideUtils;

public class PopularRcAdapter extends BaseQuickAdapter<CompanyProductBean, BaseViewHolder> {
    /**
     * Context comes from the caller and is kept for the adapter's lifetime; image loading uses it
     * instead of the adapter's own getContext().
     */
    Context mContext;
    public PopularRcAdapter(Context context) {
        super(R.layout.item_popular_company);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyProductBean companyProductBean) {
        ImageView mImageView = holder.findView(R.id.mImageView);
        // The third argument, 10, is passed unchanged to GlideUtils.loadImg together with the
        // picture URL and the target view.
        GlideUtils.loadImg(mContext,companyProductBean.getPic(),10,mImageView);

        TextView mContent = holder.findView(R.id.tvContent);
        mContent.setText(companyProductBean.getProductPicIntroduce());

    }
}
