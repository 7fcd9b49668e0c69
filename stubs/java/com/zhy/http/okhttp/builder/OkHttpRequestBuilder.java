// Stand-in for okhttputils (com.zhy.http.okhttp): the parts that GET and POST builders share.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        // Adds these entries to any params given before, whereas the library's params(...)
        // replaces the whole map.
        this.params.putAll(params);
        return (T) this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return new RequestCall(buildRequest(builder));
    }

    protected abstract Request buildRequest(Request.Builder builder);
}
