// Stand-in for the crash reporter's JSON transform: JSON text to and from plain values.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;
import com.google.firebase.encoders.DataEncoder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrashlyticsReportJsonTransform {
    /** Encodes maps, lists, strings, numbers and booleans as JSON. */
    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = value -> String.valueOf(org.json.JSONObject.wrap(value));

    private CrashlyticsReportJsonTransform() {
    }

    /** Reads one JSON object from the reader. */
    public interface ObjectParser<T> {
        T parse(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array, each element with the parser. */
    public static <T> List<T> parseArray(JsonReader reader, ObjectParser<T> parser) throws IOException {
        List<T> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parse(reader));
        }
        reader.endArray();
        return java.util.Collections.unmodifiableList(list);
    }

    /** Reads the next JSON value: an object becomes a Map, an array a List, a number a Double. */
    public static Object parse(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parse(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parse(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER:
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
