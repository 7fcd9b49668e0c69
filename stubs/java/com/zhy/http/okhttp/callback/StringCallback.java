// Stand-in for okhttputils (com.zhy.http.okhttp): the callback that receives the body as text.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** IO failures and non-2xx answers, on the main thread. */
    public abstract void onError(Call call, Exception e, int id);

    /** The body of a 2xx answer, on the main thread. */
    public abstract void onResponse(String response, int id);
}
