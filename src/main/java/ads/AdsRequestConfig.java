package ads;

/**
 * Values put into ad requests, plus setters for session and user token.
 */
public interface AdsRequestConfig {
    public abstract String getApiKey();

    public abstract String getAudioLanguage();

    public abstract String getDeviceId2();

    public abstract String getUserAgent();

    public abstract void setSessionId2(String sessionId);

    public abstract void setUserToken(String userToken);
}
