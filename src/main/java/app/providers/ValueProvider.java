package app.providers;



public interface ValueProvider {

    /**
     * Returns the value for callers (the Gson, the Retrofit, ...); whether one instance is reused depends on the
     * implementation.
     */
    public <T> T get();
}
