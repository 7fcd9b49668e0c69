/*
 * Shows the customer-service picture, name and phone, all taken from the system config held in
 * JGApplication. If that config already has an id, the views are filled at once. Otherwise it is
 * fetched from /config/system/get, stored back into JGApplication on success and then shown. The
 * call button reads the phone from the same shared config, so it only has a number once some load
 * has succeeded.
 */
package com.callevo.inverter.ui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.ConfigSystem;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.callevo.inverter.utlis.GlideUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The customer-service name, picture and phone from the system config, with dialling. Loads the
 * config when the start-up has not.
 */
public class CustomerServiceActivity extends MyBaseActivity {
    @BindView(R.id.iv_customer_service_pic)
    ImageView ivPic;
    @BindView(R.id.tv_customer_service_name)
    TextView tvName;
    @BindView(R.id.tv_customer_service_phone)
    TextView tvPhone;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("联系客服")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        // A non-empty id is taken to mean the app-wide config has already been loaded, so no
        // request is made.
        if (StringUtils.isNotEmpty(JGApplication.getConfigSystem().getData().getId())) {
            show();
            return;
        }
        // The request is unauthenticated. A failure is only logged, which leaves the three views
        // at their layout defaults.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system/get")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("系统配置" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("系统配置" + response);
                ConfigSystem config = JSON.parseObject(response, ConfigSystem.class);
                // "000" is the success code; any other code neither stores nor shows the config.
                if ("000".equals(config.getCode())) {
                    // Storing the config here means a later visit skips the request through the id
                    // check above.
                    JGApplication.setConfigSystem(config);
                    show();
                }
            }
        });
    }

    /**
     * Reads the stored config again rather than taking it as a parameter, so it works for both the
     * cached path and the freshly loaded path.
     */
    private void show() {
        ConfigSystem.DataBean config = JGApplication.getConfigSystem().getData();
        GlideUtils.loadImg(mActivity, config.getCustomerServicePic(), ivPic);
        tvName.setText(config.getCustomerServiceName());
        tvPhone.setText(config.getCustomerServicePhone());
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_call)
    public void onViewClicked() {
        // The number comes from the config, not from tvPhone, so the check also covers the case
        // where nothing has loaded yet.
        String phone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort("暂无客服电话");
            return;
        }
        CallPhoneUtils.dialPhone(mActivity, phone);
    }
}
