/*
 * Uses the shared message layout, with the membership name in both the title and the message.
 * Confirm checks the login and, if it passes, posts the membership id with the access token. The
 * dialog stays open while the request runs and after any failure, and closes only when the server
 * answers code 000.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.member.FuseMyMemberBean;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Offers the trial membership. "立即领取" claims it once logged in and shows the server's answer; a claim that
 * succeeds posts LoginInBus(1), so the mine tab shows the new membership.
 */
public class TrialMemberDialog extends Dialog {

    public TrialMemberDialog(Activity activity, FuseMyMemberBean bean) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(bean.getMemberFuseName());
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("免费领取" + bean.getMemberFuseName() + "，领取后即可体验会员功能。");
        TextView confirm = findViewById(R.id.tv_dialog_confirm);
        confirm.setText("立即领取");
        confirm.setOnClickListener(v -> {
            // When the check returns false, no request is sent.
            if (CheckLoginDialog.againJudgeLogin(activity)) {
                claim(activity, bean.getMemberFuseId());
            }
        });
        TextView close = findViewById(R.id.tv_dialog_close);
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
    }

    private void claim(Activity activity, String memberFuseId) {
        Map<String, String> params = new HashMap<>();
        params.put("memberFuseId", memberFuseId);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/mine/member/trial"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
                // A network failure keeps the dialog open, so the user can tap again or close it.
                ToastUtil.showShort(activity, "领取失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // The server's message is shown whether or not the claim succeeded.
                ToastUtil.showShort(activity, bean.getMessage());
                // Only a 000 code closes the dialog and announces the change; any other code
                // leaves it open after the toast.
                if ("000".equals(bean.getCode())) {
                    dismiss();
                    EventBus.getDefault().post(new LoginInBus(1));
                }
            }
        });
    }
}
