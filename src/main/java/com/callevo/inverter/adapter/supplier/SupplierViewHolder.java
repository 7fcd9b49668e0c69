/*
 * Holds the views of one supplier row and fills them from an AdvertisementBean: a picture or the
 * fallback logo first, then the name, user type and district as plain text.
 */
package com.callevo.inverter.adapter.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.inverter.R;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * Describe: 供应商
 */
public class SupplierViewHolder extends BaseRecyclerViewHolder<AdvertisementBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvIdentity;
    private TextView mTvAddress;

    /**
     * The four views are looked up once per holder and reused every time another entity is bound
     * to it.
     */
    public SupplierViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
    }

    @Override
    public void setEntityView(AdvertisementBean entity) {
        // A null or empty pic falls back to the bundled logo. Loading the logo explicitly also
        // replaces any picture left in this view by the row the holder showed before.
        if (StringUtils.isNotEmpty(entity.getPic())) {
            ImageLoaderManager.loadImage(itemView.getContext(), entity.getPic(), mIvHeadPortrait);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait);
        }
        mTvName.setText(entity.getName());
        mTvIdentity.setText(entity.getUserType());
        mTvAddress.setText(entity.getDistrict());
    }
}
