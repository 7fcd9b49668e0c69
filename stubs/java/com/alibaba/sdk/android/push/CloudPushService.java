// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push): no push server here, so it keeps the bound account in memory and reports success.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    private String account;

    /** There is no SDK log to tune. */
    public void setLogLevel(int level) {
    }

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("registered");
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String unbound = account;
        account = null;
        callback.onSuccess(unbound);
    }
}
