/*
 * Wraps the remote and settings APIs into the app's login flows: it classifies and normalizes what
 * the user typed, then sends SMS, registration, check-login and login requests with the normalized
 * value. Chains that change the session publish AuthEvent values on appEventRelay (LOGOUT through
 * ResponseMapper mode 0) and end with an EmitRunnable, which calls signalEmitter.emit() when the
 * chain finishes. getLoginType picks the login type sent with requests, and normalizePhone
 * rewrites only input that matches a phone pattern, so both rely on the same phone check in
 * isValidEmailOrPhone. The remaining validators are plain length or regex checks with no side
 * effects.
 */
package app.session;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import ads.ProfileFunction;
import api.interceptor.EventConsumer;
import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.analytics.mappers.LoginFlowMapper;
import app.di.AuthEvent;
import app.selection.SelectionListener;
import app.session.AuthRepository;
import auth.AuthApi;
import auth.SettingsApi;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import menu.MenuApi;
import profile.ProfileApi;
import purchase.PurchaseRepository;
import schedulers.RxSchedulers;
import session.SessionStore;
import signals.SignalEmitter;
import kotlin.text.Regex;
import io.reactivex.subjects.PublishSubject;
import kotlin.NoWhenBranchMatchedException;
import app.util4.ValidationPatterns;
import io.reactivex.Single;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.CheckLoginResponse;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.networkdata.data.SendSmsCodeRequest;
import ru.rt.video.app.networkdata.data.SendSmsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.UserSessionRequest;
import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginAction;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;

public final class AuthInteractor implements AuthApi {
    public final IRemoteApi api;
    public final AuthRepository authRepository;
    public final SelectionListener rulesProvider;
    public final SettingsApi loginRepository;
    /**
     * Created in the constructor rather than injected, so each AuthInteractor has its own relay.
     * As a PublishSubject it gives LOGIN and LOGOUT only to subscribers present at the moment they
     * are emitted and replays nothing.
     */
    public final PublishSubject<AuthEvent> appEventRelay;
    public final AnalyticEventSender analyticsActions;
    public final SimpleAnalyticEventSender analyticsManager;
    public final MenuApi resourceResolver;
    public final RxSchedulers cacheLoader;
    public final PurchaseRepository profileRepository;
    public final ProfileApi sessionStorage;
    public final SignalEmitter signalEmitter;
    public final SessionStore userStorage;

    public AuthInteractor(IRemoteApi api, SessionStore userStorage, AuthRepository authRepository, SettingsApi loginRepository, MenuApi resourceResolver, PurchaseRepository profileRepository, ProfileApi sessionStorage, SelectionListener rulesProvider, SimpleAnalyticEventSender analyticsManager, AnalyticEventSender analyticsActions, SignalEmitter signalEmitter, RxSchedulers cacheLoader) {
        this.api = api;
        this.userStorage = userStorage;
        this.authRepository = authRepository;
        this.loginRepository = loginRepository;
        this.resourceResolver = resourceResolver;
        this.profileRepository = profileRepository;
        this.sessionStorage = sessionStorage;
        this.rulesProvider = rulesProvider;
        this.analyticsManager = analyticsManager;
        this.analyticsActions = analyticsActions;
        this.signalEmitter = signalEmitter;
        this.cacheLoader = cacheLoader;
        this.appEventRelay = PublishSubject.create();
    }

    /**
     * Tries only the two phone patterns and returns true if login matches PHONE_FORMATTED or
     * PHONE. No email pattern is checked here; email is recognised separately in getLoginType.
     */
    public final boolean isValidEmailOrPhone(String login) {
        ValidationPatterns errorConstants = ValidationPatterns.INSTANCE;
        return ValidationPatterns.PHONE_FORMATTED.matches(login) || ValidationPatterns.PHONE.matches(login);
    }

    /**
     * Input that matches no phone pattern comes back unchanged, so emails and activation numbers
     * pass through as typed.
     */
    public String normalizePhone(String phone) {
        if (!isValidEmailOrPhone(phone)) {
            return phone;
        }
        // Drops every non-digit character, so spaces, brackets, dashes and a plus sign are removed
        // before the first digit is checked.
        char[] charArray = new Regex("[^0-9]").replace(phone, "").toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
        // A leading 8 is replaced with 7
        if (charArray[0] == '8') {
            charArray[0] = '7';
        }
        return new String(charArray);
    }

    @Override
    public boolean isAuthorized() {
        return this.userStorage.isLoggedIn();
    }

    /**
     * Only the length is checked, not the content: "123" fails, while "1234" and "abcd" both pass.
     */
    @Override
    public boolean isLoginValid(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return code.length() >= 4;
    }

    @Override
    public Single<ServerResponse> requestServerInfo() {
        // getPendingPurchases() is read once here, when the Single is built rather than when it is
        // subscribed. ResponseMapper mode 0 ignores this list and reads the repository again when
        // the value arrives.
        Single serverInfo = Single.just(this.profileRepository.getPendingPurchases());
        ResponseMapper mapper = new ResponseMapper(this, 0);
        // The resulting chain publishes LOGOUT. It then fails with ContentNotFoundException if
        // purchases are pending, and otherwise continues with loginRepository.fetchServerConfig().
        return new SingleFlatMap<>(serverInfo, mapper);
    }

    @Override
    public Single<SendSmsResponse> sendSms(String phoneNumber, SendSmsAction sendSmsAction) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(sendSmsAction, "action");
        // The server receives the normalized phone, so a number typed with a leading 8 is sent
        // with a leading 7.
        return this.api.sendSmsCode(new SendSmsCodeRequest(normalizePhone(phoneNumber), sendSmsAction));
    }

    @Override
    public Single<SessionResponse> createSession(String loginName, String password) {
        Intrinsics.checkNotNullParameter(loginName, "loginName");
        Intrinsics.checkNotNullParameter(password, "password");
        // The login type comes from the raw loginName, while the request carries the normalized
        // form. The session result is then passed through ProfileFunction, which gets the raw
        // login and password.
        return this.api.registerAccount(new UserSessionRequest(normalizePhone(loginName), password, getLoginType(loginName)))
                .flatMap(new ProfileFunction(this, loginName, password));
    }

    @Override
    public boolean isPhoneNumber(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        int length = password.length();
        return 6 <= length && length < 51;
    }

    @Override
    public boolean isEmailAddress(String login) {
        boolean isValid = true;
        // An empty login returns false before it is classified. After that, EMAIL and PHONE pass,
        // and ACTIVATION_NUMBER and INVALID fail.
        if (login.length() == 0) {
            return false;
        }
        switch (getLoginType(login)) {
            case EMAIL:
            case PHONE:
                break;
            case INVALID:
            case ACTIVATION_NUMBER:
                isValid = false;
                break;
            default:
                // Throws for any LoginType value not listed above.
                throw new NoWhenBranchMatchedException();
        }
        return isValid;
    }

    @Override
    public boolean isPinCode(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // True only for the empty string; any single character makes it false.
        return password.length() == 0;
    }

    @Override
    public Single<Boolean> observeLoginState() {
        // Runs requestServerInfo first, then ResponseMapper mode 1, which discards the
        // ServerResponse and continues with setNotificationsEnabled(false).
        Single<ServerResponse> serverInfo = requestServerInfo();
        ResponseMapper mapper = new ResponseMapper(this, 1);
        SingleFlatMap mapped = new SingleFlatMap<>(serverInfo, mapper);
        EventConsumer errorHandler = new EventConsumer(this);
        // EventConsumer runs only after a successful result and is skipped when the chain errors.
        SingleDoOnSuccess withFallback = new SingleDoOnSuccess<>(mapped, errorHandler);
        EmitRunnable emitRunnable = new EmitRunnable(this, 0);
        // doFinally runs EmitRunnable after success, error or disposal, so signalEmitter.emit()
        // fires however the chain ends.
        return new SingleDoFinally<>(withFallback, emitRunnable);
    }

    @Override
    public Single<SessionResponse> login(String loginName, String password, AnalyticActions analyticActions, LoginMode loginMode) {
        Intrinsics.checkNotNullParameter(loginName, "loginName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(loginMode, "loginMode");
        // The type is computed once from the raw name and given to both the request and
        // LoginFlowMapper, so the two always agree.
        LoginType loginType = getLoginType(loginName);
        Single loginRequest = this.loginRepository.loginWithAccount(normalizePhone(loginName), password, loginType);
        LoginFlowMapper mapper = new LoginFlowMapper(this, loginName, analyticActions, loginType, loginMode);
        Objects.requireNonNull(loginRequest);
        SingleFlatMap mapped = new SingleFlatMap<>(loginRequest, mapper);
        EmitRunnable emitRunnable = new EmitRunnable(this, 1);
        // As in observeLoginState, emit() runs once after the login chain ends, whether it
        // succeeds, fails or is disposed.
        return new SingleDoFinally<>(mapped, emitRunnable);
    }

    @Override
    public LoginType getLoginType(String loginName) {
        Intrinsics.checkNotNullParameter(loginName, "loginName");
        ValidationPatterns errorConstants = ValidationPatterns.INSTANCE;
        Regex emailRegex = ValidationPatterns.EMAIL;
        // The email regex sees a copy lower-cased with Locale.ROOT, so letter case does not affect
        // the match and the device locale (such as Turkish dotted i rules) cannot change letters.
        String lowerCase = loginName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
        if (emailRegex.matches(lowerCase)) {
            return LoginType.EMAIL;
        }
        // Order settles overlaps: email is tried first, then phone. A digit string that matches a
        // phone pattern therefore becomes PHONE and never reaches the ACTIVATION_NUMBER test.
        if (isValidEmailOrPhone(loginName)) {
            return LoginType.PHONE;
        }
        // Any remaining input that is non-blank and made only of digits is an activation number;
        // blank, mixed or other strings are INVALID. For example, "abc1" gives INVALID.
        if (!kotlin.text.StringsKt.isBlank(loginName) && TextUtils.isDigitsOnly(loginName)) {
            return LoginType.ACTIVATION_NUMBER;
        }
        return LoginType.INVALID;
    }

    @Override
    public boolean isPasswordValid(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        ValidationPatterns errorConstants = ValidationPatterns.INSTANCE;
        return ValidationPatterns.PASSWORD.matches(password);
    }

    @Override
    public Single<CheckLoginResponse> checkLogin(String loginName, ActionType actionType, LoginType loginType) {
        Intrinsics.checkNotNullParameter(loginName, "loginName");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        // AUTH always maps to LoginAction.AUTH, whatever loginType is.
        LoginAction loginAction = LoginAction.AUTH;
        if (actionType != ActionType.AUTH) {
            // For any other action type, EMAIL and PHONE map to the ADD_ action when actionType is
            // ADD and to the CHANGE_ action otherwise. Every other login type becomes ADD_LOGIN
            // whatever the actionType, so ADD with ACTIVATION_NUMBER gives ADD_LOGIN.
            switch (loginType) {
                case EMAIL:
                    loginAction = actionType == ActionType.ADD ? LoginAction.ADD_EMAIL : LoginAction.CHANGE_EMAIL;
                    break;
                case PHONE:
                    loginAction = actionType == ActionType.ADD ? LoginAction.ADD_PHONE : LoginAction.CHANGE_PHONE;
                    break;
                default:
                    loginAction = LoginAction.ADD_LOGIN;
                    break;
            }
        }
        // loginName is normalized here, but loginType comes from the caller and is not checked
        // against it.
        return this.api.checkLogin(normalizePhone(loginName), loginAction);
    }
}
