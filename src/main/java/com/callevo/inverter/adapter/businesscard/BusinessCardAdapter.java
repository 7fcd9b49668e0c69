/*
 * Fills an item_business_card row from a BusinessCardBean. Main business and district get fixed
 * Chinese prefixes, and the avatar URL goes to GlideUtils.loadCircularImg. The user type label and
 * textView13 are shown or hidden together, depending on whether the bean has a user type.
 */
package com.callevo.inverter.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.inverter.R;
import com.callevo.inverter.entity.businesscard.BusinessCardBean;
import com.callevo.inverter.utlis.GlideUtils;
import com.radish.framelibrary.utils.StringUtils;

public class BusinessCardAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public BusinessCardAdapter() {
        super(R.layout.item_business_card);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCardBean item) {
        ImageView mIvHeadPortrait = holder.getView(R.id.id_iv_head_portrait);

        TextView mIdTvName = holder.getView(R.id.id_tv_name);

        TextView mTextView13 = holder.getView(R.id.textView13);
        TextView mTvUserType = holder.getView(R.id.tvUserType);
        TextView mIdTvDistrict = holder.getView(R.id.id_tv_district);
        TextView mTvPhone = holder.getView(R.id.tvPhone);
        TextView mTvMainBusiness = holder.getView(R.id.tvMainBusiness);

        // Plain string concatenation turns a null main business into the text "null" after the
        // prefix; the district line does the same.
        mTvMainBusiness.setText("公司主营：" + item.getMainBusiness());

        GlideUtils.loadCircularImg(getContext(), item.getAvatarUrl(), mIvHeadPortrait);
        mIdTvName.setText(item.getName());

        // A missing or empty user type hides both the type view and textView13 together; a present one shows them.
        if (!StringUtils.isNotEmpty(item.getUserType())) {
            mTvUserType.setVisibility(View.GONE);
            mTextView13.setVisibility(View.GONE);
        } else {
            // Visibility is reset to VISIBLE because a recycled row may have been hidden by the
            // other branch.
            mTvUserType.setText(item.getUserType());
            mTvUserType.setVisibility(View.VISIBLE);
            mTextView13.setVisibility(View.VISIBLE);
        }
        // The view named tvPhone shows the company name, not a phone number.
        mTvPhone.setText(item.getCompanyName());
        mIdTvDistrict.setText("地址：" + item.getDistrict());
    }

}
