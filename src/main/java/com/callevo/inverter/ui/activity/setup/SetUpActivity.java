/*
 * Shows the saved recommendation preference and writes each toggle straight back under the same
 * key. It hides the log-out button when there is no access token and opens the two agreement pages
 * in MyWebActivity. Log out is confirmed in a dialog before its events are posted. This screen
 * clears no session data itself; it only posts the events and closes.
 */
package com.callevo.inverter.ui.activity.setup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.AdministratorsBus;
import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.other.MyWebActivity;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the personalised-recommendation switch read by the listing detail screens, the two
 * agreement pages, and log out (LoginInBus(2); MainActivity and MineFragment clear the session).
 */
public class SetUpActivity extends MyBaseActivity {
    @BindView(R.id.sw_recommend)
    Switch swRecommend;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        // false is shown until the switch has been toggled once. initListener writes to the same
        // key.
        swRecommend.setChecked((boolean) SPUtils.get(mActivity, "personalizedRecommendationStatus", false));
        // An empty or missing token means there is no session, so there is nothing to log out of.
        btnLogout.setVisibility(StringUtils.isNotEmpty(JGApplication.getAccess_token()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("设置")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each change is saved at once with no network call.
        swRecommend.setOnCheckedChangeListener((button, checked) ->
                SPUtils.put(mActivity, "personalizedRecommendationStatus", checked));
    }

    @OnClick({R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_policy:
                // Both pages live under the interface server's base address, which openWeb adds
                // through InterfaceUrl.getInterfaceUrl.
                openWeb("隐私协议", "/privacyPolicy.html");
                break;
            case R.id.tv_user_agreement:
                openWeb("用户服务协议", "/userConsentTerms.html");
                break;
            case R.id.btn_logout:
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否退出登录？");
                dialog.setYesTxt("确定");
                dialog.setCureTxt("取消");
                dialog.setOnSureButtonClickListener(d -> {
                    d.dismiss();
                    // The events are posted while this screen is still alive and before it
                    // finishes. The subscribers do the actual clearing.
                    EventBus.getDefault().post(new LoginInBus(2));
                    // The role is gone with the session: the mine tab hides the review row.
                    EventBus.getDefault().post(new AdministratorsBus());
                    finish();
                });
                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                dialog.show();
                break;
        }
    }

    /**
     * Passes the page name and its full address as the name and url extras.
     */
    private void openWeb(String name, String path) {
        startActivity(new Intent(mActivity, MyWebActivity.class)
                .putExtra("name", name)
                .putExtra("url", InterfaceUrl.getInterfaceUrl(path)));
    }
}
