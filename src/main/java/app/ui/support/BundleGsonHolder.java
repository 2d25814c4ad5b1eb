/*
 * Holds a GsonBuilder with two adapters registered for Bundle: the serializer above and a
 * deserializer that receives this holder. Writing and reading Bundles each go through their own
 * adapter once callers call create().
 */
package app.ui.support;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class BundleGsonHolder {
    public final GsonBuilder gson;

    public BundleGsonHolder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Bundle.class, BundleDeserializer.INSTANCE);
        gsonBuilder.registerTypeAdapter(Bundle.class, new BundleJsonDeserializer(this));
        this.gson = gsonBuilder;
    }

    public static final class IntentRestoreException extends Exception {
    }
}
