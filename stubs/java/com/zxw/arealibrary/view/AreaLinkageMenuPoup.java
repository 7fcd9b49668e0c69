// Stand-in for the area library (com.zxw.arealibrary): a drop-down province and city menu.
package com.zxw.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zxw.arealibrary.AreaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists side by side: provinces, with "全国" first, and the cities of the picked province, with
 * "全部" first. "全国" reports ("全国", "全国"); a city reports (province, city); "全部" reports
 * (province, province). The arrow turns while the menu is up.
 */
public class AreaLinkageMenuPoup extends PopupWindow {
    private static final String NATIONWIDE = "全国";
    private static final String WHOLE_PROVINCE = "全部";

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String province, String area);
    }

    private final ImageView arrow;
    private OnAreaLinkageMenuClickListener listener;
    private String province;

    public AreaLinkageMenuPoup(Activity activity, ImageView arrow) {
        super(activity);
        this.arrow = arrow;
        List<String> provinces = new ArrayList<>();
        provinces.add(NATIONWIDE);
        provinces.addAll(AreaData.provinceNames());
        ListView provinceList = new ListView(activity);
        provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        provinceList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, provinces));
        ArrayAdapter<String> cities = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView cityList = new ListView(activity);
        cityList.setAdapter(cities);

        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                report(NATIONWIDE, NATIONWIDE);
                return;
            }
            province = provinces.get(position);
            cities.clear();
            cities.add(WHOLE_PROVINCE);
            cities.addAll(AreaData.cityNames(province));
        });
        cityList.setOnItemClickListener((parent, view, position, id) ->
                report(province, position == 0 ? province : cities.getItem(position)));

        LinearLayout root = new LinearLayout(activity);
        root.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (320 * activity.getResources().getDisplayMetrics().density));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> arrow.setRotation(0));
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        this.listener = listener;
    }

    /** Drops the menu down below anchor, moved by the offsets. */
    public void show(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff);
        arrow.setRotation(180);
    }

    private void report(String province, String area) {
        if (listener != null) {
            listener.OnLinkageMenuClickListener(province, area);
        }
    }
}
