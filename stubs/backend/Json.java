package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * JSON for the stand-in backend: the app's API Gson settings (snake_case field names, dates as epoch
 * seconds, as app.converter.ApiConverterFactory and ru.rt.video.app.api.gson.DateDeserializer read
 * them), maps checked against the app's data classes, and the paging helper.
 *
 * Responses are built as maps keyed by the JSON names and checked, key by key and through nested
 * objects and lists, against the app class named for the route (loaded by name, so this package
 * compiles whatever part of the data model is in the build): a key the class does not have fails the
 * request with a 500. Keys starting with "_" are the store's own (genres, years, owner) and are never
 * sent. Request bodies are parsed into their app class when it is loaded (a type mismatch is a 400)
 * and read as JSON objects.
 */
public final class Json {
    private Json() {}

    static final String DATA = "ru.rt.video.app.networkdata.data.";
    static final String PAY = "ru.rt.video.app.payment.api.data.";

    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(d.getTime() / 1000L))
            .registerTypeAdapter(Date.class, (com.google.gson.JsonDeserializer<Date>) (j, t, c) -> new Date(j.getAsLong() * 1000L))
            .serializeNulls()
            .create();

    /** A map from alternating keys and values, in order. */
    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Loads an app class by name ("Profile", "mediaview.MediaView" or fully qualified), null if not in the build. */
    public static Class<?> cls(String name) {
        if (name == null) return null;
        String fq = name.startsWith("ru.") ? name
                : name.startsWith("pay:") ? PAY + name.substring(4) : DATA + name;
        try {
            return Class.forName(fq, false, Json.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            // a class outside the data packages ("app.release.AppReleaseInfo") is named in full
            if (fq.equals(name)) return null;
            try { return Class.forName(name, false, Json.class.getClassLoader()); } catch (ClassNotFoundException | LinkageError e2) { return null; }
        }
    }

    /** The JSON text of a response value: the store's "_" keys dropped, checked against the class named ("X[]": a list of X). */
    public static String write(Object value, String className) {
        Object clean = strip(value);
        boolean list = className != null && className.endsWith("[]");
        Class<?> c = cls(list ? className.substring(0, className.length() - 2) : className);
        if (c != null && list && clean instanceof Collection<?> col) for (Object o : col) check(o, c, className);
        else if (c != null) check(clean, c, className);
        return GSON.toJson(clean);
    }

    static Object strip(Object v) {
        if (v instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet())
                if (!String.valueOf(e.getKey()).startsWith("_")) out.put(String.valueOf(e.getKey()), strip(e.getValue()));
            return out;
        }
        if (v instanceof Collection<?> col) {
            List<Object> out = new ArrayList<>();
            for (Object o : col) out.add(strip(o));
            return out;
        }
        return v;
    }

    /** Every key of every map must be a field of the class (its JSON name), recursing into fields whose types are known. */
    static void check(Object v, Type type, String where) {
        Class<?> raw = type instanceof Class<?> c ? c : type instanceof ParameterizedType p ? (Class<?>) p.getRawType() : null;
        if (raw == null) return;
        if (v instanceof Collection<?> col && type instanceof ParameterizedType p && Collection.class.isAssignableFrom(raw)) {
            for (Object o : col) check(o, p.getActualTypeArguments()[0], where + "[]");
            return;
        }
        if (!(v instanceof Map<?, ?> map) || Map.class.isAssignableFrom(raw) || raw == Object.class) return;
        Map<String, Field> fields = fields(raw);
        boolean open = Modifier.isAbstract(raw.getModifiers()) || raw.isInterface(); // polymorphic: subtype fields unknown
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Field f = fields.get(String.valueOf(e.getKey()));
            if (f == null) {
                if (open) continue;
                throw new IllegalStateException("response field " + where + "." + e.getKey() + " is not in " + raw.getName()
                        + " (has " + fields.keySet() + ")");
            }
            if (e.getValue() != null) check(e.getValue(), f.getGenericType(), where + "." + e.getKey());
        }
    }

    static Map<String, Field> fields(Class<?> c) {
        Map<String, Field> out = new LinkedHashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
                    out.putIfAbsent(f.isAnnotationPresent(com.google.gson.annotations.SerializedName.class)
                            ? f.getAnnotation(com.google.gson.annotations.SerializedName.class).value()
                            : GSON.fieldNamingStrategy().translateName(f), f);
        return out;
    }

    /** A copy of a store row with only the keys the app class has (all of them when the class is not in the build). */
    public static Map<String, Object> only(Map<?, ?> row, String className) {
        Class<?> c = cls(className);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : row.entrySet())
            if (c == null || fields(c).containsKey(String.valueOf(e.getKey()))) out.put(String.valueOf(e.getKey()), e.getValue());
        return out;
    }

    /** Parses a request body: checked by parsing into the app class when it is loaded, returned as a JSON object. */
    public static JsonObject read(String body, String className) {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        Class<?> c = cls(className);
        if (c != null) GSON.fromJson(o, c); // throws JsonSyntaxException on a mismatch -> 400
        return o;
    }

    /** Offset/limit paging of a filtered list. */
    public static <T> List<T> page(List<T> all, Predicate<T> keep, Integer offset, Integer limit) {
        List<T> kept = new ArrayList<>();
        for (T t : all) if (keep == null || keep.test(t)) kept.add(t);
        int from = Math.min(Math.max(offset == null ? 0 : offset, 0), kept.size());
        int to = limit == null || limit < 0 ? kept.size() : Math.min(kept.size(), from + limit);
        return new ArrayList<>(kept.subList(from, to));
    }

    /** Comma-joined values of a query ("1,2,3"); empty set when absent. */
    public static Set<String> csv(String s) {
        Set<String> out = new HashSet<>();
        if (s != null) for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }
}
