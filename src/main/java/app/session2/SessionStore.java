package app.session2;

import ru.rt.video.app.networkdata.data.AuthMode;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.SystemInfo;

/**
 * Store for session values: token, ids, login details, discovery data and flags. Both getProfileId
 * and getSelectedProfileIdString exist, and implementations decide how they differ.
 */
public interface SessionStore {
  void clearSession();

  void resetSession();

  void logout();

  boolean isSignedIn();

  boolean isTestUser();

  boolean isTrialMode();

  boolean isParentalControlEnabled();

  void setWidevineLicenseUrl(String str);

  void setPassword(String str);

  String getAccessToken();

  void setSessionId(String str);

  String getSessionId();

  void setSystemInfo(SystemInfo systemInfo);

  void saveDiscoverServices(DiscoverServicesResponse discoverResp);

  DiscoverServicesResponse getDiscoverServices();

  String getAudioLanguage();

  /**
   * Returns a primitive int, so no null can signal a missing location.
   */
  int getSystemInfoLocation();

  String getUserAgent();

  String getProfileId();

  String getSelectedProfileIdString();

  /** The stored session state, a SessionState name. */
  String getSessionState();

  void setPinEnabled(boolean enabled);

  void setAuthMode(AuthMode authMode);

  void setRememberMe(boolean rememberMe);

  void setStatusCode(int code);

  // Read by the HTTP client's interceptors and factories.

  /** Read timeout of API calls, in seconds. */
  int getTimeoutSeconds();

  /** The device uid sent as x-rt-uid; empty while none is stored. */
  String getUid();

  /** The subscriber account number (san) sent as x-rt-san; empty while unknown. */
  String getSan();

  /** A QA switch: when set, a 451 answer is passed on without telling the blocked listener. */
  boolean isGeoBlockingDisabled();

  /** The discovery server chosen in settings; null or empty for the packaged default. */
  String getDiscoveryServerUrl();

  /** The payments server chosen in settings; null for the packaged default. */
  String getPaymentsServerUrl();

  /** Whether HTTP bodies are logged (the stored log_http_request_body flag). */
  default boolean getNetworkSettings() {
    return isParentalControlEnabled();
  }

  /** The API log is kept for test users. */
  default boolean isApiLogEnabled() {
    return isTestUser();
  }
}
