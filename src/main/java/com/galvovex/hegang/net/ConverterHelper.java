/*
 * Static helpers for response converters. getRawType reduces any reflective Type to a Class,
 * containsAnnotation checks an annotation array for one annotation class, and bufferBody reads a
 * streamed body fully into memory. Other classes in the package use them; they keep no state.
 */
package com.galvovex.hegang.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Type and body helpers for the converters (the same work as Retrofit's internal Utils).
 */
final class ConverterHelper {

    static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            // Example: for a component type of List<String>, the component reduces to List, and a
            // zero-length List array is created only to obtain the List[] class.
            return java.lang.reflect.Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound is used; a wildcard such as ? super X has Object as its
            // upper bound.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        // Type variables and any other Type kind fall through to Object.
        return Object.class;
    }

    static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    static ResponseBody bufferBody(ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        // readAll consumes the original source, so the returned body is the only readable copy. It
        // keeps the original content type and the declared length.
        body.source().readAll(buffer);
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }
}
