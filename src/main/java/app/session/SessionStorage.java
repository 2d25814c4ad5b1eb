package app.session;

/**
 * The stored session of the device as AuthRepository and its steps read and write it: the device
 * id, the session id and state, and the account flags taken from the account settings.
 */
public interface SessionStorage extends app.session2.SessionStore {

    String getDeviceId();

    void setDeviceId(String deviceId);

    void setSessionState(String sessionState);

    void setAccountName(String accountName);

    void setBiometricEnabled(boolean enabled);

    /** Whether purchases ask for the PIN. */
    void setNeedPinForBuy(boolean pinRequired);
}
