/*
 * Runs the second step of a password reset, where the user sets a new password under the password
 * transformation. Input that loginInteractor.isPasswordValid accepts is sent to
 * settingsInteractor.resetPassword together with the confirmation code and email from
 * credentialsProvider. Two ResetPasswordStepTwoConsumer instances then receive the success and the
 * error. Any other input only shows an error on the view. There is no old password at this step,
 * so unlike the change-password second step there is no similarity check.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import kotlin.collections.CollectionsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import auth.AuthApi;

import moxy.InjectViewState;

import password.ResetPasswordStepTwoConsumer;

import io.reactivex.disposables.Disposable;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import settings.SettingsInteractor;

import rd.ChangeSettingsView;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class ResetPasswordStepTwoPresenter extends AccountSettingsChangePresenter {
    public final ResourceResolver resourceResolver;
    /**
     * Holds the confirmation code and email from the earlier reset step, both passed unchanged to
     * resetPassword.
     */
    public final AccountChangeStep.ResetPasswordStepTwo credentialsProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final AuthApi loginInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public ResetPasswordStepTwoPresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, SettingsInteractor settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ResetPasswordStepTwo credentialsProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * The step info has an empty subtitle. Two actions, ids 1 and 2, are shown, and 1L names the
     * first one.
     */
    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ((ChangeSettingsView) getViewState()).applyPasswordTransformation();
        ((ChangeSettingsView) getViewState()).showStepInfo(this.resourceResolver.getString(R.string.change_password_enter_new_password), "");
        ((ChangeSettingsView) getViewState()).showActions(CollectionsKt.listOf(new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.loginInteractor.isPasswordValid(text)) {
            // Arguments go in the order code, email, then the new password. The consumer built
            // with 0 takes success and the one built with 1 takes the error.
            Disposable u = applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.resetPassword(this.credentialsProvider.getConfirmCode(), this.credentialsProvider.getEmail(), text), this.rxSchedulersAbs)).subscribe(new ResetPasswordStepTwoConsumer(this, 0), new ResetPasswordStepTwoConsumer(this, 1));
            disposables.add(u);
            // Returning here keeps the error below from showing once a request has started.
            return;
        }
        ((ChangeSettingsView) getViewState()).showError(this.resourceResolver.getString(R.string.change_password_incorrect_password_length));
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Ids 3 and 2 run the same back action; id 1 and any other id do nothing.
        if (actionId == 3L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ResetPasswordStepTwoBackAction.INSTANCE);
        } else if (actionId == 2) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ResetPasswordStepTwoBackAction.INSTANCE);
        }
    }
}
