/*
 * Drives the second authorization step, where the user enters a password or SMS code for a login
 * chosen earlier. performLogin validates the secret through AuthApi checks and reports the first
 * failing rule as edit-text feedback. If every check passes, it starts either a login request
 * (AUTHORIZE) or a session-creation request (REGISTER). sendSmsCode asks the backend to send a
 * code, and getSubtitle picks the prompt text. Each request's Disposable is added to the
 * presenter's disposables, and results and errors are handled by the helper consumer objects
 * passed at subscribe time.
 */
package com.tordaria.zabava.ui.authorization.presenter;

import app.analytic.data.ScreenAnalyticData;

import auth.AuthApi;

import app.session3.ActionRunnable;
import app.session3.AuthStepTwoConsumer;
import app.session3.ResultConsumer;

import app.login.LoginView;

import app.cache.CallbackDispatcher;

import app.ui.support.ErrorMessageResolver;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import app.auth.ScreenPresenter;

import io.reactivex.Single;

import app.util4.ResourceResolver;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoFinally;

@InjectViewState
public final class AuthorizationStepTwoPresenter extends BaseMvpPresenter<LoginView> {
    public final AuthApi authInteractor;
    /**
     * Starts true and gates only the AUTHORIZE branch of performLogin; while false, an AUTHORIZE
     * call does nothing at all.
     */
    public boolean canAuthorize;
    public final ErrorMessageResolver errorMapper;
    public final ResourceResolver resourceResolver;
    public ScreenAnalyticData state;
    public final RxSchedulers schedulers;
    public final ScreenPresenter profileInteractor;

    public AuthorizationStepTwoPresenter(final AuthApi authInteractor, RxSchedulers schedulers, ErrorMessageResolver errorMapper, ResourceResolver resourceResolver, final ScreenPresenter profileInteractor) {
        this.authInteractor = authInteractor;
        this.schedulers = schedulers;
        this.errorMapper = errorMapper;
        this.resourceResolver = resourceResolver;
        this.profileInteractor = profileInteractor;
        // Unlike step one, this screen starts with empty analytics data.
        this.state = new ScreenAnalyticData.EmptyScreenData();
        this.canAuthorize = true;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.state;
    }

    /**
     * Modes other than AUTHORIZE and REGISTER fall through both branches and do nothing. Within a
     * branch the checks run in order and only the first failing one sets the edit-text message, so
     * a secret that is a pin code reports login_wrong_login even if it also fails a length rule.
     */
    public final void performLogin(LoginMode loginMode, final String login, final LoginType loginType, final String password) {
        Intrinsics.checkNotNullParameter(loginMode, "loginMode");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        Intrinsics.checkNotNullParameter(password, "password");
        if (loginMode == LoginMode.AUTHORIZE) {
            if (this.canAuthorize) {
                if (this.authInteractor.isPinCode(password)) {
                    getViewState().setEditText(this.resourceResolver.getString(R.string.login_wrong_login));
                } else if (loginType == LoginType.EMAIL && !this.authInteractor.isPhoneNumber(password)) {
                    getViewState().setEditText(this.resourceResolver.getString(R.string.login_password_incorrect_length));
                } else if (loginType == LoginType.PHONE && !this.authInteractor.isLoginValid(password)) {
                    getViewState().setEditText(this.resourceResolver.getString(R.string.login_sms_code_incorrect_length));
                } else if (loginMode == LoginMode.REGISTER && loginType == LoginType.EMAIL && !this.authInteractor.isPasswordValid(password)) {
                    getViewState().setEditText(this.resourceResolver.getString(R.string.login_password_incorrect_letters));
                } else {
                    // A request is built only after all the checks above pass, and it always uses
                    // AUTHORIZE, matching the branch it is in.
                    final LoginMode loginMode2 = LoginMode.AUTHORIZE;
                    // The login Single is observed through the presenter's schedulers.
                    // AuthStepTwoConsumer variant 0 runs when the subscription starts, and
                    // ActionRunnable runs once the Single ends by success, error or disposal.
                    Single login2 = RxUtils.observeOnMaybe(this.authInteractor.login(login, password, AnalyticActions.COMPLETE_LOGIN, loginMode2), this.schedulers);
                    AuthStepTwoConsumer progressConsumer = new AuthStepTwoConsumer(this, 0);
                    SingleDoOnSubscribe doOnSuccess = new SingleDoOnSubscribe<>(login2, progressConsumer);
                    ActionRunnable finallyAction = new ActionRunnable(this);
                    // Success goes to ResultConsumer, which receives the same login and password;
                    // errors go to AuthStepTwoConsumer variant 1.
                    Disposable disposable = new SingleDoFinally<>(doOnSuccess, finallyAction).subscribe(new ResultConsumer(this, login, password), new AuthStepTwoConsumer(this, 1));
                    // Keeping the disposable in the presenter's disposables ties the request's
                    // lifetime to the presenter's.
                    this.disposables.add(disposable);
                }
            }
        } else if (loginMode == LoginMode.REGISTER) {
            if (this.authInteractor.isPinCode(password)) {
                getViewState().setEditText(this.resourceResolver.getString(R.string.login_wrong_login));
            } else if (loginType == LoginType.EMAIL && !this.authInteractor.isPhoneNumber(password)) {
                getViewState().setEditText(this.resourceResolver.getString(R.string.login_password_incorrect_length));
            } else if (loginType == LoginType.PHONE && !this.authInteractor.isLoginValid(password)) {
                getViewState().setEditText(this.resourceResolver.getString(R.string.login_sms_code_incorrect_length));
            } else if (loginType == LoginType.EMAIL && !this.authInteractor.isPasswordValid(password)) {
                getViewState().setEditText(this.resourceResolver.getString(R.string.login_password_incorrect_letters));
            } else {
                // Session creation is wrapped by applyObservableDefaults. On success,
                // CallbackDispatcher gets the login type and this presenter, and errors go to
                // AuthStepTwoConsumer variant 4.
                Disposable subscribe = applyObservableDefaults(RxUtils.observeOnMaybe(this.authInteractor.createSession(login, password), this.schedulers)).subscribe(new CallbackDispatcher(loginType, this), new AuthStepTwoConsumer(this, 4));
                this.disposables.add(subscribe);
            }
        }
    }

    /**
     * Example: EMAIL with a service name resource set and mode AUTHORIZE gives
     * input_password_to_authorize, and any other mode gives input_password. PHONE gives
     * input_sms_code, or login_step_two_subtitle_phone when getServiceNameRes is -1.
     */
    public final String getSubtitle(LoginMode loginMode, LoginType loginType) {
        String subtitle;
        if (loginType == LoginType.EMAIL) {
            if (this.profileInteractor.getConfig().getServiceNameRes() != -1) {
                subtitle = loginMode == LoginMode.AUTHORIZE ? this.resourceResolver.getString(R.string.input_password_to_authorize) : this.resourceResolver.getString(R.string.input_password);
            } else {
                subtitle = this.resourceResolver.getString(R.string.login_step_two_subtitle_email);
            }
        } else if (loginType != LoginType.PHONE) {
            // Only EMAIL and PHONE have step-two prompts, so any other login type is treated as an
            // invalid state and throws.
            throw new IllegalStateException("reached auth step two with invalid or unsupported login type");
        } else {
            if (this.profileInteractor.getConfig().getServiceNameRes() != -1) {
                subtitle = this.resourceResolver.getString(R.string.input_sms_code);
            } else {
                subtitle = this.resourceResolver.getString(R.string.login_step_two_subtitle_phone);
            }
        }
        return subtitle;
    }

    public final void sendSmsCode(String login, LoginMode loginMode) {
        Intrinsics.checkNotNullParameter(loginMode, "loginMode");
        // Only AUTHORIZE maps to SendSmsAction.AUTH; every other mode, not just REGISTER, requests
        // a REGISTER code.
        SendSmsAction sendSmsAction = loginMode == LoginMode.AUTHORIZE ? SendSmsAction.AUTH : SendSmsAction.REGISTER;
        // AuthStepTwoConsumer variant 2 handles a successful send and variant 3 handles the error.
        Disposable subscribe = applyObservableDefaults(RxUtils.observeOnMaybe(this.authInteractor.sendSms(login, sendSmsAction), this.schedulers)).subscribe(new AuthStepTwoConsumer(this, 2), new AuthStepTwoConsumer(this, 3));
        this.disposables.add(subscribe);
    }
}
