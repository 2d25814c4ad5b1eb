/*
 * Drives the client session against the remote API: getting a device uid, opening a session for
 * it, sending the startup request, refreshing or deleting sessions, logging in and loading account
 * settings. Each public method builds an RxJava Single chain from the remote API. It hands side
 * effects to ResponseConsumer and stream steps to AuthRepositoryMapper, each built with this
 * repository and a number that picks its branch. Those steps share state through sessionStorage
 * and sessionTimer, so each chain both depends on and overwrites the stored device id, session id
 * and session state. setNotificationsEnabled chooses among the other chains based on the stored
 * session.
 */
package app.session;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import auth.SettingsApi;

import app.cache.ResponseMapper;
import cache.VodCountriesMapper;

import app.contenttype.StringConstants;

import tvdemo.TvChannelDemoMapper;

import app.errors.ErrorResponseSource;

import app.session4.UnauthorizedSessionException;

import menu.MenuApi;

import profile.AccountSettingsSaver;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.ItvDevicesRequest;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.SessionState;
import ru.rt.video.app.networkdata.data.StartupRequest;
import ru.rt.video.app.networkdata.data.UpdateTokenRequest;
import ru.rt.video.app.networkdata.data.UserSessionRequest;
import ru.rt.video.app.networkdata.data.auth.LoginType;

import services.ServiceInteractor;

import api.interceptor.SessionHandler;

import tv.ConfigProvider;
import app.util4.CacheManager;

import api.interceptor.SessionHandler;

import io.reactivex.Single;

/**
 * Session lifecycle: device uid, session creation, startup, account settings and login. Steps are
 * ResponseConsumer and AuthRepositoryMapper instances whose number selects the branch.
 */
public final class AuthRepository implements SettingsApi {
    public final AccountSettingsSaver accountInteractor;
    public final ServiceInteractor cacheStore;
    public final ConfigProvider configStore;
    public final Context context;
    public final MenuApi deviceIdStore;
    public final ErrorResponseSource errorHandler;
    public final IRemoteApi remoteApi;
    /**
     * Holds device id, session id, session state, auth mode and account flags; the step classes
     * read and write it through this public field, so its contents change as chains emit.
     */
    public final SessionStorage sessionStorage;
    /**
     * Cleared whenever a session is replaced or reset: by the RESTRICTED branch of
     * setNotificationsEnabled and by consumers 0, 1 and 2.
     */
    public final CacheManager sessionTimer;
    public final SessionHandler userRepository;

    public AuthRepository(IRemoteApi iRemoteApi, SessionHandler userRepository, Context context, ConfigProvider configProvider, MenuApi menuApi, ServiceInteractor serviceInteractor, CacheManager sessionTimer, SessionStorage sessionHandler, AccountSettingsSaver accountSettingsSaver, ErrorResponseSource errorResponseSource) {
        this.remoteApi = iRemoteApi;
        this.userRepository = userRepository;
        this.context = context;
        this.configStore = configProvider;
        this.deviceIdStore = menuApi;
        this.cacheStore = serviceInteractor;
        this.sessionTimer = sessionTimer;
        this.sessionStorage = sessionHandler;
        this.accountInteractor = accountSettingsSaver;
        this.errorHandler = errorResponseSource;
    }

    /**
     * Emits either a ServerResponse from sendStartup or the SessionResponse itself, hence the
     * wildcard type. The stored device id is read when this method is called, not on subscribe. An
     * empty id triggers generateUidDevice, whose response consumer 7 saves. On subscribe, consumer
     * 5 blanks the session id and mapper 10 opens an ITV session for the uid. Consumer 6 stores
     * its id and state and fails the chain for UNAUTHORIZED. Mapper 5 then sends startup only for
     * DEMO or NORMAL.
     */
    public final Single<?> getDeviceUid() {
        String deviceId = this.sessionStorage.getDeviceId();
        Single doOnSuccess;
        if (deviceId.length() == 0) {
            IRemoteApi iRemoteApi = this.remoteApi;
            String str = Build.MODEL;
            String str2 = StringConstants.platform;
            // StringConstants.platform and deviceType must be set before this runs; a null value
            // throws Kotlin's UninitializedPropertyAccessException synchronously from this call,
            // not through the Single.
            if (str2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("platform");
                throw null;
            }
            String string = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            String str3 = StringConstants.deviceType;
            if (str3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceType");
                throw null;
            }
            String str4 = Build.BRAND;
            String string2 = Settings.Global.getString(this.context.getContentResolver(), "device_name");
            if (string2 == null) {
                string2 = "";
            }
            String str5 = Build.MANUFACTURER;
            // Example: with no device_name setting, model Pixel 5 and manufacturer Google give
            // Google Pixel 5, while model Nokia 7 and manufacturer Nokia stay Nokia 7. The prefix
            // test is case-sensitive, so manufacturer nokia with model Nokia 7 gives Nokia Nokia
            // 7.
            if (kotlin.jvm.internal.Intrinsics.areEqual(string2, "") || kotlin.jvm.internal.Intrinsics.areEqual(string2, str)) {
                // Fall back to "<Manufacturer> <model>" unless the model already names the manufacturer
                string2 = kotlin.text.StringsKt.startsWith(str, str5, false) ? kotlin.text.StringsKt.capitalize(str) : kotlin.text.StringsKt.capitalize(str5) + " " + str;
            }
            String string3 = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            ItvDevicesRequest itvDevicesRequest = new ItvDevicesRequest(str, str2, string, str3, str4, string2, string3);
            doOnSuccess = iRemoteApi.generateUidDevice(itvDevicesRequest).doOnSuccess(new ResponseConsumer(this, 7)).map(ResponseMapper.DEVICE_UID);
        } else {
            doOnSuccess = Single.just(deviceId);
        }
        return doOnSuccess.doOnSubscribe(new ResponseConsumer(this, 5)).flatMap(new AuthRepositoryMapper(this, 10)).doOnSuccess(new ResponseConsumer(this, 6)).flatMap(new AuthRepositoryMapper(this, 5));
    }

    /**
     * True only for DEMO and NORMAL; null or any other state gives false. Mappers 4 and 5 use it
     * to decide whether startup is sent.
     */
    public final boolean isAllowedSessionState(SessionState sessionState) {
        return java.util.Arrays.asList(SessionState.DEMO, SessionState.NORMAL).contains(sessionState);
    }

    /**
     * Sends the current session id to updateToken. Consumer 1 clears the timer and stores the
     * returned session id; mapper 1 then runs discoverServices and mapper 2 fetches account
     * settings, which consumer 3 copies into storage. The token response is not used after
     * consumer 1, and VodCountriesMapper maps the settings to the Boolean result.
     */
    @Override
    public Single<Boolean> observeNotifications() {
        return this.remoteApi.updateToken(new UpdateTokenRequest(this.sessionStorage.getSessionId())).doOnSuccess(new ResponseConsumer(this, 1)).flatMap(new AuthRepositoryMapper(this, 1))
                .flatMap(new AuthRepositoryMapper(this, 2)).map(VodCountriesMapper.INSTANCE);
    }

    /**
     * Reads the stored device id at call time, so an empty id is sent if none has been saved yet.
     * For error code 1000052 the returned Single neither succeeds nor fails, so chains flatMapped
     * on it, as in getDeviceUid, loginWithAccount and setNotificationsEnabled, emit nothing
     * further.
     */
    public final Single<ServerResponse> sendStartup() {
        IRemoteApi iRemoteApi = this.remoteApi;
        String str = this.sessionStorage.getDeviceId();
        String str2 = Build.MODEL;
        String str3 = Build.VERSION.RELEASE;
        String str4 = StringConstants.platform;
        if (str4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("platform");
            throw null;
        }
        StartupRequest startupRequest = new StartupRequest(str, str2, str3, str4);
        // Consumer 4 reports error code 1000052. Mapper 9 turns that same code into io.reactivex.internal.operators.single.SingleNever.b and
        // hands other throwables to Single.k.
        return iRemoteApi.sendStartupRequest(startupRequest).doOnError(new ResponseConsumer(this, 4)).onErrorResumeNext(new AuthRepositoryMapper(this, 9));
    }

    /**
     * Picks a chain from the stored session. No session id, or state UNAUTHORIZED, starts over
     * with getDeviceUid. RESTRICTED first resets the session and clears the timer, at call time
     * and before any subscription, then does the same. Any other state, such as NORMAL or an empty
     * string, sends startup; mapper 6 then fetches account settings and mapper 7 stores and saves
     * them. Whatever the chosen chain emits goes to TvChannelDemoMapper together with the flag.
     */
    @Override
    public Single<Boolean> setNotificationsEnabled(boolean z) {
        try {
            Single deviceUid;
            SessionStorage sessionHandler = this.sessionStorage;
            if (sessionHandler.getSessionId().length() > 0) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionHandler.getSessionState(), SessionState.UNAUTHORIZED.name())) {
                    String sessionState = sessionHandler.getSessionState();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(sessionState, SessionState.RESTRICTED.name())) {
                        sessionHandler.resetSession();
                        this.sessionTimer.clear();
                        deviceUid = getDeviceUid();
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(sessionState, SessionState.UNAUTHORIZED.name())) {
                        throw new UnauthorizedSessionException();
                    } else {
                        deviceUid = sendStartup().flatMap(new AuthRepositoryMapper(this, 6)).flatMap(new AuthRepositoryMapper(this, 7));
                    }
                } else {
                    deviceUid = getDeviceUid();
                }
            } else {
                deviceUid = getDeviceUid();
            }
            return deviceUid.flatMap(new TvChannelDemoMapper(z, this));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Consumer 3 copies auth mode, remember-me, account name and pin flag into storage before the
     * settings reach the subscriber.
     */
    public final Single<AccountSettings> fetchAccountSettings() {
        return this.remoteApi.getAccountSettings().doOnSuccess(new ResponseConsumer(this, 3));
    }

    /**
     * Same chain as createUserSession().doOnSuccess(...).flatMap(...).flatMap(...), but built from
     * RxJava's operator classes directly, so RxJavaPlugins assembly hooks are not applied.
     * Consumer 2 stores session id and state. Mapper 3 loads services and settings only for DEMO
     * or NORMAL, otherwise pairing the response with null. Mapper 4 adds the startup call for
     * those same states.
     */
    @Override
    public Single<kotlin.Pair<SessionResponse, AccountSettings>> loginWithAccount(String str, String str2, LoginType loginType) {
        Single createUserSession = this.remoteApi.createUserSession(new UserSessionRequest(str, str2, loginType));
        io.reactivex.internal.operators.single.SingleDoOnSuccess doOnSuccess = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(createUserSession, new ResponseConsumer(this, 2));
        io.reactivex.internal.operators.single.SingleFlatMap singleFlatMap = new io.reactivex.internal.operators.single.SingleFlatMap<>(doOnSuccess, new AuthRepositoryMapper(this, 3));
        return new io.reactivex.internal.operators.single.SingleFlatMap<>(singleFlatMap, new AuthRepositoryMapper(this, 4));
    }

    /**
     * Calls deleteSessions; consumer 0 resets the stored session and clears the timer, then mapper
     * 0 runs discoverServices and emits the deleteSessions response.
     */
    @Override
    public Single<ServerResponse> fetchServerConfig() {
        return this.remoteApi.deleteSessions().doOnSuccess(new ResponseConsumer(this, 0)).flatMap(new AuthRepositoryMapper(this, 0));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
