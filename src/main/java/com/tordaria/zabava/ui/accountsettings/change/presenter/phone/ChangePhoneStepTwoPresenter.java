/*
 * Runs the second step of changing the account phone, where the user enters the new number.
 * updateView sets up the shared change-settings view with a phone input mask, a prompt, an empty
 * hint and two actions. onInputConfirmed strips the entry to digits and checks it through the auth
 * API. A result goes to CallbackDispatcher and an error goes to ResultConsumer. onActionSelected
 * closes the screen on cancel. The subscription is registered through the base presenter's
 * addDisposable.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import auth.AuthApi;

import app.cache.CallbackDispatcher;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.dispatch.ResultConsumer;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.tw.R;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class ChangePhoneStepTwoPresenter extends AccountSettingsChangePresenter {
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final AccountChangeStep.ChangePhoneStepTwo stepCallbacks;

    public ChangePhoneStepTwoPresenter(
            ResourceResolver resourceResolver,
            AuthApi loginInteractor,
            RxSchedulers rxSchedulersAbs,
            ErrorMessageResolver errorMessageResolver,
            AccountChangeStep.ChangePhoneStepTwo stepCallbacks
    ) {
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.stepCallbacks = stepCallbacks;
    }

    @Override
    public void updateView() {
        getViewState().applyPhoneTransformation();
        getViewState().showStepInfo(
                resourceResolver.getString(R.string.change_phone_enter_new_number),
                ""
        );
        // Ids 1 (next) and 2 (cancel) are the ids onActionSelected tests. The trailing 1L passes
        // the next action's id to showActions.
        getViewState().showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)
                }),
                1L
        );
    }

    @Override
    public void onInputConfirmed(String text) {
        // Keep only the digits of the entered phone number
        StringBuilder builder = new StringBuilder();
        // For example "+7 (912) 345-67-89" becomes "79123456789". Input with no digits gives an
        // empty string, which is still sent to checkLogin.
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char symbol = text.charAt(index);
            if (Character.isDigit(symbol)) {
                builder.append(symbol);
            }
        }
        String string = builder.toString();
        // CallbackDispatcher also gets the digit-only number, so the success path works with the
        // same value that was checked as a phone login for a CHANGE action.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(loginInteractor.checkLogin(string, ActionType.CHANGE, LoginType.PHONE), rxSchedulersAbs)).subscribe(new CallbackDispatcher(this, string), new ResultConsumer(this)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Only id 2 is handled here. Any other id, including 1, does nothing in this method.
        if (actionId == 2) {
            getViewState().applyUpdate(ChangePhoneStepTwoPresenter$ExitNavigation.INSTANCE);
        }
    }
}
