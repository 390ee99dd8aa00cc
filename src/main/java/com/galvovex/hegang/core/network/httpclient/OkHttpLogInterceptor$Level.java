/*
 * Four constants in the order NONE, BASIC, HEADERS, BODY, with ordinals 0 to 3.
 */
package com.galvovex.hegang.core.network.httpclient;

public enum OkHttpLogInterceptor$Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
}
