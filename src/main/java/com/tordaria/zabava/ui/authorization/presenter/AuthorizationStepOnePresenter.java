/*
 * Presents the first authorization screen. It builds a title and description from the configured
 * service name and exposes screen analytics data. It also holds a callback that turns a
 * login-check response into the next view command. The callback reads the mutable loginMode,
 * loginName and loginType fields, so they must be assigned before it runs. It then either opens
 * step two with those values or shows a denial message through the Moxy view state.
 */
package com.tordaria.zabava.ui.authorization.presenter;

import app.analytic.data.ScreenAnalyticData;

import auth.AuthApi;

import app.login.AuthorizationView;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import moxy.InjectViewState;

import app.auth.ScreenPresenter;

import app.util4.ResourceResolver;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.CheckLoginResponse;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

/**
 * Moxy takes the view state from AuthorizationStepOnePresenter$$ViewStateProvider, so commands
 * sent through getViewState are buffered in an AuthorizationViewState.
 */
@InjectViewState
public final class AuthorizationStepOnePresenter extends BaseMvpPresenter<AuthorizationView> {
    public final AuthApi authInteractor;
    /**
     * Built once in the constructor and never replaced; it takes a CheckLoginResponse and reports
     * to the view through this presenter's current field values.
     */
    public final Function1<CheckLoginResponse, Unit> loginCheckCallback;
    /**
     * Starts null together with loginName and loginType; if any of them is still null when the
     * callback needs it, throwUninitializedProperty throws instead of passing null to the view.
     */
    public LoginMode loginMode;
    public String loginName;
    public LoginType loginType;
    public final ErrorMessageResolver errorMapper;
    public final ResourceResolver resourceResolver;
    /**
     * Returned by getAnalyticsPolicy; its title is the one buildTitle gave at construction time.
     */
    public ScreenAnalyticData state;
    public final RxSchedulers schedulers;
    public final ScreenPresenter profileInteractor;
    public final AppSettings router;

    public AuthorizationStepOnePresenter(AuthApi authInteractor, RxSchedulers schedulers, ErrorMessageResolver errorMapper, ResourceResolver resourceResolver, ScreenPresenter profileInteractor, AppSettings router) {
        this.authInteractor = authInteractor;
        this.schedulers = schedulers;
        this.errorMapper = errorMapper;
        this.resourceResolver = resourceResolver;
        this.profileInteractor = profileInteractor;
        this.router = router;
        // Must stay after the assignments above, because buildTitle reads profileInteractor and
        // resourceResolver and would dereference null fields if called earlier.
        this.state = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.INPUT, buildTitle(), null, 4);
        final class LoginCheckCallback extends Lambda<Unit> implements Function1<CheckLoginResponse, Unit> {
            public LoginCheckCallback() {
                super(1);
            }

            @Override
            public Unit invoke(CheckLoginResponse checkLoginResponse) {
                // A null response fails here before any view command is sent.
                Intrinsics.checkNotNullParameter(checkLoginResponse, "it");
                // Progress and error are cleared for every mode, including modes that lead to no
                // further view change.
                AuthorizationStepOnePresenter.this.getViewState().hideProgress();
                AuthorizationStepOnePresenter.this.getViewState().clearError();
                LoginMode mode = AuthorizationStepOnePresenter.this.loginMode;
                if (mode == null) {
                    Intrinsics.throwUninitializedProperty("loginMode");
                    throw null;
                }
                // Example: with loginMode REGISTER, loginName set and loginType PHONE, the view
                // gets showStepTwo(loginName, REGISTER, PHONE); with DENIED it gets the denial
                // text instead.
                switch (mode) {
                    case AUTHORIZE:
                    case REGISTER: {
                        AuthorizationView viewState = AuthorizationStepOnePresenter.this.getViewState();
                        String str = AuthorizationStepOnePresenter.this.loginName;
                        if (str == null) {
                            Intrinsics.throwUninitializedProperty("loginName");
                            throw null;
                        }
                        // The mode is read again from the field and checked for null again, rather
                        // than reusing the value switched on above.
                        LoginMode loginMode = AuthorizationStepOnePresenter.this.loginMode;
                        if (loginMode == null) {
                            Intrinsics.throwUninitializedProperty("loginMode");
                            throw null;
                        }
                        LoginType loginType = AuthorizationStepOnePresenter.this.loginType;
                        if (loginType == null) {
                            Intrinsics.throwUninitializedProperty("loginType");
                            throw null;
                        }
                        viewState.showStepTwo(str, loginMode, loginType);
                        break;
                    }
                    case DENIED:
                        AuthorizationStepOnePresenter.this.getViewState().showErrorMessage(AuthorizationStepOnePresenter.this.resourceResolver.getString(R.string.authorization_denied_message));
                        break;
                    // Any other mode leaves the view with only progress and error cleared.
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        }
        this.loginCheckCallback = new LoginCheckCallback();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.state;
    }

    /**
     * Uses getServiceNameRes as a string resource id, where -1 means none is set. With an id, that
     * name is formatted into authorization_title; with -1 the plain login_step_one_subtitle is
     * returned.
     */
    public final String buildTitle() {
        String title;
        int preferredUiMode = this.profileInteractor.getConfig().getServiceNameRes();
        if (preferredUiMode != -1) {
            title = this.resourceResolver.getFormattedString(R.string.authorization_title, this.resourceResolver.getString(preferredUiMode));
        } else {
            title = this.resourceResolver.getString(R.string.login_step_one_subtitle);
        }
        return title;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        AuthorizationView viewState = getViewState();
        String buildTitle = buildTitle();
        // The description follows the same -1 test as buildTitle: authorization_title_description
        // when a service name resource is set, login_step_one_description otherwise.
        viewState.setTitleAndDescription(buildTitle, this.profileInteractor.getConfig().getServiceNameRes() != -1 ? this.resourceResolver.getString(R.string.authorization_title_description) : this.resourceResolver.getString(R.string.login_step_one_description));
    }
}
