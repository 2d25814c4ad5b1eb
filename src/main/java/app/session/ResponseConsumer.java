/*
 * Runs the side effects of AuthRepository's chains as an RxJava Consumer whose classId picks the
 * branch, mostly writing into the repository's sessionStorage and clearing its sessionTimer.
 * Branches 0, 1, 2 and 6 replace or reset the stored session, and 3 copies account settings.
 * Branch 4 reports one startup error code, 5 blanks the session id on subscribe, and any other id
 * stores a generated device id. The input is cast to the type the branch expects. An exception
 * thrown here, as in branch 6, is delivered by the enclosing doOnSuccess as the chain's error.
 */
package app.session;

import app.errors.ErrorResponseSource;
import app.session4.UnauthorizedSessionException;
import logging.Logger2;
import app.network.errors.ServerErrorException;
import api.interceptor.SessionHandler;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.DeviceResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.SessionState;
import ru.rt.video.app.networkdata.data.UpdateTokenResponse;

/**
 * Side-effect callbacks used by {@link AuthRepository}; {@code classId} selects which one runs.
 */
public final class ResponseConsumer implements io.reactivex.functions.Consumer {
    /**
     * Fixed at construction; ids other than 0 to 6 all run the default branch, which getDeviceUid
     * uses with 7.
     */
    public final int classId;
    public final AuthRepository repository;

    public ResponseConsumer(AuthRepository authRepository, int i) {
        this.classId = i;
        this.repository = authRepository;
    }

    @Override
    public final void accept(Object obj) throws UnauthorizedSessionException {
        switch (this.classId) {
            case 0:
                AuthRepository authRepository = this.repository;
                // Runs after deleteSessions succeeds, so the stored session is dropped only once
                // that call returns a response.
                authRepository.sessionStorage.resetSession();
                authRepository.sessionTimer.clear();
                return;
            case 1:
                AuthRepository authRepository2 = this.repository;
                UpdateTokenResponse updateTokenResponse = (UpdateTokenResponse) obj;
                // The token response carries a new session id that replaces the stored one; the
                // stored session state is left as it was.
                authRepository2.sessionTimer.clear();
                authRepository2.sessionStorage.setSessionId(updateTokenResponse.getSessionId());
                return;
            case 2:
                AuthRepository authRepository3 = this.repository;
                SessionResponse sessionResponse = (SessionResponse) obj;
                authRepository3.sessionTimer.clear();
                authRepository3.sessionStorage.setSessionId(sessionResponse.getSessionId());
                SessionStorage sessionHandler2 = authRepository3.sessionStorage;
                SessionState correctSessionState = sessionResponse.getCorrectSessionState();
                // A null state is stored as an empty string, which setNotificationsEnabled later
                // treats like NORMAL, sending startup rather than creating a new session.
                String stateName = correctSessionState != null ? correctSessionState.name() : null;
                sessionHandler2.setSessionState(stateName != null ? stateName : "");
                return;
            case 3:
                AuthRepository authRepository4 = this.repository;
                AccountSettings accountSettings = (AccountSettings) obj;
                authRepository4.sessionStorage.setAuthMode(accountSettings.getAuthMode());
                SessionStorage sessionHandler3 = authRepository4.sessionStorage;
                Boolean isPersonalAccount = accountSettings.isPersonalAccount();
                // A null isPersonalAccount is stored as false; a null account name leaves the
                // previously stored name in place.
                sessionHandler3.setRememberMe(isPersonalAccount != null ? isPersonalAccount.booleanValue() : false);
                String accountName = accountSettings.getAccountName();
                if (accountName != null) {
                    authRepository4.sessionStorage.setAccountName(accountName);
                }
                SessionStorage sessionHandler4 = authRepository4.sessionStorage;
                Boolean isAccountBlocked = accountSettings.isAccountBlocked();
                Boolean bool = Boolean.TRUE;
                // Pin is enabled only when isAccountBlocked is exactly TRUE and a block screen is
                // present; null or FALSE give false.
                sessionHandler4.setPinEnabled(kotlin.jvm.internal.Intrinsics.areEqual(isAccountBlocked, bool) && accountSettings.getBlockScreen() != null);
                return;
            case 4:
                AuthRepository authRepository5 = this.repository;
                Throwable th = (Throwable) obj;
                // Other errors and other codes pass through without a report; mapper 9 then
                // decides whether the error continues downstream.
                if (th instanceof ServerErrorException) {
                    ServerErrorException serverErrorException = (ServerErrorException) th;
                    if (serverErrorException.getErrorResponse().getErrorCode() == 1000052) {
                        ErrorResponseSource errorHandler = authRepository5.errorHandler;
                        errorHandler.reportError(serverErrorException.getErrorResponse());
                    }
                }
                return;
            case 5:
                AuthRepository authRepository6 = this.repository;
                // Runs on subscribe, before the uid or session request, so the stored session id
                // stays empty until consumer 6 saves the new one, and a failure in between leaves
                // it empty.
                authRepository6.sessionStorage.setSessionId("");
                return;
            case 6:
                AuthRepository authRepository7 = this.repository;
                SessionResponse sessionResponse2 = (SessionResponse) obj;
                Logger2.INSTANCE.log(kotlin.jvm.internal.Intrinsics.stringPlus("Create session response: ", sessionResponse2));
                authRepository7.sessionStorage.setSessionId(sessionResponse2.getSessionId());
                SessionStorage sessionHandler5 = authRepository7.sessionStorage;
                SessionState correctSessionState2 = sessionResponse2.getCorrectSessionState();
                String stateName2 = correctSessionState2 != null ? correctSessionState2.name() : null;
                sessionHandler5.setSessionState(stateName2 != null ? stateName2 : "");
                // Id and state are saved before this check, so an UNAUTHORIZED session is still
                // recorded, and the next setNotificationsEnabled call starts over with
                // getDeviceUid.
                if (sessionResponse2.getCorrectSessionState() == SessionState.UNAUTHORIZED) {
                    throw new UnauthorizedSessionException();
                }
                return;
            default:
                AuthRepository authRepository8 = this.repository;
                DeviceResponse deviceResponse = (DeviceResponse) obj;
                // Once a non-empty id is stored here, later getDeviceUid calls reuse it and skip
                // generateUidDevice.
                String component1 = deviceResponse.component1();
                authRepository8.sessionStorage.setDeviceId(component1);
                return;
        }
    }
}
