/*
 * Validates the two inputs and posts them as form parameters to the login endpoint. On a "000"
 * reply it stores the tokens and user id in JGApplication, and six profile fields plus the typed
 * phone and password through SPUtils. The event is posted only after every value is stored, so any
 * subscriber that reads them finds the new session. On a network error or any other code, the
 * screen stays open with a toast and nothing is stored.
 */
package com.callevo.inverter.ui.activity.user;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.utlis.LogInUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Signs in with phone and password (an unknown phone is registered), keeps the session and the
 * user's fields, posts LoginInBus(1) and closes.
 */
public class LoginActivity extends MyBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("登录")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Both values are trimmed, so input of only spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The phone is checked first, so when both fields are empty only the phone toast appears.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                        // No value is stored on this path, so any earlier session is left as it
                        // was.
                        ToastUtil.showShort("登录失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("登录" + response);
                        JSONObject json = JSON.parseObject(response);
                        if (!"000".equals(json.getString("code"))) {
                            // The server's message is shown as it is, and the inputs keep their
                            // text so the user can correct it.
                            ToastUtil.showShort(json.getString("message"));
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        JGApplication.setAccess_token(data.getString("access_token"));
                        JGApplication.setRefresh_token(data.getString("refresh_token"));
                        JGApplication.setUserId(data.getString("userId"));
                        // Each of the six keys is copied as a string. fastjson's getString returns
                        // null for a key missing from data.
                        for (String key : new String[]{"name", "phone", "district", "role", "avatarUrl", "userType"}) {
                            SPUtils.put(mActivity, key, data.getString(key));
                        }
                        // The typed phone, not data.phone, is stored as username, together with
                        // the trimmed password.
                        SPUtils.put(mActivity, "username", phone);
                        SPUtils.put(mActivity, "password", password);
                        // The screens that listen (MainActivity, MineFragment) load the profile;
                        // with none alive, this screen loads it.
                        if (!EventBus.getDefault().hasSubscriberForEvent(LoginInBus.class)) {
                            LogInUtils.setInfo(getApplicationContext());
                        }
                        EventBus.getDefault().post(new LoginInBus(1));
                        // The screen closes only on this success path.
                        finish();
                    }
                });
    }
}
