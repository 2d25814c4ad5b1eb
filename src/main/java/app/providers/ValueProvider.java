package app.providers;

import com.google.gson.Gson;

public interface ValueProvider {

    /**
     * Returns the Gson for callers; whether one instance is reused depends on the
     * implementation.
     */
    public Gson get();
}
