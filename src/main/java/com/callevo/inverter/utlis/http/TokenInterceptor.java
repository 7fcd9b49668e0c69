package com.callevo.inverter.utlis.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * On an HTTP 401 it renews the tokens once with the stored refresh token and repeats the request
 * with the new access token. Without a refresh token, or when renewing fails, the 401 goes back.
 */
public class TokenInterceptor implements Interceptor {

    /** Not the app's client, so the refresh call is not intercepted itself. */
    private static final OkHttpClient REFRESH_CLIENT = new OkHttpClient();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() != 401 || StringUtils.isEmpty(JGApplication.getRefresh_token())) {
            return response;
        }
        String token = refresh(request.header("Authorization"));
        if (token == null) {
            return response;
        }
        response.close();
        return chain.proceed(request.newBuilder().header("Authorization", "bearer" + token).build());
    }

    /**
     * Answers the new access token, or null. One at a time: a request that was sent with a token
     * which another request has renewed meanwhile just takes the stored one.
     */
    private static synchronized String refresh(String usedAuthorization) {
        String current = JGApplication.getAccess_token();
        if (usedAuthorization != null && StringUtils.isNotEmpty(current) && !usedAuthorization.equals("bearer" + current)) {
            return current;
        }
        Request request = new Request.Builder()
                .url(InterfaceUrl.getInterfaceUrl("/user/refreshToken"))
                .post(new FormBody.Builder().add("refresh_token", JGApplication.getRefresh_token()).build())
                .build();
        try (Response response = REFRESH_CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            JSONObject json = JSON.parseObject(response.body().string());
            if (!"000".equals(json.getString("code"))) {
                return null;
            }
            JSONObject data = json.getJSONObject("data");
            JGApplication.setAccess_token(data.getString("access_token"));
            JGApplication.setRefresh_token(data.getString("refresh_token"));
            return data.getString("access_token");
        } catch (IOException e) {
            LogUtils.i("刷新token失败" + e.toString());
            return null;
        }
    }
}
