/*
 * Shows one ad position's ads in a banner and lets the user hide that position for a while. It
 * decides from the config and the stored close flag and time whether the strip stays hidden.
 * Otherwise it loads the ads, fills the banner and sends taps to PositionAdClickUtils. The close
 * dialog writes the flag and the time that the next load reads. Keys are built from the position,
 * so each position is blocked on its own.
 */
package com.callevo.inverter.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.ConfigSystem;
import com.callevo.inverter.entity.advertisement.AdvertisementPositionListBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * An ad strip (banner in a container with a close button) filled with the ads of one position.
 * With the ad-block switch on, closing it hides that position for adBlockDays days (0 means 3).
 */
public class SetAdvertisementViewUtil {

    private final Activity activity;
    private final Banner banner;
    private final ConstraintLayout container;
    private final TextView closeView;
    /**
     * Handed to the banner as its lifecycle observer, so the banner follows the page's lifecycle.
     */
    private final LifecycleOwner owner;

    public SetAdvertisementViewUtil(Activity activity, Banner banner, ConstraintLayout container, TextView closeView, LifecycleOwner owner) {
        this.activity = activity;
        this.banner = banner;
        this.container = container;
        this.closeView = closeView;
        this.owner = owner;
    }

    /**
     * Call once per page setup. The block check runs first and can return before any request.
     * Otherwise the ad list is fetched asynchronously and the container's visibility is set in the
     * callback.
     */
    public void loadSupplyDemandAdvertisement(String position, String size) {
        String keyPosition = position + "Position";
        String keyTime = position + "Time";
        ConfigSystem.DataBean config = JGApplication.getConfigSystem().getData();
        if (config.getAdBlockSwitch()) {
            if (SharedPreferencesHelper.getBannerView(keyPosition)) {
                // Elapsed time since the close, in fractional days. For example, a close 2.5 days
                // ago gives 2.5, which is within a 3-day block, so the strip stays hidden.
                float days = (System.currentTimeMillis() - SharedPreferencesHelper.getBannerViewTime(keyTime)) / 1000F / 60 / 60 / 24;
                int blockDays = config.getAdBlockDays() == 0 ? 3 : config.getAdBlockDays();
                if (days <= blockDays) {
                    container.setVisibility(View.GONE);
                    return;
                }
                // Once the block has run out, the flag is cleared, so later loads skip the time
                // check until the user closes the strip again.
                SharedPreferencesHelper.saveBannerView(keyPosition, false);
            }
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(v -> confirmClose(keyPosition, keyTime));
        } else {
            // With the switch off, ads still load but cannot be closed, and any stored close flag
            // is ignored.
            closeView.setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("size", size);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getPositionList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告" + response);
                        AdvertisementPositionListBean bean = JSON.parseObject(response, AdvertisementPositionListBean.class);
                        // A non-"000" code leaves the container's visibility as it was before this
                        // response.
                        if (!"000".equals(bean.getCode())) {
                            return;
                        }
                        List<AdvertisementPositionListBean.DataBean> ads = bean.getData();
                        // A null or empty list hides the strip rather than showing an empty
                        // banner.
                        if (ads == null || ads.isEmpty()) {
                            container.setVisibility(View.GONE);
                        } else {
                            container.setVisibility(View.VISIBLE);
                            show(ads);
                        }
                    }
                });
    }

    private void show(List<AdvertisementPositionListBean.DataBean> ads) {
        List<String> pics = new ArrayList<>();
        for (AdvertisementPositionListBean.DataBean ad : ads) {
            pics.add(ad.getPic());
        }
        // Picture URLs are collected in list order, so banner index i matches ads.get(i) in the
        // click listener below.
        banner.addBannerLifecycleObserver(owner)
                .setAdapter(new ImageAdapter(pics))
                .setIndicator(new CircleIndicator(activity));
        banner.setOnBannerListener((data, position) -> {
            // Quick repeated taps are dropped, so one tap records one click and opens one page.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                PositionAdClickUtils.handleClick(activity, ads.get(position));
            }
        });
    }

    /**
     * Only the sure button stores the flag and the current time together. Cancel leaves the stored
     * state untouched, and the strip stays visible.
     */
    private void confirmClose(String keyPosition, String keyTime) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("是否关闭广告。");
        dialog.setYesTxt("确定");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            SharedPreferencesHelper.saveBannerView(keyPosition, true);
            SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
            container.setVisibility(View.GONE);
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
}
