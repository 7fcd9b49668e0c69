/*
 * Binds or unbinds the signed-in user's account on the cloud push service. Both calls report their
 * result to the log through one shared callback type, labelled with the action.
 */
package com.callevo.inverter.utlis;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.radish.framelibrary.utils.LogUtils;

/**
 * Ties push messages to the signed-in user's account.
 */
public class PushFactory {

    public static void bindAccount(String account) {
        PushServiceFactory.getCloudPushService().bindAccount(account, new LogCallback("绑定推送账号"));
    }

    public static void unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(new LogCallback("解绑推送账号"));
    }

    /**
     * Puts the action label in front of each success or failure line, so bind and unbind results
     * can be told apart in the log.
     */
    private static class LogCallback implements CommonCallback {
        private final String action;

        LogCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.i(action + "成功 " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e(action + "失败 " + errorCode + " " + errorMessage);
        }
    }
}
