/*
 * Runs the password-entry screen of the phone-attach flow. updateView masks the input as a
 * password, shows the prompt and offers next, reset-password and cancel actions. onInputConfirmed
 * sends the typed text through settingsInteractor.resendCode and routes the outcome to
 * CallbackConsumer on success or ResultConsumer on error. onActionSelected turns action ids into
 * navigation: it hands Function1 objects over ScreenRouter to the view state, either a shared
 * CancelNavigation for going back or a per-call object that opens password reset.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CallbackConsumer;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.dispatch.ResultConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.mediadetails.MediaItemView;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import notification.api.NotificationApi;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import rd.ChangeSettingsView;

import kotlin.Unit;

@InjectViewState
public final class AttachPhoneStepOnePresenter extends AccountSettingsChangePresenter {

    /**
     * The constructor does not null-check this, unlike the other dependencies. It is read only
     * when the reset-password action runs, so a null value fails there, inside the router
     * callback.
     */
    public final AccountChangeStep.AttachPhoneStepOne params;
    public final ResourceResolver resourceResolver;
    public final NotificationApi settingsInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;

    public AttachPhoneStepOnePresenter(ResourceResolver resourceResolver, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.AttachPhoneStepOne params) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.settingsInteractor = settingsInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.params = params;
    }


    /**
     * Sends password masking, then the title and hint, then the action list. The trailing 1L
     * passed to showActions equals the id of the first action, next.
     */
    @Override
    public void updateView() {
        ChangeSettingsView viewState = getViewState();
        viewState.applyPasswordTransformation();
        viewState.showStepInfo(resourceResolver.getString(R.string.attach_phone_enter_password), resourceResolver.getString(R.string.attach_phone_enter_password_hint));
        // action ids: 1 - next, 3 - reset password, 2 - cancel
        viewState.showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12),
                        new AccountSettingsChangeAction(3L, R.string.reset_password, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)
                }), 1L);
    }

    /**
     * The typed password is passed as is, with no local checks, so an empty string still reaches
     * resendCode. The same text goes to CallbackConsumer for the success path, and the
     * subscription is registered through addDisposable.
     */
    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(settingsInteractor.resendCode(text), rxSchedulersAbs))
                .subscribe(new CallbackConsumer(this, text), new ResultConsumer(this)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Only ids 2 and 3 act here; id 1 and any other id leave this method with no effect.
        if (actionId == 2) {
            ((ChangeSettingsView) getViewState()).applyUpdate(CancelNavigation.INSTANCE);
        } else if (actionId == 3) {
            // A new instance is made for each selection because it reads params from the enclosing
            // presenter. CancelNavigation holds no state, so one shared instance serves it.
            final class NavigateToResetPassword extends Lambda implements Function1 {
                public NavigateToResetPassword() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    ScreenRouter router = (ScreenRouter) o;
                    Intrinsics.checkNotNullParameter(router, "$this$navigate");
                    // Starts password reset with the email carried in this step's params, which is
                    // the only use of params in this class.
                    router.openAccountSettingsChange(new AccountChangeStep.ResetPasswordStepOne(
                            params.getEmail())
                    );

                    return Unit.INSTANCE;
                }
            }

            ((ChangeSettingsView) getViewState()).applyUpdate(new NavigateToResetPassword());
        }
    }

    /**
     * Stateless go-back command shared through INSTANCE. Invoking it calls the router's back
     * navigation through its default-argument form; the argument must be a ScreenRouter, and null
     * fails the check first.
     */
    public static final class CancelNavigation extends Lambda implements Function1 {
        public static final CancelNavigation INSTANCE = new CancelNavigation();

        public CancelNavigation() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            ScreenRouter navigate = (ScreenRouter) o;
            Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
            MediaItemView.MediaItemViewDefaults.back$default(navigate, 0, 1, null);
            return Unit.INSTANCE;
        }
    }
}
