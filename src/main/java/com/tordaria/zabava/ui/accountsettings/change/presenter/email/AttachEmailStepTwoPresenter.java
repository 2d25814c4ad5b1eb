/*
 * Middle step of attaching an email, where the user types the address. The text must be classed as
 * EMAIL locally before the auth API checks it for the ADD action. A successful check reaches
 * CallbackConsumer with the text, and a failure reaches ResultConsumer. Nothing is requested on
 * attach.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import app.pinview.CoreUtilsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.cache.CallbackConsumer;

import app.dispatch.ResultConsumer;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import moxy.InjectViewState;

import app.toast.RxUtils;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class AttachEmailStepTwoPresenter extends AccountSettingsChangePresenter {
    public final AccountChangeStep.AttachEmailStepTwo argsProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final AuthApi loginInteractor;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers rxSchedulersAbs;

    public AttachEmailStepTwoPresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.AttachEmailStepTwo argsProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.argsProvider = argsProvider;
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ChangeSettingsView viewState = getViewState();
        // The hint is an empty string, so only the title carries text.
        viewState.showStepInfo(this.resourceResolver.getString(R.string.attach_email_enter_address), "");
        // Shows two actions, 1 next and 2 cancel, with 1 preselected. Id 1 has no branch in
        // onActionSelected.
        viewState.showActions(CoreUtilsKt.listOf(new AccountSettingsChangeAction[]{new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)}), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Classification happens locally and first, so wrong input never reaches the network.
        LoginType loginType = this.loginInteractor.getLoginType(text);
        if (loginType == LoginType.EMAIL) {
            // The computed loginType, always EMAIL in this branch, is passed on to checkLogin.
            addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.loginInteractor.checkLogin(text, ActionType.ADD, loginType), this.rxSchedulersAbs)).subscribe(new CallbackConsumer(this, text), new ResultConsumer(this)));
        } else {
            // Any text that getLoginType does not class as EMAIL shows the incorrect-input error.
            getViewState().showError(this.resourceResolver.getString(R.string.attach_email_incorrect_input));
        }
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Only cancel, id 2, is handled. Other ids are ignored.
        if (actionId == 2) {
            getViewState().applyUpdate(AttachEmailStepTwoPresenter$NavigateBack.INSTANCE);
        }
    }
}
