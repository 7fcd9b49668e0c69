// Stand-in for the area library (com.zxw.arealibrary): choosers for a province, a city and a district.
package com.zxw.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;

import com.zxw.arealibrary.AreaData;

import java.util.List;
import java.util.function.BiConsumer;

/** Each get* call shows a list dialog; the pick is reported with its name and its position (from 1) as id. */
public class AreaUntil {

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String id);

        void OnCityClickListener(String name, String id);

        void OnCountyClickListener(String name, String id);
    }

    private final Activity activity;
    private OnAreaClickListener listener;

    public AreaUntil(Activity activity) {
        this.activity = activity;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public void getProvinceDatas() {
        choose("选择省份", AreaData.provinceNames(), (name, id) -> listener.OnProvinceClickListener(name, id));
    }

    public void getCityDatasName(String province) {
        choose("选择城市", AreaData.cityNames(province), (name, id) -> listener.OnCityClickListener(name, id));
    }

    public void getDistrictDatasName(String province, String city) {
        choose("选择区县", AreaData.districtNames(province, city), (name, id) -> listener.OnCountyClickListener(name, id));
    }

    private void choose(String title, List<String> names, BiConsumer<String, String> onPick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names.toArray(new String[0]), (dialog, which) -> onPick.accept(names.get(which), String.valueOf(which + 1)))
                .show();
    }
}
