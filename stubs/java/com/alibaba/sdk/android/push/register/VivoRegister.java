// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push): the Vivo vendor channel, which these machines lack.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {

    /** No vendor channel to register with. */
    public static void register(Context context) {
    }
}
