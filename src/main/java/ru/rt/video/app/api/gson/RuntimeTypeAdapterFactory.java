/*
 * Gson adapter factory for one base type that picks a subtype's adapter by a label field in the
 * JSON object. Registration fills two mirrored maps, and create snapshots them into per-subtype
 * delegate adapters taken from Gson past this factory. Reading parses the whole element, looks up
 * the label and hands the tree to that delegate. Writing asks the delegate for a tree and adds the
 * label when the object lacks it. Register all subtypes before Gson first asks for the base type,
 * since later registrations are not in an adapter already created.
 */
package ru.rt.video.app.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic base type by a label field of its JSON object: each registered
 * subtype has its label, and an object whose label is unknown (or missing) is read as
 * fallbackSubtype when that is set. Writing puts the subtype's label into the object.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    public final Class<?> baseType;
    public final String typeFieldName;
    /**
     * Both maps keep registration order and stay one-to-one, since registerSubtype rejects a
     * repeated type or a repeated label.
     */
    public final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    public final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();
    /** The subtype an object with an unregistered label is read as; null makes such labels an error. */
    public Class<? extends T> fallbackSubtype;

    public RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        if (baseType == null || typeFieldName == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base type matches, so a field declared as a subtype gets Gson's plain
        // adapter and is written with no label.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype is read and written field by
            // field instead of coming back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        final TypeAdapter<?> fallbackDelegate = fallbackSubtype == null ? null
                : gson.getDelegateAdapter(this, TypeToken.get(fallbackSubtype));
        // A fallback that is also registered keeps its registered delegate and label; otherwise it
        // is written without a label.
        if (fallbackSubtype != null && !subtypeToDelegate.containsKey(fallbackSubtype)) {
            subtypeToDelegate.put(fallbackSubtype, fallbackDelegate);
        }

        // nullSafe handles JSON null on both sides before these methods run.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement jsonElement = Streams.parse(in);
                if (jsonElement.isJsonNull()) {
                    return null;
                }
                JsonElement labelElement = jsonElement.getAsJsonObject().get(typeFieldName);
                // A missing or JSON-null label becomes null and goes to the fallback. For example,
                // with only "movie" registered and a fallback set, {"type":"series"} is read as
                // the fallback.
                String label = labelElement == null || labelElement.isJsonNull() ? null : labelElement.getAsString();
                TypeAdapter<?> delegate = label == null ? null : labelToDelegate.get(label);
                if (delegate == null) {
                    delegate = fallbackDelegate;
                }
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label
                            + "; did you forget to register a subtype?");
                }
                @SuppressWarnings("unchecked")
                R result = (R) delegate.fromJsonTree(jsonElement);
                return result;
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The lookup uses the exact runtime class, so a subclass of a registered subtype
                // is not found and the write throws.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                            + "; did you forget to register a subtype?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // A field that already has this name is kept as the delegate wrote it; otherwise
                // the label is added as the first member of a copy.
                if (label != null && !jsonObject.has(typeFieldName)) {
                    JsonObject clone = new JsonObject();
                    clone.add(typeFieldName, new JsonPrimitive(label));
                    for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                        clone.add(e.getKey(), e.getValue());
                    }
                    jsonObject = clone;
                }
                Streams.write(jsonObject, out);
            }
        }.nullSafe();
    }
}
