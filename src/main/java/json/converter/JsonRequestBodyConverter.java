/*
 * Serializes a value to JSON through a Gson type adapter and wraps the bytes as an OkHttp request
 * body labelled application/json in UTF-8.
 */
package json.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;


import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonWriter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    
    public final Gson json;
    public final TypeAdapter<T> adapter;
    
    public JsonRequestBodyConverter(Gson json, TypeAdapter<T> adapter) {
        this.json = json;
        this.adapter = adapter;
    }
    
    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // Encodes as UTF-8 so the bytes match the charset declared in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = json.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the okio buffer. Reading the
        // bytes before this could miss output.
        jsonWriter.close();
        // readByteString drains the whole buffer into an immutable value, so the body's content
        // length is known.
        return RequestBody.create(
            buffer.readByteString(),
            MEDIA_TYPE
        );
    }
}
