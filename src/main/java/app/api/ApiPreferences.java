package app.api;

/**
 * Values the API layer keeps between launches: discovery state, device id, login and token.
 */
public interface ApiPreferences {
    boolean isApiUrlsSet();

    void setUserLogin(String deviceUid);

    void setToken(String sessionState);

    String getDeviceId();

    void setDeviceId(String deviceId);

    boolean isSessionExpired();
}
