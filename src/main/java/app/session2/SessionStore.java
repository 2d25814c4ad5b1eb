package app.session2;

import ru.rt.video.app.networkdata.data.AuthMode;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.SystemInfo;

/**
 * Store for session values: token, ids, login details, discovery data and flags. Both getProfileId
 * and getProfileId2 exist, and implementations decide how they differ.
 */
public interface SessionStore {
  void clearSession();

  void resetSession();

  void logout();

  boolean isSignedIn();

  boolean isLoggedIn2();

  boolean isTrialMode();

  boolean isParentalControlEnabled();

  void setUserLogin2(String str);

  void setPassword(String str);

  String getAccessToken();

  void setSessionId(String str);

  String getSessionId();

  void setSystemInfo(SystemInfo systemInfo);

  void saveDiscoverServices(DiscoverServicesResponse discoverResp);

  DiscoverServicesResponse getDiscoverServices();

  String getAudioLanguage();

  /**
   * Returns a primitive int, so no null can signal a missing region.
   */
  int getRegionId2();

  String getUserAgent();

  String getProfileId();

  String getProfileId2();

  /** The stored session state, a SessionState name. */
  String getSessionState();

  void setPinEnabled(boolean enabled);

  void setAuthMode(AuthMode authMode);

  void setRememberMe(boolean rememberMe);

  void setStatusCode(int code);
}
