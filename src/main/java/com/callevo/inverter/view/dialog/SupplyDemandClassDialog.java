/*
 * Keeps two parallel lists: index 0 holds the root id with the name 全部, and loadCategories appends
 * each fetched category's id and name together, so a row's position indexes both. The dialog shows
 * only 全部 at first and rebuilds its adapter once the fetch succeeds. A failed or refused fetch
 * leaves that single row. SupplyDemandClassifyPopupWindow reuses the static loader with its own
 * lists.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.ui.activity.supply.SecondModificationActivity;
import com.callevo.inverter.ui.activity.supply.SecondReleaseActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The category picker of the release and edit screens: "全部" (the root itself) and the
 * categories under the root, 3 for the second-hand screens and 2 for the others.
 */
public class SupplyDemandClassDialog extends ListBottomDialog {
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private OnOfferClassDialogClickListener mListener;

    public SupplyDemandClassDialog(Activity activity) {
        super(activity);
        // For example, a SecondReleaseActivity or SecondModificationActivity host gives root "3"
        // and any other host gives root "2". The root then serves as the id of the 全部 row.
        String root = activity instanceof SecondReleaseActivity || activity instanceof SecondModificationActivity ? "3" : "2";
        mIds.add(root);
        mNames.add("全部");
        // Shown at once, so the list is not empty while the request runs.
        setList(mNames);
        loadCategories(root, mIds, mNames, () -> setList(mNames));
    }

    /** Appends the id and name of each category under root to ids and names, then runs done. */
    public static void loadCategories(String root, List<String> ids, List<String> names, Runnable done) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", root);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getCategoryList"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject bean = JSON.parseObject(response);
                JSONArray data = bean.getJSONArray("data");
                // A code other than 000, or a missing data array, leaves both lists untouched, and
                // done never runs.
                if (!"000".equals(bean.getString("code")) || data == null) {
                    return;
                }
                // For example, data holding two categories grows each list by two; with 全部 already
                // at position 0, positions 1 and 2 map to them.
                for (int i = 0; i < data.size(); i++) {
                    ids.add(data.getJSONObject(i).getString("id"));
                    names.add(data.getJSONObject(i).getString("name"));
                }
                done.run();
            }
        });
    }

    public void setOfferClassDialogClickListener(OnOfferClassDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onItemClick(View view, AdapterView<?> parent, int position, long id) {
        if (mListener != null) {
            // Position 0 reports the root id together with 全部.
            mListener.onClick(mIds.get(position), mNames.get(position));
        }
    }

    public interface OnOfferClassDialogClickListener {
        void onClick(String classId, String className);
    }
}
