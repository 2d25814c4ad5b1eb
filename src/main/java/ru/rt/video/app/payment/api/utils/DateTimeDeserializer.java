/*
 * Gson adapter that turns a JSON string into a Date by parsing it with the shared DateFormatter
 * pattern, turning any ParseException into Gson's JsonParseException with the offending text.
 */
package ru.rt.video.app.payment.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dates.DateFormatter;

/**
 * Reads the payment services' date-time strings ("2026-12-16T10:09:40"); any other form fails the
 * response with a JsonParseException.
 */
public final class DateTimeDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String text = json.getAsString();
        try {
            // A new formatter per call keeps SimpleDateFormat's mutable state unshared between
            // threads, and Locale.US keeps parsing independent of the device locale.
            return new SimpleDateFormat(DateFormatter.PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new JsonParseException("Not a date-time: " + text, e);
        }
    }
}
