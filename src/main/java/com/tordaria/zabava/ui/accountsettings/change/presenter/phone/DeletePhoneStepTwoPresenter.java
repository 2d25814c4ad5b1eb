/*
 * Runs the second step of removing the account phone, where the user enters the account password.
 * updateView masks the input as a password, shows a prompt and hint, and lists save and cancel
 * actions. onInputConfirmed checks the password with isPasswordValid first. Only a password that
 * passes goes to the notification API's deletePhone together with the stored phone, with success
 * and failure routed to DeletePhoneStepTwoConsumer modes 0 and 1. A rejected password shows a
 * length error and makes no request. onActionSelected closes the screen for ids 2 and 3.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import auth.AuthApi;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.accountsettings.phone.DeletePhoneStepTwoConsumer;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import notification.api.NotificationApi;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class DeletePhoneStepTwoPresenter extends AccountSettingsChangePresenter {
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final NotificationApi settingsInteractor;
    public final AccountChangeStep.DeletePhoneStepTwo phoneProvider;

    public DeletePhoneStepTwoPresenter(
            ResourceResolver resourceResolver,
            AuthApi loginInteractor,
            NotificationApi settingsInteractor,
            RxSchedulers rxSchedulersAbs,
            ErrorMessageResolver errorMessageResolver,
            AccountChangeStep.DeletePhoneStepTwo phoneProvider
    ) {
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.phoneProvider = phoneProvider;
    }

    @Override
    public void updateView() {
        getViewState().applyPasswordTransformation();
        getViewState().showStepInfo(
                resourceResolver.getPluralString(R.string.change_password_enter_new_password),
                resourceResolver.getPluralString(R.string.delete_phone_enter_password_hint)
        );
        // Ids 1 (save) and 2 (cancel) match the ids checked in onActionSelected, and 1L is passed
        // as showActions' second argument.
        getViewState().showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.account_settings_save, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.cancel, false, 0, 12)
                }),
                1L
        );
    }

    @Override
    public void onInputConfirmed(String text) {
        // The local check comes before any request, so a password that fails isPasswordValid never
        // reaches deletePhone.
        if (this.loginInteractor.isPasswordValid(text)) {
            // The subscription is added straight to the disposables collection instead of through
            // addDisposable.
            disposables.add(applyObservableDefaults(RxUtils.observeOnMaybe(this.settingsInteractor.deletePhone(this.phoneProvider.getPhone(), text), this.rxSchedulersAbs)).subscribe(new DeletePhoneStepTwoConsumer(this, 0), new DeletePhoneStepTwoConsumer(this, 1)));
        } else {
            getViewState().showError(this.resourceResolver.getPluralString(R.string.login_password_incorrect_length));
        }
    }

    @Override
    public void onActionSelected(long actionId) {
        // The two checks together set shouldClose when actionId is 2 or 3. For example, 2 closes
        // at the first check, 3 closes at the second, and 1 (save) leaves it false. Id 3 is not
        // among the actions that updateView lists.
        boolean shouldClose;

        if (actionId == 2) {
            shouldClose = true;
        } else {
            shouldClose = false;
        }

        if (!shouldClose) {
            if (actionId == 3) {
                shouldClose = true;
            } else {
                shouldClose = false;
            }
        }

        if (shouldClose) {
            getViewState().applyUpdate(DeletePhoneStepTwoPresenter$ExitNavigation.INSTANCE);
        }
    }
}
