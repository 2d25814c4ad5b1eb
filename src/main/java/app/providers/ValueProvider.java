package app.providers;

import network.NetworkClient;

public interface ValueProvider {

    /**
     * Returns the NetworkClient for callers; whether one instance is reused depends on the
     * implementation.
     */
    public NetworkClient get();
}
