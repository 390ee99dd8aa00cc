/*
 * Retrofit converter factory for raw types, registered before JsonConverterFactory in
 * RetrofitClient. It turns String and RequestBody arguments into request bodies, and turns
 * responses into ResponseBody, String or Void. For any other type it returns null, which makes
 * Retrofit try the next factory, so beans such as BaoliaoPostBean reach the JSON converter.
 */
package com.galvovex.hegang.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public class BodyConverterFactory extends Converter.Factory {
    /**
     * Media type for request bodies built from String values.
     */
    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Compared on the raw type, so any RequestBody subclass is passed through unchanged.
        if (RequestBody.class.isAssignableFrom(ConverterHelper.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }

        // A String body is sent as-is with a text/plain content type.
        if (type == String.class) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(TEXT_PLAIN, value);
                }
            };
        }

        if (type == MultipartBody.Part.class) {
            return RequestBodyConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // With @Streaming, the body stays open for the caller to read and close; otherwise it is
        // copied into memory and the network body is closed.
        if (type == ResponseBody.class) {
            if (ConverterHelper.containsAnnotation(annotations, Streaming.class)) {
                return StreamingBodyConverter.INSTANCE;
            }

            return ClosingBodyConverter.INSTANCE;
        }

        // ResponseBody.string() reads the whole body, decodes it with the Content-Type charset or
        // UTF-8, and closes it; this is what gives getText its String result.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }

        if (type == MultipartBody.Part.class) {
            return StreamingBodyConverter.INSTANCE;
        }

        // Void results only close the body and yield null.
        if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Used for String values in @Url and @Header parameters, which pass through unchanged.
        if (type == String.class) {
            return StringBodyConverter.INSTANCE;
        }
        return null;
    }

    /**
     * Buffers the body so the returned copy can still be read after the network body is closed;
     * the finally block closes the network body even when buffering throws.
     */
    static final class ClosingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final ClosingBodyConverter INSTANCE = new ClosingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                return ConverterHelper.bufferBody(value);
            } finally {
                value.close();
            }
        }
    }

    static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return value;
        }
    }

    static final class StreamingBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final StreamingBodyConverter INSTANCE = new StreamingBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            return value;
        }
    }

    static final class StringBodyConverter implements Converter<String, String> {
        static final StringBodyConverter INSTANCE = new StringBodyConverter();

        @Override
        public String convert(String value) throws IOException {
            return value;
        }
    }

    static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
        static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public Void convert(ResponseBody value) throws IOException {
            value.close();
            return null;
        }
    }
}
