/*
 * Static helpers for loosely typed argument maps: typed reads that fall back to null or false,
 * puts that return the map for chaining, and a bracket-driven pretty printer for JSON-like text.
 * getInt, getInteger, getNumber and getBoolean also accept a null map; the OrNull/OrFalse variants
 * reject it.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public class ArgumentsExtractor {

    /**
     * Indents one tab per open bracket, so "{a:1,b:[2]}" becomes
     * "\n{\n\ta:1,\n\tb:\n\t[\n\t\t2\n\t]\n}", and output starts with a newline when input starts
     * with a bracket.
     */
    public static String formatJson(String string) {

        StringBuilder result = new StringBuilder();
        String identStr = "";
        for (int i = 0; i < string.length(); i++) {
            char letter = string.charAt(i);
            switch (letter) {
                case '{':
                case '[':
                    result.append("\n" + identStr + letter + "\n");
                    identStr = identStr + "\t";
                    result.append(identStr);
                    break;
                case '}':
                case ']':
                    // On an unmatched closer the indent is already empty, and replaceFirst leaves
                    // it empty rather than failing.
                    identStr = identStr.replaceFirst("\t", "");
                    result.append("\n" + identStr + letter);
                    break;
                case ',':
                    result.append(letter + "\n" + identStr);
                    break;
                default:
                    result.append(letter);
                    break;
            }
        }

        return result.toString();
    }

    public static Integer getIntOrNull(Map<String, Object> map, String key) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Object obj = map.get(key);
        // Only an Integer counts; a Long or Double under the key yields null, while getNumber
        // would return it.
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        return null;
    }

    public static boolean getBooleanOrFalse(Map<String, Object> map, String key) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // True only for a stored Boolean true; a missing key, null or the string "true" gives
        // false.
        return Intrinsics.areEqual(map.get(key), (Object) true);
    }

    public static Map<String, Object> putValue(Map<String, Object> args, String param, Object value) {

        // Mutates the given map and returns that same map, so puts can be chained.
        args.put(param, value);

        return args;
    }

    public static String formatString(String string) {
        return formatJson(string);
    }

    public static Integer getInt(Map<String, ?> map, String key) {
        // Unlike getIntOrNull, a null map gives null instead of failing the not-null check.
        Object obj = map == null ? null : map.get(key);
        return obj instanceof Integer ? (Integer) obj : null;
    }

    public static Integer getInteger(Map<String, ?> map, String key) {
        return getInt(map, key);
    }

    /** Any Number stored under key, or null. */
    public static Number getNumber(Map<String, ?> map, String key) {
        Object obj = map == null ? null : map.get(key);
        return obj instanceof Number ? (Number) obj : null;
    }

    public static boolean getBoolean(Map<String, ?> map, String key) {
        return map != null && Intrinsics.areEqual(map.get(key), (Object) true);
    }

    public static Map<String, Object> putArgument(Map<String, Object> args, String param, Object value) {
        return putValue(args, param, value);
    }

    public static Map<String, Object> put(Map<String, Object> args, String param, Object value) {
        return putValue(args, param, value);
    }
}
