/*
 * Shows a full-screen carousel of advertisement images passed in through the intent, counts down a
 * skip timer sized from the configured per-image switching time, and then opens MainActivity.
 * initView reads the "content" extra, feeds each entry's picture into the banner, sets skipCount
 * and starts skipTimer. skipTask reaching zero, the skip button and a confirmed close dialog all
 * end by starting MainActivity and finishing. A banner tap hands the tapped entry to
 * PositionAdClickUtils. skipTimer is shared by skipTask, skip() and onDestroy, and cancelling it
 * stops further countdown ticks.
 */
package com.callevo.inverter.ui.activity.other;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.inverter.MainActivity;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.advertisement.AdvertisementPositionListBean;
import com.callevo.inverter.utlis.PositionAdClickUtils;
import com.callevo.inverter.utlis.SharedPreferencesHelper;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActiveAdActivity extends MyBaseActivity {

    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_btn_skip)
    TextView mBtnSkip;
    @BindView(R.id.id_btn_close)
    TextView mBtnClose;
    /**
     * Ad entries from the intent. Banner positions index into this list, so it must keep the same
     * order as picArrayList.
     */
    private ArrayList<AdvertisementPositionListBean.DataBean> content;

    @Override
    protected int initLayout() {
        // On KITKAT and later the status bar is made translucent before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_active_ad;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * Picture addresses in the same order as content, filled once in initView.
     */
    ArrayList<String> picArrayList = new ArrayList<>();

    @Override
    protected void initView() {
        // Unchecked cast of the "content" extra. A missing extra leaves content null, and the next
        // line then throws.
        content = (ArrayList<AdvertisementPositionListBean.DataBean>) this.getIntent().getSerializableExtra("content");
        LogUtils.i(content.toString());

        for (AdvertisementPositionListBean.DataBean dataBean : content) {
            picArrayList.add(dataBean.getPic());
        }
        setBannerAdapter(picArrayList);


        // A switching time of 0 falls back to 4 seconds per image, matching the 4000 ms loop in
        // setBannerAdapter. The extra 1 is used up by the first tick at 0 ms. With 3 images and
        // time 0, skipCount is 13, the first tick shows "12s跳过", and the count reaches 0 twelve
        // seconds later, about one full pass through the images.
        if (JGApplication.getConfigSystem().getData().getStartupAdvertisementSwitchingTime() == 0) {
            skipCount = (picArrayList.size()) * 4 + 1;
        } else {
            skipCount = (picArrayList.size()) * JGApplication.getConfigSystem().getData().getStartupAdvertisementSwitchingTime() + 1;
        }
        this.skipTimer = new Timer();
        // Ticks every 1000 ms starting at once. skipTask runs on the Timer thread, so it updates
        // views through runOnUiThread.
        skipTimer.schedule(skipTask, 0, 1000);

        // The close button is shown only when the config's ad block switch is on.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            mBtnClose.setVisibility(View.VISIBLE);
        } else {
            mBtnClose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The loop time in milliseconds is the switching time in seconds times 1000, so 5 gives 5000,
     * and 0 uses 4000. The two branches are otherwise the same. An exception from the config or
     * the banner setup is printed and leaves the banner unconfigured.
     */
    private void setBannerAdapter(ArrayList<String> picArrayList) {
        try {
            //设置图片集合
            if (JGApplication.getConfigSystem().getData().getStartupAdvertisementSwitchingTime() == 0) {
                this.mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new ImageAdapter(picArrayList))
                        .setBannerRound(10f)
                        .setLoopTime(4000)
                        .setIndicator(new CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorMargins(new IndicatorConfig.Margins(30))

                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        .setIndicatorNormalColor(Color.parseColor("#999999")).setOnBannerListener((o, i) -> {

                    //点击事件
                    onBannerClick(i);
                });
            } else {
                this.mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new ImageAdapter(picArrayList))
                        .setBannerRound(10f)
                        .setLoopTime(JGApplication.getConfigSystem().getData().getStartupAdvertisementSwitchingTime() * 1000)
                        .setIndicator(new CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorMargins(new IndicatorConfig.Margins(30))

                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        .setIndicatorNormalColor(Color.parseColor("#999999")).setOnBannerListener((o, i) -> {

                    //点击事件
                    onBannerClick(i);
                });
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * position is the banner's index, which matches content because both lists were built in the
     * same loop.
     */
    private void onBannerClick(int position) {
        PositionAdClickUtils.handleClick(mActivity, content.get(position));
    }

    /**
     * Decrements before displaying, so the label reads "0s跳过" on the tick that leaves. cancel()
     * stops only this task. Leaving runs on the UI thread, and not once a skip has already left.
     */
    TimerTask skipTask = new TimerTask() {
        @Override
        public void run() {
            skipCount--;
            String seconds = String.valueOf(skipCount);
            runOnUiThread(() -> {
                mBtnSkip.setText(seconds + "s跳过");
            });
            if (skipCount == 0) {
                cancel();
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    UiManager.startActivity(ActiveAdActivity.this, MainActivity.class);
                    finish();
                });
            }
        }
    };
    /**
     * Created in initView. onDestroy calls cancel on it without a null check, so it must exist by
     * then.
     */
    Timer skipTimer;
    /**
     * Seconds remaining. It is set in initView and afterwards changed only on the timer thread.
     */
    private int skipCount;

    /**
     * The skip button leaves at once. The close button asks first: confirming dismisses the
     * dialog, stores the "ActivePosition" flag and the "ActiveTime" timestamp, then skips. Cancel
     * only dismisses the dialog.
     */
    @OnClick({R.id.id_btn_close, R.id.id_btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_close:
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否关闭广告。");
                generalDialog.setYesTxt("确定");
                generalDialog.setCureTxt("取消");
                generalDialog.setOnSureButtonClickListener(generalDialog1 -> {
                    generalDialog1.dismiss();
                    // Both values are saved before skip() so they are written before the screen
                    // finishes.
                    SharedPreferencesHelper.saveBannerView("ActivePosition", true);
                    SharedPreferencesHelper.saveBannerViewTime("ActiveTime", System.currentTimeMillis());
                    skip();
                });
                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                generalDialog.show();
                break;
            case R.id.id_btn_skip:
                skip();
                break;

        }

    }

    /** A screen left by Back stops its countdown too. */
    @Override
    protected void onDestroy() {
        skipTimer.cancel();
        super.onDestroy();
    }

    /**
     * Cancelling the timer stops further ticks. Because finish() runs here, a tick already queued
     * on the UI thread sees isFinishing and returns, so MainActivity is started only once.
     */
    private void skip() {
        //停止倒计时
        skipTimer.cancel();
        //跳转主页
        runOnUiThread(() -> {
            UiManager.startActivity(this, MainActivity.class);
        });
        finish();

    }


}
