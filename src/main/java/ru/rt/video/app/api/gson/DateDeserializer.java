/*
 * Gson deserializer that turns a JSON number of seconds into a Date; for example 1500 becomes
 * 1500000 milliseconds.
 */
package ru.rt.video.app.api.gson;

public final class DateDeserializer implements com.google.gson.JsonDeserializer<java.util.Date> {

    @java.lang.Override
    public java.util.Date deserialize(@org.jetbrains.annotations.NotNull
    com.google.gson.JsonElement json, @org.jetbrains.annotations.NotNull
    java.lang.reflect.Type typeOfT, @org.jetbrains.annotations.NotNull
    com.google.gson.JsonDeserializationContext context) {
        // The JSON value is in seconds
        return new java.util.Date(json.getAsLong() * 1000L);
    }
}
