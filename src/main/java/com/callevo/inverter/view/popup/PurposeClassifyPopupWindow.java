/*
 * Fetches the brands for module 1 as one comma-separated string when constructed, appends its
 * parts to the inherited list after 全部, then refreshes the adapter. Until that answer arrives, and
 * after an error, a code other than 000 or null data, only 全部 shows. A pick reports the row's
 * text.
 */
package com.callevo.inverter.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.entity.BaseBean;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Drop-down list of the brands, "全部" first. A pick closes it and reports the brand.
 */
public class PurposeClassifyPopupWindow extends DropDownListPopupWindow {
    private OnPurposeClassifyPopClickListener mListener;

    public PurposeClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        Map<String, String> params = new HashMap<>();
        params.put("module", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode()) && bean.getData() != null) {
                    // For example, data "x,y,z" adds three rows, giving 全部, x, y, z. String.split
                    // drops trailing empty parts, so "x,y," adds only x and y.
                    mNames.addAll(Arrays.asList(bean.getData().split(",")));
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    void onPick(int position) {
        if (mListener != null) {
            // Position 0 reports 全部 itself.
            mListener.onPurposeClassifyPopClick(mNames.get(position));
        }
    }

    public void setPurposeClassifyPopClickListener(OnPurposeClassifyPopClickListener listener) {
        mListener = listener;
    }

    public interface OnPurposeClassifyPopClickListener {
        void onPurposeClassifyPopClick(String content);
    }
}
