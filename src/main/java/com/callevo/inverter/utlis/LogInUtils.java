/*
 * Fetches the signed-in user's profile with the stored access token. Only on a "000" reply does it
 * copy the profile into SP, keep the bean in JGApplication, bind the push account and post an
 * AdministratorsBus event.
 */
package com.callevo.inverter.utlis;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.bus.AdministratorsBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.user.UserDetailsBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public class LogInUtils {

    /**
     * Loads the signed-in user's profile, keeps its fields in SP and the bean in JGApplication,
     * binds the push account to the user and tells listeners that the role may have changed.
     */
    public static void setInfo(Context context) {
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs, so SP keeps whatever the last successful
                        // call stored.
                        LogUtils.i("用户信息" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("用户信息" + response);
                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                        // Any other code returns before a single SP write, leaving old values in
                        // place.
                        if (!"000".equals(bean.getCode())) {
                            return;
                        }
                        UserDetailsBean.DataBean data = bean.getData();
                        // These are the keys read elsewhere: userId by MapParamsUtils and
                        // AdClickUtils, and name and district by CheckLoginDialog's profile check.
                        SPUtils.put(context, "userId", data.getUserId());
                        SPUtils.put(context, "name", data.getName());
                        SPUtils.put(context, "phone", data.getPhone());
                        SPUtils.put(context, "district", data.getDistrict());
                        SPUtils.put(context, "avatarUrl", data.getAvatarUrl());
                        SPUtils.put(context, "userType", data.getUserType());
                        SPUtils.put(context, "role", data.getRole());
                        JGApplication.setUserTypeBean(bean);
                        PushFactory.bindAccount(data.getUserId());
                        // Posted last, after SP and JGApplication are updated, so a subscriber
                        // that reads them on this event sees the new profile.
                        EventBus.getDefault().post(new AdministratorsBus());
                    }
                });
    }
}
