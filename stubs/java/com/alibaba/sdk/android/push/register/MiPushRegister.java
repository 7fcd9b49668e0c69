// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push): the MiPush vendor channel, which these machines lack.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    /** No vendor channel to register with. */
    public static void register(Context context, String appId, String appKey) {
    }
}
