package session;

import app.preferences2.UserPreferences;
import ru.rt.video.app.networkdata.data.AuthMode;

/**
 * The session store over the app's user preferences (app.ui.support.AppSettings, a UserPreferences):
 * the preferences hold every session value but cannot implement this interface themselves (their
 * getProfileId is the session state string, this one's the profile id). Each getter reads the
 * preference its setter (here or in UserPreferences, same names) writes.
 */
public final class PreferencesSessionStore implements SessionStore {
    private final UserPreferences preferences;

    public PreferencesSessionStore(UserPreferences preferences) {
        this.preferences = preferences;
    }

    /** The preference UserPreferences.setBiometricEnabled writes. */
    @Override public boolean getBiometricEnabled() { return preferences.loggedIn.getOrDefault(false); }

    /** The preference UserPreferences.setPinEnabled writes. */
    @Override public boolean getPinEnabled() { return preferences.userBlocked.getOrDefault(false); }

    @Override public String getSessionId() { return preferences.getSessionId(); }

    @Override public void setAuthMode(AuthMode authMode) { preferences.setAuthMode(authMode); }

    @Override public void setBiometricEnabled(boolean z) { preferences.setBiometricEnabled(z); }

    @Override public void setPinEnabled(boolean z) { preferences.setPinEnabled(z); }

    @Override public void setSessionId(String str) { preferences.setSessionId(str); }

    @Override public void setAccountName(String str) { preferences.accountName.putAsync(str); }

    @Override public void clearAccount() { preferences.clearFields(preferences.accountName); }

    @Override public String getAccountName() { return preferences.accountName.getOrDefault(""); }

    @Override public String getDeviceUid() { return preferences.deviceUid.getOrDefault(""); }

    @Override public boolean isLoggedIn() { return preferences.isLoggedIn(); }

    @Override public Integer getProfileId() { return preferences.getSelectedProfileId(); }

    /** The login of the last (expired) session, offered again at sign-in. */
    @Override public String getSavedLogin() { return preferences.expiredSessionAccountName.getOrDefault(""); }

    @Override public void clearSessionId() { preferences.clearFields(preferences.sessionId); }

    /** The preference isLoggedIn reads. */
    @Override public void setLoggedIn(boolean z) { preferences.userBlocked.putAsync(z); }

    @Override public void setProfileId(Integer profileId) { preferences.setProfileId(profileId); }

    @Override public boolean isGuest() { return preferences.isGuest(); }

    @Override public void setDeviceUid(String str) { preferences.deviceUid.putAsync(str); }

    /** The preference isGuest reads. */
    @Override public void setGuest(boolean z) { preferences.needPinForBuy.putAsync(z); }

    @Override public void setSavedLogin(String str) { preferences.expiredSessionAccountName.putAsync(str); }

    /** Clears the session's menu, profile, PIN and reminder data (login and session id are kept). */
    @Override public void resetSettings() { preferences.refreshSession(); }

    @Override public String getDeviceId() { return preferences.getDeviceId(); }

    @Override public void setDeviceId(String deviceId) { preferences.setDeviceId(deviceId); }

    @Override public void setRememberMe(boolean rememberMe) { preferences.setRememberMe(rememberMe); }

    @Override public Integer getSelectedProfileId() { return preferences.getSelectedProfileId(); }

    /** No stored flag: the purchase promo is off. */
    @Override public boolean isPurchasePromoEnabled() { return false; }
}
