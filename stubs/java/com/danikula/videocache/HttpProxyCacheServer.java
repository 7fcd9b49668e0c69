// Stand-in for AndroidVideoCache (com.danikula.videocache): no caching proxy, videos play from their own address.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address to play url from: url itself, as nothing is cached. */
    public String getProxyUrl(String url) {
        return url;
    }
}
