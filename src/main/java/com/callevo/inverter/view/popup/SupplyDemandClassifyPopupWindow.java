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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.ui.fragment.mine.SecondFrequencyConverterActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Drop-down list of the categories under the root (3 on the second-hand list, else 2), "全部"
 * (the root) first. A pick closes it and reports the category's id and name.
 */
public class SupplyDemandClassifyPopupWindow extends PopupWindow {
    private final ImageView mArrow;
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private OnSupplyDemandClassifyPopClickListener mListener;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity);
        mArrow = arrow;
        String root = activity instanceof SecondFrequencyConverterActivity ? "3" : "2";
        mIds.add(root);
        mNames.add("全部");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, mNames);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.OnSupplyDemandClassifyPopClickListener(mIds.get(position), mNames.get(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> mArrow.setRotation(0));

        Map<String, String> params = new HashMap<>();
        params.put("categoryId", root);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getCategoryList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject bean = JSON.parseObject(response);
                JSONArray data = bean.getJSONArray("data");
                if (!"000".equals(bean.getString("code")) || data == null) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    mIds.add(data.getJSONObject(i).getString("id"));
                    mNames.add(data.getJSONObject(i).getString("name"));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }

    public void setSupplyDemandClassifyPopClickListener(OnSupplyDemandClassifyPopClickListener listener) {
        mListener = listener;
    }

    public interface OnSupplyDemandClassifyPopClickListener {
        void OnSupplyDemandClassifyPopClickListener(String categoryId, String menuContent);
    }
}
