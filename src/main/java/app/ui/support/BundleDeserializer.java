/*
 * Serializes an Android Bundle to JSON. Each entry with a non-null value becomes an object stored
 * under its Bundle key. That object holds one member, named by the value's runtime class name,
 * containing the value as serialized by the Gson context. Entries with null values are left out of
 * the output.
 */
package app.ui.support;

import android.os.Bundle;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class BundleDeserializer implements JsonSerializer<Bundle> {
    public static final BundleDeserializer INSTANCE = new BundleDeserializer();

    @Override
    public JsonElement serialize(Bundle bundle, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonElement jsonElement = new JsonObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                JsonObject jsonObject = new JsonObject();
                String name = value.getClass().getName();
                Class cls = value.getClass();
                // Serializing with the runtime class rather than a declared type keeps the
                // concrete type's fields, and that class name is written beside the value. For
                // example, key "id" holding Integer 5 yields {"id":{"java.lang.Integer":5}}.
                JsonElement jsonElement2 = jsonSerializationContext.serialize(value, cls);
                JsonObject members = jsonObject;
                if (jsonElement2 == null) {
                    jsonElement2 = JsonNull.INSTANCE;
                }
                members.add(name, jsonElement2);
                jsonElement.getAsJsonObject().add(key, jsonObject);
            }
        }
        return jsonElement;
    }
}
