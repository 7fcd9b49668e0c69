// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push): the Huawei vendor channel, which these machines lack.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    /** No vendor channel to register with. */
    public static void register(Application application) {
    }
}
