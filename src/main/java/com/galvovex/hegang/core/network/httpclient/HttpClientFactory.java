/*
 * Makes OkHttp clients with 30-second connect, read and write timeouts. When a header map is
 * given, it also adds an interceptor that sets those headers on each outgoing request.
 */
package com.galvovex.hegang.core.network.httpclient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the OkHttp clients of the Retrofit services; the given headers go on every request.
 */
public class HttpClientFactory {

    public static OkHttpClient create() {
        return create(null);
    }

    public static OkHttpClient create(final HashMap<String, String> headers) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (headers != null) {
            // The map is read on every request rather than copied, so later changes to it show on
            // later requests. header() replaces any existing header with the same name.
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Entries with a null or empty name, or a null value, are skipped.
                    if (header.getKey() != null && !header.getKey().isEmpty() && header.getValue() != null) {
                        request.header(header.getKey(), header.getValue());
                    }
                }
                return chain.proceed(request.build());
            });
        }
        return builder.build();
    }
}
