/*
 * Gson adapter for a Boolean stored as a number in JSON: reading compares the number with 1, and
 * writing emits 1 or 0.
 */
package ru.rt.video.app.api.gson;

// Maps booleans to and from the numbers 1 and 0.
public final class BooleanSerializer implements com.google.gson.JsonDeserializer<java.lang.Boolean>, com.google.gson.JsonSerializer<java.lang.Boolean> {

    @java.lang.Override
    public java.lang.Boolean deserialize(@org.jetbrains.annotations.NotNull
    com.google.gson.JsonElement json, @org.jetbrains.annotations.NotNull
    java.lang.reflect.Type typeOfT, @org.jetbrains.annotations.NotNull
    com.google.gson.JsonDeserializationContext context) {
        // Only 1 reads as true; 0, 2 or -1 all give false, and a value that getAsInt cannot read
        // as a number throws.
        return json.getAsInt() == 1;
    }

    @java.lang.Override
    @org.jetbrains.annotations.Nullable
    public com.google.gson.JsonElement serialize(@org.jetbrains.annotations.Nullable
    java.lang.Boolean src, @org.jetbrains.annotations.NotNull
    java.lang.reflect.Type typeOfSrc, @org.jetbrains.annotations.NotNull
    com.google.gson.JsonSerializationContext context) {
        // Expects a non-null src, since it is unboxed here; true gives 1 and false gives 0.
        int value = src.booleanValue() ? 1 : 0;
        return new com.google.gson.JsonPrimitive(java.lang.Integer.valueOf(value));
    }
}
