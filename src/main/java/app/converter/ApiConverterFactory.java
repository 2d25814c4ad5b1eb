/*
 * Gives Retrofit Gson-based converters, with response handling picked by the mode the constructor
 * sets. In either mode, request bodies use a Gson adapter for the declared type. Response types
 * ResponsePair<T> (mode 0) and ResponseWrapper<T> (mode 1) get special converters, and every other
 * type is parsed directly by Gson.
 */
package app.converter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import app.reflect2.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Converter;
import retrofit2.Retrofit;
import json.converter.JsonConverterFactory;
import json.converter.JsonRequestBodyConverter;
import json.converter.JsonResponseBodyConverter;

import app.video.preview.ResponseMapper;
import app.video.preview.ResponseWrapper;

public final class ApiConverterFactory extends Converter.Factory {
    // 0: given Gson, unwraps ResponsePair; 1: snake_case Gson, maps ResponseWrapper
    public final int mode;
    /**
     * Wraps the Gson instance, and its json field supplies the TypeAdapters used below.
     */
    public final JsonConverterFactory gson;

    /**
     * Field names map from camelCase to lower_case_with_underscores JSON keys, so channelId is
     * written and read as channel_id.
     */
    public ApiConverterFactory() {
        this.mode = 1;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson snakeCaseGson = gsonBuilder.create();
        this.gson = new JsonConverterFactory(snakeCaseGson);
    }

    /**
     * Uses the caller's Gson as is, keeping whatever naming policy it has.
     */
    public ApiConverterFactory(Gson gson) {
        this.mode = 0;
        this.gson = new JsonConverterFactory(gson);
    }

    @Override // retrofit2.Converter.Factory
    public Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        JsonConverterFactory factory = this.gson;
        TypeAdapter<?> adapter = factory.json.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new JsonRequestBodyConverter<>(factory.json, adapter);
    }

    @Override // retrofit2.Converter.Factory
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        switch (this.mode) {
            case 0: {
                // The type needs exactly one type argument; a raw ResponsePair fails the
                // ParameterizedType check and gets the plain Gson converter.
                if ((type instanceof ParameterizedType) && Intrinsics.areEqual(((ParameterizedType) type).getRawType(), ResponsePair.class) && ((ParameterizedType) type).getActualTypeArguments().length == 1) {
                    Type actualTypeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // The inner converter targets T, so the JSON is parsed as T and
                    // ResponseBodyConverter pairs it with a copy of the raw body.
                    return new ResponseBodyConverter(this.gson.responseBodyConverter(actualTypeArgument, annotations, retrofit));
                }
                JsonConverterFactory factory = this.gson;
                TypeAdapter<?> adapter = factory.json.getAdapter(com.google.gson.reflect.TypeToken.get(type));
                return new JsonResponseBodyConverter<>(factory.json, adapter);
            }
            default: {
                if (isEmptyBodyType(type)) {
                    return new ResponseMapper();
                }
                JsonConverterFactory factory = this.gson;
                TypeAdapter<?> adapter = factory.json.getAdapter(com.google.gson.reflect.TypeToken.get(type));
                return new JsonResponseBodyConverter<>(factory.json, adapter);
            }
        }
    }

    public boolean isEmptyBodyType(Type type) {
        return (type instanceof ParameterizedType) && Intrinsics.areEqual(((ParameterizedType) type).getRawType(), ResponseWrapper.class) && ((ParameterizedType) type).getActualTypeArguments().length == 1;
    }
}
