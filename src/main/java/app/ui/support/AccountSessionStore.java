package app.ui.support;

import app.preferences.SerializablePreference;
import ru.rt.video.app.networkdata.data.AuthMode;
import session.SessionStore;

/**
 * The account and session store (session.SessionStore) over the core preferences (AppSettings).
 * AppSettings cannot implement this interface itself: its getProfileId() returns the session state
 * string. Several of its accessors also read keys other than their names say. So each value here is
 * read and written by its preference KEY: session_id, is_logged_in, account_name, device_uid,
 * current_profile_id, auth_mode, is_personal_account, and expired_session_account_name (the login
 * kept after a session expires). The flags that no key held (pin, biometric, guest, the backend's
 * device id) get keys of their own in the same file.
 */
public final class AccountSessionStore implements SessionStore {
    private final AppSettings settings;
    private final SerializablePreference<Boolean> biometricEnabled;
    private final SerializablePreference<Boolean> pinEnabled;
    private final SerializablePreference<Boolean> guest;
    private final SerializablePreference<String> deviceId;

    /**
     * The session storage (app.session.SessionStorage) behind a store: the one object the injection
     * component hands out for both. For this store it is its AppSettings, which implements SessionStorage.
     */
    public static app.session.SessionStorage storageOf(Object store) {
        return store instanceof AccountSessionStore ? ((AccountSessionStore) store).settings : (app.session.SessionStorage) store;
    }

    public AccountSessionStore(AppSettings settings) {
        this.settings = settings;
        this.biometricEnabled = new SerializablePreference<>(settings.preferences, "is_biometric_enabled");
        this.pinEnabled = new SerializablePreference<>(settings.preferences, "is_pin_enabled");
        this.guest = new SerializablePreference<>(settings.preferences, "is_guest");
        this.deviceId = new SerializablePreference<>(settings.preferences, "device_id");
    }

    @Override
    public boolean getBiometricEnabled() {
        return biometricEnabled.getOrDefault(false);
    }

    @Override
    public boolean getPinEnabled() {
        return pinEnabled.getOrDefault(false);
    }

    @Override
    public String getSessionId() {
        return settings.sessionId.getOrDefault("");
    }

    @Override
    public void setAuthMode(AuthMode authMode) {
        settings.setAuthMode(authMode);
    }

    @Override
    public void setBiometricEnabled(boolean z) {
        biometricEnabled.putAsync(z);
    }

    @Override
    public void setPinEnabled(boolean z) {
        pinEnabled.putAsync(z);
    }

    @Override
    public void setSessionId(String str) {
        settings.sessionId.putAsync(str);
    }

    @Override
    public void setAccountName(String str) {
        settings.accountName.putAsync(str);
    }

    /** Drops the signed-in account's data (AppSettings.clearAuth); the session id stays. */
    @Override
    public void clearAccount() {
        settings.clearAuth();
    }

    @Override
    public String getAccountName() {
        return settings.accountName.getOrDefault("");
    }

    @Override
    public String getDeviceUid() {
        return settings.deviceUid.getOrDefault("");
    }

    @Override
    public boolean isLoggedIn() {
        return settings.loggedIn.getOrDefault(false);
    }

    @Override
    public Integer getProfileId() {
        return settings.currentProfileId.getValue();
    }

    @Override
    public String getSavedLogin() {
        return settings.expiredSessionAccountName.getOrDefault("");
    }

    @Override
    public void clearSessionId() {
        settings.clearFields(settings.sessionId);
    }

    @Override
    public void setLoggedIn(boolean z) {
        settings.loggedIn.putAsync(z);
    }

    @Override
    public void setProfileId(Integer profileId) {
        settings.currentProfileId.putAsync(profileId);
    }

    @Override
    public boolean isGuest() {
        return guest.getOrDefault(false);
    }

    @Override
    public void setDeviceUid(String str) {
        settings.deviceUid.put(str);
    }

    @Override
    public void setGuest(boolean z) {
        guest.putAsync(z);
    }

    @Override
    public void setSavedLogin(String str) {
        settings.expiredSessionAccountName.putAsync(str);
    }

    /**
     * Drops the previous account's data (AppSettings.clearAuth). Its one caller, the sign-in
     * (LoginFlowMapper), runs it right after the new session's id and state are stored and goes on
     * with requests in that session, so the session stays.
     */
    @Override
    public void resetSettings() {
        settings.clearAuth();
        settings.clearFields(biometricEnabled, pinEnabled, guest);
    }

    @Override
    public String getDeviceId() {
        return deviceId.getOrDefault("");
    }

    @Override
    public void setDeviceId(String id) {
        deviceId.putAsync(id);
    }

    @Override
    public void setRememberMe(boolean rememberMe) {
        settings.personalAccount.putAsync(rememberMe);
    }

    @Override
    public Integer getSelectedProfileId() {
        return settings.currentProfileId.getValue();
    }

    /** No setting or remote flag holds the promo switch, so the promo lines stay off. */
    @Override
    public boolean isPurchasePromoEnabled() {
        return false;
    }
}
