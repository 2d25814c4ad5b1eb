/*
 * Runs the code-entry step of the phone-attach flow, which requests an SMS to params.getPhone()
 * with SendSmsAction.ADD_PHONE when the first view attaches. updateView shows a hint holding the
 * phone run through a fixed mask and sets numeric input with auto-accept. The only action list in
 * this class comes from showResendTimer. A confirmed code goes, with the phone and password from
 * params, to settingsInteractor.changePassword. Both requests report to
 * AttachPhoneStepThreeConsumer, told apart by an int tag: 0 and 1 for the SMS request's success
 * and error, 2 and 3 for the confirmation's.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter;

import app.accountsettings.phone.AttachPhoneStepThreeConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import account.settings.model.AccountChangeStep;
import account.settings.model.AccountSettingsChangeAction;

import moxy.InjectViewState;

import app.mediadetails.MediaItemView;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import notification.api.NotificationApi;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import rd.ChangeSettingsView;

import kotlin.Unit;

@InjectViewState
public final class AttachPhoneStepThreePresenter extends AccountSettingsChangePresenter {

    /**
     * Supplies the phone for the SMS request and the hint, and the password sent with the
     * confirmed code. The constructor does not null-check it.
     */
    public final AccountChangeStep.AttachPhoneStepThree params;
    public final ResourceResolver resourceResolver;
    public final AuthApi loginInteractor;
    public final NotificationApi settingsInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final ErrorMessageResolver errorMessageResolver;

    public AttachPhoneStepThreePresenter(ResourceResolver resourceResolver, AuthApi loginInteractor, NotificationApi settingsInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, AccountChangeStep.AttachPhoneStepThree params) {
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
        this.params = params;
    }

    @Override
    public void updateView() {
        ChangeSettingsView viewState = getViewState();
        String title = resourceResolver.getString(R.string.attach_phone_enter_verification_code);
        Object[] format = new Object[1];
        // A null phone in params stops updateView here with an exception, before any view command
        // is sent.
        String phone = this.params.getPhone();
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter("+[0] ([000]) [000]-[00]-[00]", "mask");
        Object maskFactory = text.input.Mask.class;
        Intrinsics.checkParameterIsNotNull("+[0] ([000]) [000]-[00]-[00]", "format");
        // phone mask without custom notations, caret placed after the last digit
        text.input.Mask mask = new text.input.Mask("+[0] ([000]) [000]-[00]-[00]", kotlin.collections.EmptyList.INSTANCE);
        // Only the mask's formatted text, not the caret, goes into the hint. An eleven-digit phone
        // such as 79001234567 fills the bracketed slots in order, giving +7 (900) 123-45-67.
        format[0] = mask.apply(new text.input.CaretString(phone, phone.length(), new text.input.CaretString.CaretGravity.Forward(false))).formattedText.string;
        viewState.showStepInfo(title, resourceResolver.getFormattedString(R.string.attach_phone_enter_verification_code_hint, format));
        viewState.setInputTypeAsNumber();
        viewState.enableAutoAcceptForInputField(4);
    }

    /**
     * Sends the typed code with the phone and password from params, with no local check on the
     * code. Both consumers are the same class and differ only by tag, 2 on success and 3 on error,
     * so swapping the tags swaps the handlers.
     */
    @Override
    public void onInputConfirmed(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(settingsInteractor.changePassword(text, this.params.getPhone(), this.params.getPassword()), rxSchedulersAbs))
                .subscribe(new AttachPhoneStepThreeConsumer(this, 2), new AttachPhoneStepThreeConsumer(this, 3)));
    }

    @Override
    public void onActionSelected(long actionId) {
        // Id 2 requests the SMS again, and ids 3 and 4 go back. Id 1, the accept action of
        // showResendTimer, and any other id do nothing here.
        if (actionId == 2L) {
            requestSmsCode();
        } else {
            if ((actionId == 3 || actionId == 4)) {
                ((ChangeSettingsView) getViewState()).applyUpdate(CancelNavigation.INSTANCE);
            }
        }
    }

    /**
     * Each call starts a new sendSms request and adds another subscription. It runs on first
     * attach and again for every action 2.
     */
    public final void requestSmsCode() {
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(loginInteractor.sendSms(params.getPhone(), SendSmsAction.ADD_PHONE), rxSchedulersAbs))
                .subscribe(new AttachPhoneStepThreeConsumer(this, 0), new AttachPhoneStepThreeConsumer(this, 1)));
    }

    /**
     * Same stateless go-back command, shared through INSTANCE.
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

    /**
     * Replaces the whole action list on each call. Only the resend entry uses the four-argument
     * constructor, carrying true and the given countdown; accept and cancel use the five-argument
     * form. The trailing 1L matches accept's id.
     */
    public final void showResendTimer(int countdown) {
        ((ChangeSettingsView) getViewState()).showActions(
                kotlin.collections.CollectionsKt.listOf(new AccountSettingsChangeAction[]{
                        new AccountSettingsChangeAction(1L, R.string.account_settings_accept, false, 0, 12),
                        new AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, countdown),
                        new AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel, false, 0, 12)
                }), 1L);
    }

    /**
     * Moxy calls this once per presenter, not on each view re-attach, so the automatic SMS is sent
     * once. super runs before the request.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestSmsCode();
    }
}
