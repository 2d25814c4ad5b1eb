package app.providers;

import network.NetworkComponent;

public interface ValueProvider {

    /**
     * Returns the NetworkComponent for callers; whether one instance is reused depends on the
     * implementation.
     */
    public NetworkComponent get();
}
