/*
 * Stores app and user settings in SharedPreferences and serves them under the method names of many
 * interfaces, on top of the preferences inherited from UserPreferences. Each interface method
 * reads or writes one preference, often under a different name: getAccessToken reads
 * discoveryServerUrl, and setStatusCode writes the request timeout. Some reads change state. The
 * three counter getters increment and store their counter, and getDeviceToken clears the deep link
 * it returns. logout, resetSession and clearAuth clear nested groups of fields: logout includes
 * resetSession, whose fields include all of clearAuth's.
 */
package app.ui.support;

import android.content.SharedPreferences;

import app.preferences.BooleanPreference;
import app.preferences.IntPreference;
import app.preferences.LongPreference;
import app.preferences.SerializablePreference;
import app.preferences.StringPreference;
import app.preferences2.UserPreferences;
import app.session2.SessionStore;
import app.storage.AppSessionStore;
import app.text2.TitleFormatter;
import app.events.EventListener;
import app.vodsplash.VodSplashInfo;

import ads.AdsRequestConfig;
import ads.player.PlayerSettings;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.SystemInfo;
import ru.rt.video.app.tw.R;

public class AppSettings extends UserPreferences implements SessionStore, app.session.SessionStorage, AppSessionStore, TitleFormatter, PlayerSettings, AdsRequestConfig, EventListener, app.events2.UiEventsSource {
  public final StringPreference adApiKey;
  public final StringPreference adUrlKey;
  public final LongPreference appStartTime;
  public final IntPreference requestTimeoutInSeconds;
  /**
   * createAfterFreshInstall assigns this only while it is still null.
   */
  public static AppSettings instance = null;
  public final BooleanPreference needToShowTutorial;
  public final StringPreference paymentsServerUrl;
  public final IntPreference purchaseRequestCounter;
  public final IntPreference purchaseResultCounter;
  /** How many times the app restarted itself in a row; the splash screen sets it back to 0. */
  public final IntPreference restartCounter;
  public final IntPreference purchaseUnsubscribeCounter;
  public final IntPreference lastSeenChannelId;
  public final StringPreference platformName;
  public final StringPreference drmLicenseUrl;
  public final SerializablePreference<SystemInfo> systemInfo;
  public final StringPreference deepLinkPreferences;
  public final SerializablePreference<ArrayList<MediaPositionRequest>> notSentOfflinePositions;
  public final SerializablePreference<VodSplashInfo> vodSplashInfo;
  /** Whether watch positions are sent to and read from the server; unset counts as false. */
  public final SerializablePreference<Boolean> sendMediaPositionsEnabled;
  /** Channels switched since playback last became ready; -1 once it is ready. */
  public final IntPreference channelSwitchCount;
  /** Developer mode: adds the developer settings item to the menu; unset counts as off. */
  public final SerializablePreference<Boolean> devModeEnabled;

  /** Creates the process-wide instance over the "preferences_core" file unless one exists. */
  public static synchronized void createAfterFreshInstall(android.content.Context context) {
    // The method is synchronized, so the null check and the assignment happen together and two
    // threads cannot each build an instance. A later call keeps the first instance even when it
    // passes a different context.
    if (instance == null) {
      instance = new AppSettings(context.getSharedPreferences("preferences_core", android.content.Context.MODE_PRIVATE));
    }
  }

  /**
   * Binds each field to its key in the given preferences. appStartTime's 0L, for example, is what
   * getLastUpdateTime returns while that key is unset.
   */
  public AppSettings(SharedPreferences sharedPreferences) {
    super(sharedPreferences);
    this.notSentOfflinePositions = new SerializablePreference<>(sharedPreferences, "not_sent_offline_positions");
    this.needToShowTutorial = new BooleanPreference(sharedPreferences, "needToShowTutorial", true);
    this.lastSeenChannelId = new IntPreference(sharedPreferences, "last_seen_channel_id", -1);
    this.sendMediaPositionsEnabled = new SerializablePreference<>(sharedPreferences, "send_media_positions_enabled");
    this.channelSwitchCount = new IntPreference(sharedPreferences, "channel_switch_count", -1);
    this.devModeEnabled = new SerializablePreference<>(sharedPreferences, "dev_mode_enabled");
    this.requestTimeoutInSeconds = new IntPreference(sharedPreferences, "requestTimeoutInSeconds", 120);
    this.platformName = new StringPreference(sharedPreferences, "platform_name");
    this.drmLicenseUrl = new StringPreference(sharedPreferences, "drm_license_url");
    this.systemInfo = new SerializablePreference<>(sharedPreferences, "system_info");
    this.deepLinkPreferences = new StringPreference(sharedPreferences, "deep_link_preferences");
    this.appStartTime = new LongPreference(sharedPreferences, "app_start_time", 0L);
    this.purchaseRequestCounter = new IntPreference(sharedPreferences, "purchase_request_event_counter", 0);
    this.purchaseResultCounter = new IntPreference(sharedPreferences, "purchase_result_event_counter", 0);
    this.restartCounter = new IntPreference(sharedPreferences, "restart_counter", 0);
    this.purchaseUnsubscribeCounter = new IntPreference(sharedPreferences, "purchase_unsubscribe_event_counter", 0);
    this.paymentsServerUrl = new StringPreference(sharedPreferences, "payments_server_url", null);
    this.adApiKey = new StringPreference(sharedPreferences, "ad_api_key", "");
    this.adUrlKey = new StringPreference(sharedPreferences, "ad_url_key", "");
    this.vodSplashInfo = new SerializablePreference<>(sharedPreferences, "vod_splash_info");
  }

  @Override
  public String getAccessToken() {
    // Returns the stored discoveryServerUrl, or "" when nothing is stored. formatTitle checks for
    // that empty result and falls back to a resource.
    Serializable serializable = this.discoveryServerUrl.getValueOrDefault("");
    Intrinsics.checkNotNull(serializable);
    return (String) serializable;
  }

  @Override
  public String getApiKey() {
    // The not-null check throws if adApiKey yields null.
    String value = this.adApiKey.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "adApiKey.get()");
    return value;
  }

  @Override
  public String getAudioLanguage() {
    String san;
    String str;
    // Returns the SAN from the stored system info, or "" when no info or no SAN is stored. getSan
    // computes the same value.
    SystemInfo info = this.systemInfo.getValue();
    if (info != null && (san = info.getSan()) != null) {
      str = san;
      return str;
    }
    str = "";
    return str;
  }

  @Override
  public String getCaptionLanguage() {
    // Returns the apiServerUrl of the saved discover-services response. When nothing is saved,
    // this comes from the empty default built in getDiscoverServices.
    return getDiscoverServices().getApiServerUrl();
  }


  public String getApiUrl() {
    // Reads adUrlKey, which setUserToken writes.
    String value = this.adUrlKey.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "adApiUrl.get()");
    return value;
  }

  @Override
  public String getDeviceToken() {
    // The value is read before clearFields runs, so the caller still receives the deep link that
    // setDeepLink stored even though the preference is cleared right after.
    String value = this.deepLinkPreferences.getValue();
    clearFields(this.deepLinkPreferences);
    return value;
  }

  @Override
  public long getLastUpdateTime() {
    LongPreference longPreference = this.appStartTime;
    // Reads SharedPreferences directly with the preference's own key and default.
    return longPreference.preferences.getLong(longPreference.key, longPreference.defaultValue);
  }

  @Override
  public String getLicenseServerUrl() {
    String value = this.drmLicenseUrl.getValue();
    // Returns "" instead of null while no license URL is stored.
    if (value == null) {
      value = "";
    }
    return value;
  }


  public String getPaymentsServerUrl() {
    // Can return null, since this preference was built with a null default.
    return this.paymentsServerUrl.getValue();
  }

  @Override
  public int getRegionId() {
    // Adds one to purchaseRequestCounter, stores the new value and returns it. With 4 stored, the
    // call writes and returns 5; a first call returns 1 from the default 0.
    int count = this.purchaseRequestCounter.getValue() + 1;
    this.purchaseRequestCounter.setValue(count);
    return count;
  }


  public int getRequestTimeoutInSeconds() {
    return this.requestTimeoutInSeconds.getValue();
  }

  @Override
  public int getServerTimeOffset() {
    // Same increment-and-return as getRegionId, applied to purchaseResultCounter.
    int count = this.purchaseResultCounter.getValue() + 1;
    this.purchaseResultCounter.setValue(count);
    return count;
  }

  @Override
  public int getTimeZoneOffset() {
    // Same increment-and-return, applied to purchaseUnsubscribeCounter.
    int count = this.purchaseUnsubscribeCounter.getValue() + 1;
    this.purchaseUnsubscribeCounter.setValue(count);
    return count;
  }

  @Override
  public boolean isParentalControlEnabled() {
    return this.logHttpRequestBody.getValue();
  }

  @Override
  public boolean isTrialMode() {
    return this.offlineMode.getValue();
  }

  @Override
  public DiscoverServicesResponse getDiscoverServices() {
    // Substitutes a response of three empty strings when nothing has been saved, so callers such
    // as getCaptionLanguage get a non-null object.
    Serializable serializable = this.apiUrls.getValueOrDefault(new DiscoverServicesResponse("", "", ""));
    Intrinsics.checkNotNull(serializable);
    return (DiscoverServicesResponse) serializable;
  }

  @Override
  public void logout() {
    // Clears the session fields first, then the discovery URL, API URLs and device UID that
    // resetSession keeps.
    resetSession();
    clearFields(this.discoveryServerUrl);
    clearFields(this.apiUrls);
    clearFields(this.deviceUid);
  }

  @Override
  public void onEvent(VodSplashInfo vodSplashInfo) {
    this.vodSplashInfo.putAsync(vodSplashInfo);
  }

  @Override
  public void resetSession() {
    // Also clears the unsent offline positions and the stored system info. After this, getSan and
    // getAudioLanguage return "", and getSystemInfoLocation returns -1.
    clearFields(this.sessionId, this.sessionState, this.menuItems, this.defaultMenuItem, this.loggedIn, this.accountName, getReminders(), this.pinData, this.currentProfileId, this.authMode, this.testUser, this.notConfirmedPurchases, this.personalAccount, this.untreatedPushToken, this.userBlocked, this.needPinForBuy);
    clearFields(this.notSentOfflinePositions, this.systemInfo);
  }

  @Override
  public String getSubtitleLanguage() {
    return getSessionId();
  }

  @Override
  public String formatTitle(app.util4.ResourceResolver resourceResolver) {
    Intrinsics.checkNotNullParameter(resourceResolver, "resolver");
    // An empty stored server name is replaced with the discoveryServerName resource before
    // comparing. For example, a stored value equal to discoveryServerName_prod yields
    // imageUrlProd, and a name matching neither the preprod nor the prod resource yields "".
    String accessToken = getAccessToken();
    if (accessToken.length() <= 0) {
      accessToken = resourceResolver.getString(R.string.discoveryServerName);
    }
    return Intrinsics.areEqual(accessToken, resourceResolver.getString(R.string.discoveryServerName_preprod)) ? resourceResolver.getString(R.string.imageUrlPreprod) : Intrinsics.areEqual(accessToken, resourceResolver.getString(R.string.discoveryServerName_prod)) ? resourceResolver.getString(R.string.imageUrlProd) : "";
  }


  public void clearAuth() {
    // Clears the same fields as resetSession except sessionId, sessionState, personalAccount and
    // userBlocked.
    clearFields(this.menuItems, this.defaultMenuItem, this.loggedIn, this.accountName, getReminders(), this.pinData, this.currentProfileId, this.authMode, this.testUser, this.notConfirmedPurchases, this.untreatedPushToken, this.needPinForBuy);
    clearFields(this.notSentOfflinePositions, this.systemInfo);
  }

  @Override
  public void clearSession() {
    // Only copies the current account name into expiredSessionAccountName, asynchronously.
    this.expiredSessionAccountName.putAsync(this.accountName.getValue());
  }

  @Override
  public void saveDiscoverServices(DiscoverServicesResponse discoverServicesResponse) {
    this.apiUrls.putAsync(discoverServicesResponse);
  }

  @Override
  public void setPassword(String str) {
    // Writes with put rather than putAsync, which the neighbouring setters use. getAccessToken and
    // getDiscoveryServerUrl read this value back.
    this.discoveryServerUrl.put(str);
  }


  public void setApiKey(String str) {
    Intrinsics.checkNotNullParameter(str, "apiKey");
    this.adApiKey.setValue(str);
  }

  @Override
  public void setSystemInfo(SystemInfo systemInfo) {
    this.systemInfo.putAsync(systemInfo);
  }


  public void setDrmLicenseUrl(String str) {
    Intrinsics.checkNotNullParameter(str, "url");
    StringPreference stringPreference = this.drmLicenseUrl;
    // Written synchronously so the URL is stored before returning.
    stringPreference.preferences.edit().putString(stringPreference.key, str).commit();
  }

  @Override
  public void setStatusCode(int i) {
    // The status code is stored as the request timeout that getTimeoutSeconds returns.
    this.requestTimeoutInSeconds.setValue(i);
  }

  @Override
  public void setUserToken(String str) {
    Intrinsics.checkNotNullParameter(str, "apiUrl");
    this.adUrlKey.setValue(str);
  }


  public void setDeepLink(String str) {
    // Stores the deep link for getDeviceToken, which returns it and then clears it.
    this.deepLinkPreferences.setValue(str);
  }

  // The same settings under the names the ads, DRM and session interfaces use.
  @Override
  public String getAdsApiUrl() {
    return getApiUrl();
  }

  @Override
  public void setAdsApiKey(String apiKey) {
    setApiKey(apiKey);
  }

  @Override
  public void setWidevineLicenseUrl(String str) {
    setDrmLicenseUrl(str);
  }

  @Override
  public void setLaunchDeepLink(String deepLink) {
    setDeepLink(deepLink);
  }

  @Override
  public int getSystemInfoLocation() {
    // The location of the stored system info; -1 while none is stored.
    SystemInfo info = this.systemInfo.getValue();
    return info != null ? info.getLocation() : -1;
  }

  @Override
  public String getSelectedProfileIdString() {
    // Returns null when no profile is selected.
    Integer profileId = getSelectedProfileId();
    return profileId != null ? profileId.toString() : null;
  }

  // The values the HTTP client reads.
  @Override
  public int getTimeoutSeconds() {
    return getRequestTimeoutInSeconds();
  }

  @Override
  public String getUid() {
    // Returns "" while no device UID is stored.
    return this.deviceUid.getOrDefault("");
  }

  @Override
  public String getSan() {
    SystemInfo info = this.systemInfo.getValue();
    return info != null && info.getSan() != null ? info.getSan() : "";
  }

  @Override
  public boolean isGeoBlockingDisabled() {
    // Builds a new preference on each call and reads the key with false as the default, so no
    // field caches this flag.
    return new BooleanPreference(this.preferences, "is_geo_blocking_disabled", false).getValue();
  }

  @Override
  public String getDiscoveryServerUrl() {
    // Unlike getAccessToken, this may return null because there is no "" default.
    return this.discoveryServerUrl.getValue();
  }

  /** The session state (a SessionState name): the preference setToken writes. */
  @Override
  public void setSessionState(String sessionState) {
    setToken(sessionState);
  }

  /** The account name (account settings' account_name). */
  @Override
  public void setAccountName(String accountName) {
    this.accountName.putAsync(accountName);
  }
}
