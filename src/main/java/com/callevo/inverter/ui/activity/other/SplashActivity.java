/*
 * Gates the first start on a consent dialog, then sets up the application, fetches the system
 * config and chooses the next screen. The steps run in order, start then loadAds then open, and
 * each step waits on a network callback. A network error at either request goes straight to
 * MainActivity. A config reply with another code is not stored, and loadAds still runs with
 * whatever config JGApplication already holds. Every branch ends in open, which starts the chosen
 * screen and finishes the splash.
 */
package com.callevo.inverter.ui.activity.other;

import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.MainActivity;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.ConfigSystem;
import com.callevo.inverter.entity.advertisement.AdvertisementPositionListBean;
import com.callevo.inverter.utlis.SharedPreferencesHelper;
import com.callevo.inverter.view.dialog.TipsDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

/**
 * The launcher: asks for consent on the first start, then loads the system config and opens the
 * start-up ads (ActiveAdActivity) or MainActivity.
 */
public class SplashActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // A file of its own, so logging out (SPUtils.clear) does not ask again.
        SharedPreferences sp = getSharedPreferences("privacy", MODE_PRIVATE);
        // Consent was already given, so the dialog is skipped and start-up continues at once.
        if (sp.getBoolean("agreePrivacy", false)) {
            start();
            return;
        }
        TipsDialog dialog = new TipsDialog(this);
        dialog.setOnAgreeButtonClickListener(() -> {
            // The flag is written before dismiss, so the dismiss listener sees it set and does not
            // close the app.
            sp.edit().putBoolean("agreePrivacy", true).apply();
            dialog.dismiss();
            start();
        });
        // No-agree only dismisses the dialog: without consent the app closes.
        dialog.setOnDismissListener(d -> {
            if (!sp.getBoolean("agreePrivacy", false)) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    private void start() {
        ((JGApplication) getApplication()).init();
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system/get")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("系统配置" + e.toString());
                open(new Intent(mActivity, MainActivity.class));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("系统配置" + response);
                ConfigSystem config = JSON.parseObject(response, ConfigSystem.class);
                // Only a "000" reply replaces the stored config.
                if ("000".equals(config.getCode())) {
                    JGApplication.setConfigSystem(config);
                }
                loadAds();
            }
        });
    }

    /** The start-up ads (position 1), unless the user closed them less than adBlockDays (0 = 3) ago. */
    private void loadAds() {
        ConfigSystem.DataBean config = JGApplication.getConfigSystem().getData();
        // The skip check applies only when the config enables it and the flag stored under
        // ActivePosition is true.
        if (config.getAdBlockSwitch() && SharedPreferencesHelper.getBannerView("ActivePosition")) {
            // This is the time since ActiveTime, in days, as a float. For example, 36 hours gives
            // 1.5, which is within the default of 3 days, so the ads are skipped.
            float days = (System.currentTimeMillis() - SharedPreferencesHelper.getBannerViewTime("ActiveTime")) / 1000F / 60 / 60 / 24;
            if (days <= (config.getAdBlockDays() == 0 ? 3 : config.getAdBlockDays())) {
                open(new Intent(this, MainActivity.class));
                return;
            }
        }
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getPositionList"))
                .params(Collections.singletonMap("position", "1")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("启动广告" + e.toString());
                open(new Intent(mActivity, MainActivity.class));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("启动广告" + response);
                AdvertisementPositionListBean bean = JSON.parseObject(response, AdvertisementPositionListBean.class);
                // Ads open only for a "000" code with a non-empty list. A null or empty list falls
                // back to MainActivity.
                if ("000".equals(bean.getCode()) && bean.getData() != null && !bean.getData().isEmpty()) {
                    // The list is copied into an ArrayList so it can go into the intent as a
                    // Serializable extra.
                    open(new Intent(mActivity, ActiveAdActivity.class).putExtra("content", new ArrayList<>(bean.getData())));
                } else {
                    open(new Intent(mActivity, MainActivity.class));
                }
            }
        });
    }

    private void open(Intent intent) {
        // finish follows startActivity, so the splash leaves the back stack and the back button
        // never returns to it.
        startActivity(intent);
        finish();
    }
}
