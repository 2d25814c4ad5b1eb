/*
 * Runs the second step of a password change, where the user enters a new password that is checked
 * locally before any request. A candidate equal to the old password held by credentialsProvider,
 * or one that loginInteractor.isPasswordValid rejects, only produces an error on the view.
 * Otherwise settingsInteractor.changePassword is called with the old and new passwords, and its
 * outcome goes to two ChangePasswordStepTwoConsumer instances. Cancelling steps back through
 * ChangePasswordStepTwoBackAction via the view's applyUpdate.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import kotlin.collections.CollectionsKt;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import auth.AuthApi;

import moxy.InjectViewState;

import password.ChangePasswordStepTwoConsumer;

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
public final class ChangePasswordStepTwoPresenter extends AccountSettingsChangePresenter {
    public final ResourceResolver resourceResolver;
    /**
     * Carries the email for the prompt and the old password from the earlier step. The old
     * password is both compared against and sent together with the new one.
     */
    public final AccountChangeStep.ChangePasswordStepTwo credentialsProvider;
    public final ErrorMessageResolver errorMessageResolver;
    public final AuthApi loginInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final SettingsInteractor settingsInteractor;

    public ChangePasswordStepTwoPresenter(ResourceResolver resourceResolver, SettingsInteractor settingsInteractor, AuthApi loginInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.ChangePasswordStepTwo credentialsProvider) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.settingsInteractor = settingsInteractor;
        this.loginInteractor = loginInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * Applies the password transformation, fills the email into the subtitle, and shows two
     * actions with ids 1 and 2, built with R.string.account_settings_save and R.string.cancel. The
     * trailing 1L is the first action's id.
     */
    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void updateView() {
        ((ChangeSettingsView) getViewState()).applyPasswordTransformation();
        ((ChangeSettingsView) getViewState()).showStepInfo(this.resourceResolver.getString(R.string.change_password_enter_new_password), this.resourceResolver.getFormattedString(R.string.change_password_your_email, this.credentialsProvider.getEmail()));
        ((ChangeSettingsView) getViewState()).showActions(CollectionsKt.listOf(new AccountSettingsChangeAction(1L, R.string.account_settings_save, false, 0, 12), new AccountSettingsChangeAction(2L, R.string.cancel, false, 0, 12)), 1L);
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The same-password check runs before validity. With old "abc123" and entered "abc123",
        // the similar-password error appears and no request starts. The comparison is exact, so
        // "ABC123" goes on to isPasswordValid.
        if (Intrinsics.areEqual(this.credentialsProvider.getOldPassword(), text)) {
            ((ChangeSettingsView) getViewState()).showError(this.resourceResolver.getString(R.string.change_password_new_and_old_password_is_similar));
        } else if (this.loginInteractor.isPasswordValid(text)) {
            // Following the order of subscribe's arguments, the consumer built with 0 is the
            // success callback and the one built with 1 is the error callback.
            Disposable u = applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.changePassword(this.credentialsProvider.getOldPassword(), text), this.rxSchedulersAbs)).subscribe(new ChangePasswordStepTwoConsumer(this, 0), new ChangePasswordStepTwoConsumer(this, 1));
            // Keeps the subscription in the inherited disposables collection.
            disposables.add(u);
        } else {
            ((ChangeSettingsView) getViewState()).showError(this.resourceResolver.getString(R.string.change_password_incorrect_password_length));
        }
    }

    @Override // com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
    public void onActionSelected(long actionId) {
        // Ids 2 and 3 both step back; id 1 and any other id do nothing here.
        if (actionId == 2 || actionId == 3L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(ChangePasswordStepTwoBackAction.INSTANCE);
        }
    }
}
