/*
 * Renders each DiscountBean as an item_discount row. Its background, text colours, button text and
 * button image switch between an unused coupon and every other status, and the row is then filled
 * with the validity time and the amount.
 */
package com.callevo.inverter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.callevo.inverter.entity.mine.DiscountBean;
import com.callevo.inverter.utlis.DateUtils;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {
    public DiscountAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountBean discountBean) {

        // Rows are recycled, so each branch below sets every colour, text and background that the
        // other branch changes.
        TextView mTvUse = holder.getView(R.id.tv_use);
        TextView mTvInfo = holder.getView(R.id.tv_info);
//             useStatus  0：未使用
        if ("0".equals(discountBean.getUseStatus())) {
            holder.setImageResource(R.id.ic_discount_bg, R.mipmap.ic_discount_bg);
            mTvInfo.setTextColor(Color.parseColor("#4C170A"));
            mTvUse.setTextColor(Color.parseColor("#4C170A"));
            mTvUse.setText("去使用");
            mTvUse.setBackgroundResource(R.mipmap.discount_button_backg);
        } else {
            holder.setImageResource(R.id.ic_discount_bg, R.mipmap.ic_discount_bg_use);
            mTvInfo.setTextColor(Color.parseColor("#666666"));
            mTvUse.setTextColor(Color.parseColor("#ffffff"));
            mTvUse.setText("已失效");
            mTvUse.setBackgroundResource(R.mipmap.discount_no_button);
        }

        mTvInfo.setText(String.format("注：仅限购买一年及以上会员使用（供求会员、报价会员、广告推广会员）", discountBean.getUseThreshold()));
        // termOfValidity is parsed as a long and formatted by DateUtils; null or non-numeric text
        // makes Long.parseLong throw NumberFormatException.
        holder.setText(R.id.tv_time, "有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_price, discountBean.getAmountOfMoney());

    }
}
