/*
 * Collapses identical concurrent requests into one network call. The first caller registers itself
 * in a static map, performs the call and buffers the body. Every duplicate that arrives meanwhile
 * blocks on that entry's latch and then receives its own copy. The entry is removed before the
 * latch opens, so a later identical request goes out anew.
 */
package com.callevo.inverter.utlis.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * A request identical (method, url and body) to one still in flight is not sent again: it waits
 * for the first and answers a copy of its response.
 */
public class SameRequestFilterInterceptor implements Interceptor {

    /**
     * Static, so duplicates are matched across every instance and client using this interceptor.
     * Every read and write holds its lock.
     */
    private static final Map<String, InFlight> IN_FLIGHT = new HashMap<>();

    private static class InFlight {
        final CountDownLatch done = new CountDownLatch(1);
        Response response;
        MediaType contentType;
        byte[] body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = key(request);
        InFlight first;
        InFlight own = null;
        // Lookup and insertion happen under one lock, so only one of several simultaneous
        // identical requests becomes the sender.
        synchronized (IN_FLIGHT) {
            first = IN_FLIGHT.get(key);
            if (first == null) {
                own = new InFlight();
                IN_FLIGHT.put(key, own);
            }
        }
        if (first != null) {
            try {
                first.done.await();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            // A null response means the first request threw, either on the call or while reading
            // its body, so each waiter fails too.
            if (first.response == null) {
                throw new IOException("the same request failed");
            }
            return copy(first, request);
        }
        try {
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            own.contentType = body.contentType();
            // The body is read fully into memory, so the same bytes can be handed to the first
            // caller and all waiters.
            own.body = body.bytes();
            own.response = response;
            return copy(own, request);
        } finally {
            synchronized (IN_FLIGHT) {
                IN_FLIGHT.remove(key);
            }
            own.done.countDown();
        }
    }

    /**
     * The body is hashed rather than used whole, which keeps keys short. Requests without a body
     * are told apart by method and URL only.
     */
    private static String key(Request request) throws IOException {
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        return request.method() + " " + request.url() + " " + buffer.sha256().hex();
    }

    /**
     * Each caller gets a fresh body over the shared bytes and its own request attached.
     */
    private static Response copy(InFlight done, Request request) {
        return done.response.newBuilder()
                .request(request)
                .body(ResponseBody.create(done.contentType, done.body))
                .build();
    }
}
