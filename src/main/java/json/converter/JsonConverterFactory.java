/*
 * Plugs a Gson instance into Retrofit so that request and response bodies are converted to and
 * from JSON. For each Type that Retrofit asks about, it looks up a Gson TypeAdapter and wraps it,
 * together with the same Gson, in this package's request or response converter. Those converters
 * do the actual streaming, so both directions share one Gson configuration.
 */
package json.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.reflect2.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to serialize instances of Java objects
 * into JSON text and deserialize JSON text into Java objects.
 */
public final class JsonConverterFactory extends Converter.Factory {
    
    public final Gson json;
    
    /**
     * Create an instance using {@code json} for conversion.
     */
    public JsonConverterFactory(Gson json) {
        this.json = json;
    }
    
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Uses the full generic Type, so a List<Foo> keeps its element type. The same lookup is
        // done again for responses.
        TypeAdapter<?> adapter = json.getAdapter(
            com.google.gson.reflect.TypeToken.get(type)
        );
        return new JsonRequestBodyConverter<>(json, adapter);
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = json.getAdapter(
            com.google.gson.reflect.TypeToken.get(type)
        );
        return new JsonResponseBodyConverter<>(json, adapter);
    }
    
}
