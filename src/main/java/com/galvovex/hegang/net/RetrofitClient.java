/*
 * Creates Retrofit service proxies around one shared OkHttpClient. The client is created on the
 * first createService call and reused afterwards, so only that first call's headers argument
 * reaches HttpClientFactory. A ProgressListener gets a per-service copy of the client with a
 * network interceptor that wraps each response body. A non-empty endPoint gets its own builder;
 * otherwise the shared builder with the default base URL is used.
 */
package com.galvovex.hegang.net;

import com.galvovex.hegang.core.glide.ProgressListener;
import com.galvovex.hegang.core.glide.ProgressResponseBody;
import com.galvovex.hegang.core.network.httpclient.HttpClientFactory;
import com.galvovex.hegang.support.net.retrofit.converter.JsonConverterFactory;
import com.galvovex.hegangCommon.util.Logger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

public final class RetrofitClient {


    /**
     * Public and static, so code elsewhere can read or replace it, and any service created later
     * then uses the replacement.
     */
    public static OkHttpClient httpClient;

    /**
     * BodyConverterFactory is added first, so raw and String types are converted before
     * JsonConverterFactory sees them.
     */
    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
                    .baseUrl("https://h5.paperhub.example/api/")
                    .addConverterFactory(new BodyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.create());

    public static <T> T createService(Class<T> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <T> T createService(Class<T> serviceClass, String endPoint) {
        return createService(serviceClass, endPoint, null,null);
    }


    public static <T> T createService(Class<T> serviceClass, String endPoint, HashMap headers, ProgressListener listener) {
        // A non-empty endPoint gets a builder of its own; the shared builder keeps the default
        // base URL for later calls without an endpoint.
        Retrofit.Builder builder = retrofitBuilder;
        if (!isEmpty(endPoint)) {
            builder = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(new BodyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.create());
        }

        // headers matter only here; once httpClient exists, later headers arguments are ignored.
        if(httpClient == null){
            if(headers != null){
                httpClient = HttpClientFactory.create(headers);
            }else {
                httpClient = HttpClientFactory.create();
            }
        }
        OkHttpClient client = httpClient;
         if (listener != null) {
            Logger.info("createApiClient","createApiClient-------0--------");
            // newBuilder().build() returns a new client, which is the one used below.
            client = httpClient.newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Logger.info("createApiClient","createApiClient-------1--------");

                    Response originalResponse = chain.proceed(chain.request());
                    // Swaps in a ProgressResponseBody so the listener is told as the body is read;
                    // the shared httpClient is not changed.
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                }
            }).build();
        }
        // Each call builds a new Retrofit instance from the chosen builder with the chosen client.
        return builder.client(client).build().create(serviceClass);

    }


    /**
     * null, "" and the text "null" in any case, such as "NULL", all count as empty.
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0 || "null".equalsIgnoreCase(charSequence.toString());
    }

}
