/*
 * Reads ad request settings (API key, audio language, ads URL, user agent) and accepts a new ads
 * key and user token.
 */
package ads;

public interface AdsRequestConfig {
    public abstract String getApiKey();

    public abstract String getAudioLanguage();

    public abstract String getAdsApiUrl();

    public abstract String getUserAgent();

    public abstract void setAdsApiKey(String apiKey);

    public abstract void setUserToken(String userToken);
}
