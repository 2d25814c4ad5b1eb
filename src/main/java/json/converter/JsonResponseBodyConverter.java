/*
 * Reads one JSON value from an OkHttp response body through a Gson type adapter, and closes the
 * body whether reading succeeds or fails.
 */
package json.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    
    public final Gson json;
    public final TypeAdapter<T> adapter;
    
    public JsonResponseBodyConverter(Gson json, TypeAdapter<T> adapter) {
        this.json = json;
        this.adapter = adapter;
    }
    
    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = json.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Rejects trailing content. For example, a body of {} {} throws a JsonIOException
            // instead of returning the first object.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on every exception, so the body is released even when the
            // adapter or the trailing check throws.
            value.close();
        }
    }
}
