/*
 * Implements the flatMap, map and error-resume steps of AuthRepository's chains as one RxJava
 * Function whose classId picks the branch. Branches 0 to 6 and 8 chain further calls for service
 * discovery, account settings or startup. Branch 7 writes account settings into storage and saves
 * them, and 9 decides whether a startup error reaches the caller. Any other id, such as the 10
 * used by getDeviceUid, opens an ITV session for a device uid string. apply casts its input to the
 * type its branch expects, so a mismatched upstream ends in ClassCastException.
 */
package app.session;

import app.network.errors.ServerErrorException;

import purchasehistory.PaymentPairMapper;

import ru.rt.video.app.networkdata.data.AccountBTBInfo;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.AuthMode;
import ru.rt.video.app.networkdata.data.B2BAccountStatus;
import ru.rt.video.app.networkdata.data.ItvSessionRequest;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.SessionState;

import startup.StartupResponseMapper;

import io.reactivex.Single;

/**
 * Mapping steps used by {@link AuthRepository}; {@code classId} selects which one runs.
 */
public final class AuthRepositoryMapper implements io.reactivex.functions.Function {
    /**
     * Fixed at construction; ids 0 to 9 have their own case and all others take the default.
     */
    public final int classId;
    public final AuthRepository repository;

    public AuthRepositoryMapper(AuthRepository authRepository, int i) {
        this.classId = i;
        this.repository = authRepository;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                AuthRepository authRepository = this.repository;
                ServerResponse serverResponse = (ServerResponse) obj;
                // Discovers the services, then emits the original server response, as
                // fetchServerConfig declares (a StartupResponseMapper would emit a pair).
                return new io.reactivex.internal.operators.single.SingleMap<>(authRepository.userRepository.discoverServices(), io.reactivex.internal.functions.Functions.justFunction(serverResponse));
            case 1:
                AuthRepository authRepository2 = this.repository;
                return authRepository2.userRepository.discoverServices();
            case 2:
                AuthRepository authRepository3 = this.repository;
                return authRepository3.fetchAccountSettings();
            case 3:
                AuthRepository authRepository4 = this.repository;
                SessionResponse sessionResponse = (SessionResponse) obj;
                // Only DEMO or NORMAL sessions load services and then account settings via branch
                // 8, joined with the session response by StartupResponseMapper. Other states,
                // including null, emit Pair(sessionResponse, null), so the caller still gets the
                // response without settings.
                if (java.util.Arrays.asList(SessionState.DEMO, SessionState.NORMAL).contains(sessionResponse.getCorrectSessionState())) {
                    return new io.reactivex.internal.operators.single.SingleMap<>(new io.reactivex.internal.operators.single.SingleFlatMap<>(authRepository4.userRepository.discoverServices(), new AuthRepositoryMapper(authRepository4, 8)), new StartupResponseMapper(sessionResponse));
                }
                kotlin.Pair pair = new kotlin.Pair<>(sessionResponse, null);
                return new io.reactivex.internal.operators.single.SingleJust<>(pair);
            case 4:
                AuthRepository authRepository5 = this.repository;
                kotlin.Pair pair2 = (kotlin.Pair) obj;
                // Uses the same state test as branch 3; for DEMO or NORMAL, PaymentPairMapper
                // combines the pair with the sendStartup response, otherwise the pair passes
                // through unchanged.
                if (authRepository5.isAllowedSessionState(((SessionResponse) pair2.getFirst()).getCorrectSessionState())) {
                    return new io.reactivex.internal.operators.single.SingleMap<>(authRepository5.sendStartup(), new PaymentPairMapper(pair2, 2));
                }
                return new io.reactivex.internal.operators.single.SingleJust<>(pair2);
            case 5:
                AuthRepository authRepository6 = this.repository;
                SessionResponse sessionResponse2 = (SessionResponse) obj;
                // For DEMO or NORMAL the created session is followed by startup; any other state
                // ends getDeviceUid with the SessionResponse itself. UNAUTHORIZED never arrives
                // here because consumer 6 has already failed the chain.
                if (authRepository6.isAllowedSessionState(sessionResponse2.getCorrectSessionState())) {
                    return authRepository6.sendStartup();
                }
                return new io.reactivex.internal.operators.single.SingleJust<>(sessionResponse2);
            case 6:
                AuthRepository authRepository7 = this.repository;
                return authRepository7.fetchAccountSettings();
            case 7:
                AuthRepository authRepository8 = this.repository;
                AccountSettings accountSettings = (AccountSettings) obj;
                // Auth mode is stored for every mode; null or a mode not tested below changes
                // nothing else in storage.
                authRepository8.sessionStorage.setAuthMode(accountSettings.getAuthMode());
                AuthMode authMode = accountSettings.getAuthMode();
                String email = null;
                // The value sent as User email depends on the mode. ACTIVATION_CODE uses the B2B
                // type and enables biometrics only when btbInfo exists with status ACTIVE.
                // PASSWORD prefers email, then phone; SMS prefers phone, then email; both enable
                // biometrics. ANONYMOUS disables biometrics, blanks the account name and sends
                // nothing.
                if (authMode == AuthMode.ACTIVATION_CODE) {
                    email = accountSettings.getBtbType();
                    AccountBTBInfo btbInfo = accountSettings.getBtbInfo();
                    B2BAccountStatus status = null;
                    if (btbInfo != null) {
                        status = btbInfo.getStatus();
                    }
                    if (status == B2BAccountStatus.ACTIVE) {
                        authRepository8.sessionStorage.setBiometricEnabled(true);
                    } else {
                        authRepository8.sessionStorage.setBiometricEnabled(false);
                    }
                } else if (authMode == AuthMode.PASSWORD) {
                    email = accountSettings.getEmail();
                    if (email == null) {
                        email = accountSettings.getPhone();
                    }
                    authRepository8.sessionStorage.setBiometricEnabled(true);
                } else if (authMode == AuthMode.SMS) {
                    email = accountSettings.getPhone();
                    if (email == null) {
                        email = accountSettings.getEmail();
                    }
                    authRepository8.sessionStorage.setBiometricEnabled(true);
                } else if (authMode == AuthMode.ANONYMOUS) {
                    authRepository8.sessionStorage.setBiometricEnabled(false);
                    authRepository8.sessionStorage.setAccountName("");
                }
                // The key is set only for a non-null value; for example, a PASSWORD account with
                // neither email nor phone sets nothing.
                if (email != null) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("User email", email);
                }
                // The settings object is passed as both arguments, and what saveSettings returns
                // is what the enclosing flatMap in setNotificationsEnabled subscribes to.
                return authRepository8.accountInteractor.saveSettings(accountSettings, accountSettings);
            case 8:
                AuthRepository authRepository9 = this.repository;
                return authRepository9.fetchAccountSettings();
            case 9:
                // Receives the error from sendStartupRequest through onErrorResumeNext, after
                // consumer 4 has already reported it.
                Throwable th = (Throwable) obj;
                // Error code 1000052 is not passed on as an error
                return th instanceof ServerErrorException && ((ServerErrorException) th).getErrorResponse().getErrorCode() == 1000052
                        ? Single.never()
                        : Single.error(th);
            default:
                AuthRepository authRepository11 = this.repository;
                String str = (String) obj;
                // Reached with id 10 from getDeviceUid; the input is either the value mapped by
                // ResponseMapper.DEVICE_UID or the stored device id.
                return authRepository11.remoteApi.createItvSession(new ItvSessionRequest(str));
        }
    }
}
