package session;

import ru.rt.video.app.networkdata.data.AuthMode;

/**
 * Session and account state. The profile id is a boxed Integer, so it may be null. The other flags
 * are primitive booleans.
 */
public interface SessionStore {
    boolean getBiometricEnabled();

    boolean getPinEnabled();

    String getSessionId();

    void setAuthMode(AuthMode authMode);

    void setBiometricEnabled(boolean z);

    void setPinEnabled(boolean z);

    void setSessionId(String str);

    void setAccountName(String str);

    void clearAccount();

    String getAccountName();

    String getDeviceUid();

    boolean isLoggedIn();

    Integer getProfileId();

    String getSavedLogin();

    void clearSessionId();

    void setLoggedIn(boolean z);

    void setProfileId(Integer profileId);

    boolean isGuest();

    void setDeviceUid(String str);

    void setGuest(boolean z);

    void setSavedLogin(String str);

    void resetSettings();

    /** The device id the backend gave this device; empty before it has one. */
    String getDeviceId();

    void setDeviceId(String deviceId);

    /** Whether the account is a personal one, so its sign-in is kept. */
    void setRememberMe(boolean rememberMe);

    /** The profile chosen on this device, or null before one is chosen. */
    Integer getSelectedProfileId();

    /** Whether the media header may show the rent end and purchase discount promo lines. */
    boolean isPurchasePromoEnabled();

    /** Whether purchase buttons take the redesigned look; off unless a store says otherwise. */
    default Boolean getSettings() {
        return Boolean.FALSE;
    }
}
