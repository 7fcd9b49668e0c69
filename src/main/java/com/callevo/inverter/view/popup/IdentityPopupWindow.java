/*
 * Fetches the user types when constructed, appends their names to the inherited list after 全部 and
 * refreshes the adapter. Until the answer arrives, or after an error or a code other than 000,
 * only 全部 shows. A pick reports the row's name, so position 0 reports 全部 itself.
 */
package com.callevo.inverter.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.entity.user.UserType;
import com.callevo.inverter.entity.user.UserTypeBean;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Drop-down list of the user types, "全部" first. A pick closes it and reports the type's name.
 */
public class IdentityPopupWindow extends DropDownListPopupWindow {
    private OnIdentityPopClickListener mListener;

    public IdentityPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        // A page size of Integer.MAX_VALUE, sent as the text 2147483647, asks for every type
        // within the single page 0.
        params.put("size", Integer.MAX_VALUE + "");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                if ("000".equals(bean.getCode())) {
                    // Names are appended in the server's order, so row positions follow that
                    // order.
                    for (UserType type : bean.getData().getContent()) {
                        mNames.add(type.getName());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    void onPick(int position) {
        if (mListener != null) {
            // Reports the name rather than an id, so the unfiltered row arrives as the literal 全部.
            mListener.onIdentityPopClick(mNames.get(position));
        }
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener listener) {
        mListener = listener;
    }

    public interface OnIdentityPopClickListener {
        void onIdentityPopClick(String identityName);
    }
}
