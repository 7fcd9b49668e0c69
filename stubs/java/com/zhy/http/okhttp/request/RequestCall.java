// Stand-in for okhttputils (com.zhy.http.okhttp): runs a built request on the shared client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request in the background and reports to the callback on the main thread. */
    public void execute(StringCallback callback) {
        // Every callback here gets id 0 and no onBefore or onAfter call, whereas the library
        // passes the id set on the builder and calls both.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        IOException e = new IOException("HTTP " + answer.code() + " " + request.url());
                        MAIN.post(() -> callback.onError(call, e, 0));
                        return;
                    }
                    String body = answer.body().string();
                    MAIN.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
