/*
 * Runs the phone-number entry step of the phone-attach flow. updateView switches the input to
 * phone formatting, shows the prompt and offers next and cancel actions. onInputConfirmed strips
 * the text down to its digits and calls loginInteractor.checkLogin with that number,
 * ActionType.ADD and LoginType.PHONE. A successful check passes the digits-only number to
 * CallbackDispatcher, and errors go to ResultConsumer. Cancel is the only action this presenter
 * handles.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import app.cache.CallbackDispatcher;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.dispatch.ResultConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.mediadetails.MediaItemView;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import rd.ChangeSettingsView;

import kotlin.Unit;

@InjectViewState
public final class AttachPhoneStepTwoPresenter extends AccountSettingsChangePresenter {


    public final AccountChangeStep.AttachPhoneStepTwo params;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;

    public AttachPhoneStepTwoPresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.AttachPhoneStepTwo params) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.resourceResolver = resourceResolver;
        this.loginInteractor = loginInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.params = params;
    }


    /**
     * Action ids are 1 for next and 2 for cancel. The trailing 1L passed to showActions equals
     * next's id.
     */
    @Override
    public void updateView() {
        ChangeSettingsView it
                = getViewState();
        it.applyPhoneTransformation();
        it.showStepInfo(resourceResolver.getString(R.string.attach_phone_enter_number), "");
        it.showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.login_next, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel, false, 0, 12)
                }), 1L);
    }

    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // keep only the digits of the entered phone number
        int i = 0;
        final StringBuilder stringBuilder = new StringBuilder();
        final int length = text.length();
        // Keeps characters in order, so "+7 (900) 123-45-67" becomes "79001234567".
        // Character.isDigit also accepts digits from other scripts, and text with no digits yields
        // an empty string that is still sent to checkLogin.
        while (i < length) {
            final char c = text.charAt(i);
            if (Character.isDigit(c)) {
                stringBuilder.append(c);
            }
            i++;
        }
        final String newPhone = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(newPhone, "filterTo(StringBuilder(), predicate).toString()");


        // Checks the cleaned number, not the raw text, and gives that same cleaned number to
        // CallbackDispatcher. The subscription is registered through addDisposable.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(loginInteractor.checkLogin(newPhone, ActionType.ADD, LoginType.PHONE), rxSchedulersAbs))
                .subscribe(new CallbackDispatcher(this, newPhone), new ResultConsumer(this)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Only cancel acts; id 1 and any other id leave this method with no effect.
        if (actionId == 2L) {
            ((ChangeSettingsView) getViewState()).applyUpdate(CancelNavigation.INSTANCE);
        }
    }

    /**
     * Stateless go-back command shared through INSTANCE. The argument must be a ScreenRouter, and
     * null fails the check before navigating.
     */
    public static final class CancelNavigation extends Lambda implements Function1 {
        public static final CancelNavigation INSTANCE = new CancelNavigation();

        public CancelNavigation() {
            super(1);
        }


        @Override
        public Object invoke(Object o) {
            ScreenRouter $this$navigate = (ScreenRouter) o;
            Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
            MediaItemView.MediaItemViewDefaults.back$default($this$navigate, 0, 1, null);
            return Unit.INSTANCE;
        }
    }
}
