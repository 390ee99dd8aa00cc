package com.galvovex.hegang.support.net.retrofit.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON converter of the app's Retrofit clients: Gson.
 */
public final class JsonConverterFactory {

    /**
     * Plain Gson defaults: field names map to JSON keys unchanged, as in the beans'
     * objectFromData.
     */
    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
