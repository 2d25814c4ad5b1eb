/*
 * Shows the reset-PIN verification step as a leanback guided screen with one text input and Send
 * and Cancel actions, plus Resend for a phone. It builds its own presenter from the app component
 * in onCreate. The presenter calls back through the ResetPinCodeView methods to set texts and
 * input type, show errors or success, and run router updates. Send checks the typed text in
 * onGuidedActionClicked before requesting a PIN code. The resend countdown is kept as a start time
 * plus a timeout: onSendSmsSuccess starts it, onPause cancels the CountDownTimer, and onResume
 * rebuilds it from the wall clock, so time spent paused still counts.
 */
package com.tordaria.zabava.ui.resetpincode.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.widget.EditTextWithProgress;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.SharedKeyListener;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedActionsStylist;



import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter;

import schedulers.RxSchedulers;

import auth.AuthApi;

import app.toast.RxUtils;
import app.toast.ToastHelper;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.FragmentExtKt;
import app.ui.support.ScreenRouter;

import app.guidedactions.GuidanceInputStylist;
import app.guidedactions.MultilineTitleStylist;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.mvp2.ActionListFragment;

import kotlin.jvm.internal.Lambda;

import modules.AppModule;

import moxy.presenter.InjectPresenter;

import app.pincode.PinCodeService;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

import app.util3.SharedUtilsKt;

import wi.CancelRouterAction;
import wi.PresenterCallback;



import ui.resetpincode.ResetPinCodeView;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import app.refill.AppComponent;

public final class ResetPinCodeVerificationFragment extends ActionListFragment implements ResetPinCodeView {

    public static final int INITIAL_VALUE = 0;
    /**
     * The email_or_phone argument, read once on first access; it is empty if the key is missing.
     */
    public final Lazy emailOrPhone$delegate;
    @InjectPresenter
    public ResetPinCodeVerificationPresenter presenter;
    /**
     * The resend action with id 3, built lazily; this same instance is put in the list and later
     * changed by the timer and enableResend.
     */
    public final Lazy resendAction$delegate;
    public ScreenRouter router;
    /**
     * Wall-clock millis of the last successful SMS; it stays 0 until then, which makes
     * restartTimer enable resend at once.
     */
    public long startTime;
    public CountDownTimer timer;
    /**
     * Resend cooldown in seconds, set by onSendSmsSuccess, where a value of zero or less becomes
     * 30.
     */
    public int timeoutSeconds;
    /**
     * The is_email argument, read once; it is true when absent, so a fragment without it acts as
     * the email variant.
     */
    public final Lazy isEmail$delegate;

    /**
     * Stores the contact and its kind under the keys the lazy delegates read; the presenter binder
     * later copies both into the presenter.
     */
    public static final ResetPinCodeVerificationFragment newInstance(String emailOrPhone, boolean isEmail) {
        Intrinsics.checkNotNullParameter(emailOrPhone, "emailOrPhone");
        ResetPinCodeVerificationFragment fragment = new ResetPinCodeVerificationFragment();
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("email_or_phone", emailOrPhone);
        pairs[1] = new Pair<>("is_email", Boolean.valueOf(isEmail));
        ViewInflater.withArguments(fragment, pairs);
        return fragment;
    }

    public final GuidedAction getResendAction() {
        return (GuidedAction) this.resendAction$delegate.getValue();
    }

    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        Intrinsics.checkNotNullParameter(list, "actions");
        String sendTitle = getActivity().getString(R.string.reset_pin_send);
        // Id 1 is the send action that onGuidedActionClicked checks; 524289 is Android's text
        // class with the no-suggestions flag.
        GuidedAction sendAction = new GuidedAction.Builder(requireContext())
                .id(1L)
                .title(sendTitle)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        list.add(sendAction);
        // Resend is listed only in the phone flow, between send and cancel.
        if (!(Boolean) isEmail$delegate.getValue()) {
            GuidedAction resendSmsAction = getResendAction();
            Intrinsics.checkNotNullExpressionValue(resendSmsAction, "resendSmsAction");
            list.add(resendSmsAction);
        }
        String cancelTitle = getActivity().getString(R.string.guided_step_message_cancel);
        // Id 2 is cancel, which is routed through the presenter's view state.
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
                .id(2L)
                .title(cancelTitle)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        list.add(cancelAction);
    }

    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return new MultilineTitleStylist();
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceInputStylist(0);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        ResetPinCodeVerificationPresenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        View view = getView();
        // The text comes from the shared input field, not from the clicked action, and is read on
        // every click; the view must exist or this throws.
        String text = ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).getEditText().getText().toString();
        Intrinsics.checkNotNullParameter(text, "text");
        long actionId = guidanceAction.getId();
        // The send checks run in order and stop at the first failure. Text accepted by isPinCode
        // gives login_wrong_login. The email flow then needs isPasswordValid to pass and the phone
        // flow needs isLoginValid. Only after that is requestPinCode called.
        if (actionId == 1L) {
            if (presenter2.loginInteractor.isPinCode(text)) {
                presenter2.getViewState().showError(presenter2.resourceResolver.getString(R.string.login_wrong_login));
            } else if (presenter2.isEmail && !presenter2.loginInteractor.isPasswordValid(text)) {
                presenter2.getViewState().showError(presenter2.resourceResolver.getString(R.string.login_password_incorrect_length));
            } else if (!presenter2.isEmail && !presenter2.loginInteractor.isLoginValid(text)) {
                presenter2.getViewState().showError(presenter2.resourceResolver.getString(R.string.login_sms_code_incorrect_length));
            } else {
                Disposable disposable = presenter2.applyObservableDefaults(RxUtils.observeOnMaybe(presenter2.pinInteractor.requestPinCode(text), presenter2.rxSchedulers))
                        .subscribe(new PresenterCallback(presenter2, 0), new PresenterCallback(presenter2, 1));
                presenter2.disposables.add(disposable);
            }
        } else if (actionId == 3L) {
            presenter2.sendResetCode();
        } else if (actionId == 2L) {
            // Cancel goes through the view state and ends in applyUpdate, which runs
            // CancelRouterAction with the router.
            presenter2.getViewState().applyUpdate(CancelRouterAction.INSTANCE);
        }
    }

    @Override
    public void onSendSmsSuccess(int i) {
        // Example: a reported timeout of 0 or -5 becomes 30 seconds, while 45 stays 45.
        if (i <= 0) {
            i = 30;
        }
        this.timeoutSeconds = i;
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).hideProgress();
        // The cooldown is measured from this moment; restartTimer turns it into a countdown.
        this.startTime = System.currentTimeMillis();
        restartTimer();
    }

    @Override
    public int getThemeResId() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public void setTitleAndDescription(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "titleText");
        Intrinsics.checkNotNullParameter(str2, "descriptionText");
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ru.rt.video.app.tw.R.id.title))).setText(str);
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.title_description))).setText(str2);
    }

    @Override
    public void setInputType(int i) {
        View view = getView();
        ((EditText) ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).findViewById(R.id.edit_text)).setInputType(i);
    }

    public final void enableResend() {
        // Re-enables the action, restores its plain label and asks the list to redraw that action
        // by its id.
        getResendAction().setEnabled(true);
        getResendAction().setLabel1(getString(R.string.authorization_resend_sms));
        FragmentExtKt.refreshAction(this, getResendAction().getId());
    }

    public final void restartTimer() {
        // Seconds left until the code may be requested again
        long seconds = this.timeoutSeconds - (System.currentTimeMillis() - this.startTime) / 1000;
        // Example: timeoutSeconds 30 with 12.7 s since startTime gives 30 - 12 = 18, so the timer
        // runs 18000 ms with a tick each second; with startTime still 0 the result is far below
        // zero and resend is enabled at once.
        if (seconds > 0L) {
            CountDownTimer resendTimer = new ResendTimer(seconds * 1000, 1000L);
            resendTimer.start();
            // Kept so onPause can cancel it; each restart replaces the reference.
            this.timer = resendTimer;
        } else {
            enableResend();
        }
    }

    @Override
    public void showError(String str) {
        Intrinsics.checkNotNullParameter(str, "error");
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).showError(str);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "lambda");
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            function1.invoke(screenRouter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    @Override
    public void showSuccess() {
        // -1 is Activity.RESULT_OK, which tells the calling activity that the PIN reset succeeded.
        requireActivity().setResult(-1);
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String string = getString(R.string.reset_pin_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_pin_success)");
        toastFactory.success(requireContext, string, android.widget.Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Dependencies come from the screen component found for this fragment. The presenter and
        // router are assigned before super.onCreate, because the presenter binder's
        // providePresenter throws if the presenter field is still null.
        app.di.providers.AppComponent component = app.ui.support.ViewUtilsKt.findRouter(this);
        AppModule presenterModule = new AppModule(17);
        AppComponent.ScreenComponent routerFactory =
                (AppComponent.ScreenComponent) component;
        app.analytic.AnalyticEventSender analyticManager2 = routerFactory.appComponent.analyticProvider.getAnalyticManager();
        Objects.requireNonNull(analyticManager2, "Cannot return null from a non-@Nullable component method");
        analyticManager = analyticManager2;
        AppModule module = presenterModule;
        AuthApi loginInteractor = routerFactory.appComponent.authProvider.getLoginInteractor();
        Objects.requireNonNull(loginInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = routerFactory.appComponent.rxProvider.getRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = routerFactory.appComponent.utilsProvider.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = routerFactory.appComponent.utilsProvider.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        PinCodeService pinInteractor = routerFactory.appComponent.pinProvider.getPinInteractor();
        Objects.requireNonNull(pinInteractor, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(pinInteractor, "pinInteractor");
        this.presenter = new ResetPinCodeVerificationPresenter(loginInteractor, rxSchedulers, errorMessageResolver, resourceResolver, pinInteractor);
        // This is the router used by applyUpdate, which throws if it was never set.
        this.router = routerFactory.routerProvider.get();
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused; startTime is left as it is, so onResume can work out the
        // time left.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the countdown from startTime, or enables resend if the cooldown ran out while
        // paused.
        restartTimer();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((EditTextWithProgress) (view2 == null ? null : view2.findViewById(R.id.edit_text_with_progress))).getEditText().setOnKeyListener(new SharedKeyListener(this));
    }

    /**
     * Countdown for the resend action: each tick disables it and shows the seconds left, and
     * finishing hands over to enableResend.
     */
    public final class ResendTimer extends CountDownTimer {
        public ResendTimer(long j, long j2) {
            super(j, j2);
        }

        @Override
        public void onFinish() {
            ResetPinCodeVerificationFragment.this.enableResend();
        }

        @Override
        public void onTick(long j) {
            ResetPinCodeVerificationFragment.this.getResendAction().setEnabled(false);
            // j / 1000 truncates, so 17999 ms left shows as 17.
            ResetPinCodeVerificationFragment.this.getResendAction().setLabel1(ResetPinCodeVerificationFragment.this.getString(R.string.authorization_resend_sms_delay, Long.valueOf(j / 1000)));
            FragmentExtKt.refreshAction(ResetPinCodeVerificationFragment.this, ResetPinCodeVerificationFragment.this.getResendAction().getId());
        }
    }

    public ResetPinCodeVerificationFragment() {
        final class ResetPinCodeVerificationFragment$emailOrPhone$2 extends Lambda<String> implements Function0<String> {
            public ResetPinCodeVerificationFragment$emailOrPhone$2() {
                super(0);
            }

            @Override
            public String invoke() {
                Bundle arguments = ResetPinCodeVerificationFragment.this.getArguments();
                Intrinsics.checkNotNull(arguments);
                return arguments.getString("email_or_phone", "");
            }
        }

        this.emailOrPhone$delegate = SharedUtilsKt.lazyUnsafe(new ResetPinCodeVerificationFragment$emailOrPhone$2());
        final class ResetPinCodeVerificationFragment$isEmail$2 extends Lambda<Boolean> implements Function0<Boolean> {
            public ResetPinCodeVerificationFragment$isEmail$2() {
                super(0);
            }

            @Override
            public Boolean invoke() {
                Bundle arguments = ResetPinCodeVerificationFragment.this.getArguments();
                Intrinsics.checkNotNull(arguments);
                return Boolean.valueOf(arguments.getBoolean("is_email", true));
            }
        }

        this.isEmail$delegate = SharedUtilsKt.lazyUnsafe(new ResetPinCodeVerificationFragment$isEmail$2());
        final class ResetPinCodeVerificationFragment$resendAction$2 extends Lambda<GuidedAction> implements Function0<GuidedAction> {
            public ResetPinCodeVerificationFragment$resendAction$2() {
                super(0);
            }

            @Override
            public GuidedAction invoke() {
                String string = ResetPinCodeVerificationFragment.this.getActivity().getString(R.string.authorization_resend_sms);
                // Starts enabled with the plain resend title; onTick and enableResend later change
                // its enabled state and label1.
                GuidedAction resendAction = new GuidedAction.Builder(ResetPinCodeVerificationFragment.this.requireContext())
                        .id(3L)
                        .title(string)
                        .editTitle(null)
                        .description(null)
                        .editDescription(null)
                        .icon(null)
                        .editable(false)
                        .inputType(524289)
                        .descriptionInputType(524289)
                        .editInputType(1)
                        .descriptionEditInputType(1)
                        .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                        .checkSetId(0)
                        .subActions(null).build();
                return resendAction;
            }
        }

        this.resendAction$delegate = SharedUtilsKt.lazyUnsafe(new ResetPinCodeVerificationFragment$resendAction$2());
    }
}
