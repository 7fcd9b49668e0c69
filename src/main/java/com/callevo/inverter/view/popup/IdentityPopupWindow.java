package com.callevo.inverter.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.entity.user.UserType;
import com.callevo.inverter.entity.user.UserTypeBean;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Drop-down list of the user types, "全部" first. A pick closes it and reports the type's name.
 */
public class IdentityPopupWindow extends PopupWindow {
    private final ImageView mArrow;
    private final List<String> mNames = new ArrayList<>();
    private OnIdentityPopClickListener mListener;

    public IdentityPopupWindow(Activity activity, ImageView arrow) {
        super(activity);
        mArrow = arrow;
        mNames.add("全部");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, mNames);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.OnIdentityPopClickListener(mNames.get(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> mArrow.setRotation(0));

        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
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
                    for (UserType type : bean.getData().getContent()) {
                        mNames.add(type.getName());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener listener) {
        mListener = listener;
    }

    public interface OnIdentityPopClickListener {
        void OnIdentityPopClickListener(String identityName);
    }
}
