/*
 * Collects a new email address. updateView shows a title with an empty hint and Next/Cancel
 * actions. onInputConfirmed classifies the typed text locally before passing it to
 * AuthApi.checkLogin with CHANGE and EMAIL. No request is sent on attach, and this presenter
 * offers no resend action.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import schedulers.RxSchedulers;

import auth.AuthApi;

import app.ui.support.ErrorMessageResolver;

import app.cache.CallbackDispatcher;
import app.dispatch.ResultConsumer;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.tw.R;

import rd.ChangeSettingsView;

import app.pinview.CoreUtilsKt;

import app.util4.ResourceResolver;

import app.toast.RxUtils;

@InjectViewState
public final class ChangeEmailStepTwoPresenter extends AccountSettingsChangePresenter {

    public final ResourceResolver resourceResolver;

    public final AuthApi loginInteractor;

    public final RxSchedulers rxSchedulersAbs;

    public final ErrorMessageResolver errorMessageResolver;

    public final AccountChangeStep.ChangeEmailStepTwo emailProvider;

    /**
     * The four dependencies are null-checked, and emailProvider is stored as given.
     */
    public ChangeEmailStepTwoPresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangeEmailStepTwo emailProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.emailProvider = emailProvider;
    }

    @Override
    public void updateView() {
        ChangeSettingsView changeSettingsView = getViewState();
        changeSettingsView.showStepInfo(this.resourceResolver.getPluralString(R.string.change_email_enter_new_address), "");
        // Ids 1 and 2 are used here. onActionSelected handles only 2, and 1L, the Next id, goes
        // with the list.
        changeSettingsView.showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)), 1L);
    }

    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Text classified as anything but EMAIL never reaches the server and shows the
        // correct-address error instead.
        if (this.loginInteractor.getLoginType(text) == LoginType.EMAIL) {
            // On success CallbackDispatcher receives this presenter and the typed address, and
            // errors go to ResultConsumer.
            addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.loginInteractor.checkLogin(text, ActionType.CHANGE, LoginType.EMAIL), this.rxSchedulersAbs)).subscribe(new CallbackDispatcher(this, text), new ResultConsumer(this)));
        } else {
            getViewState().showError(this.resourceResolver.getPluralString(R.string.change_email_enter_correct_address));
        }
    }

    /**
     * Only Cancel (2) is handled; it opens the default screen through this step's
     * NavigationAction.
     */
    @Override
    public void onActionSelected(long actionId) {
        // 2: cancel
        if (actionId == 2L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ChangeEmailStepTwoPresenter$NavigationAction.INSTANCE);
        }
    }
}
