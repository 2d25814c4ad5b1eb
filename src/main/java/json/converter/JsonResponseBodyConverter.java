package json.converter;

import http.ResponseBody;

import java.io.IOException;

import network.coroutines.Converter;

import gson.Gson;
import gson.TypeAdapter;
import gson.UnconsumedJsonException;

import jsonstream.JsonReader;
import jsonstream.JsonToken;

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
            // Content left after the first value, such as a second object, fails the call rather
            // than being silently dropped.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new UnconsumedJsonException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
