/*
 * A guided-step screen that asks the user to confirm logout, offering an exit action and a back
 * action. onCreate builds the presenter and router from the app's screen component before calling
 * super, because the binder's providePresenter expects the presenter already set. Clicking exit
 * subscribes to the interactor on the presenter's schedulers, with one LogoutResultConsumer for
 * the value and one for the error. Clicking back sends NavigateBackAction through the view state,
 * which reaches applyUpdate and runs against the router. showSuccess and showError only display
 * toasts.
 */
package com.tordaria.zabava.ui.logout.view;

import app.analytic.AnalyticEventSender;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.refill.AppComponent;

import auth.AuthApi;

import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter;

import app.ui.support.ViewUtilsKt;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import io.reactivex.disposables.Disposable;

import app.feedback.FeedbackView;

import kotlin.jvm.functions.Function1;

import app.guidedactions.GuidanceMessageStylist;

import app.mvp2.ActionListFragment;

import app.refill.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import app.logout.LogoutResultConsumer;
import app.logout.NavigateBackAction;

import modules.AppModule;

import moxy.presenter.InjectPresenter;

import ru.rt.video.app.tw.R;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.util4.ResourceResolver;

import app.ui.utils.UiUtilsKt;

public final class LogoutConfirmationFragment extends ActionListFragment implements FeedbackView {
    @InjectPresenter
    public LogoutConfirmationPresenter presenter;
    /**
     * Assigned in onCreate; applyUpdate throws if it is still null.
     */
    public ScreenRouter router;

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        String string = getActivity().getString(R.string.logout_confirmation_button_exit);
        // Id 1 marks the exit action that starts the logout request.
        GuidedAction exitAction = new GuidedAction.Builder(requireContext())
                .id(1L)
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
        actions.add(exitAction);
        String string2 = getActivity().getString(R.string.guided_step_message_back);
        // Id 2 marks the back action that navigates away without logging out.
        GuidedAction backAction = new GuidedAction.Builder(requireContext())
                .id(2L)
                .title(string2)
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
        actions.add(backAction);
    }

    @Override
    public void showSuccess(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        UiUtilsKt.showAlternateToast(getActivity(), message);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        String string = getString(R.string.logout_confirmation_title_exit);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logout_confirmation_title_exit)");
        String string2 = getString(R.string.logout_confirmation_breadcrumb_account_settings);
        Drawable drawable = requireContext().getDrawable(R.drawable.settings_exit);
        return new GuidanceStylist.Guidance(string, "", string2, drawable);
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceMessageStylist(0);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        LogoutConfirmationPresenter logoutConfirmationPresenter = this.presenter;
        if (logoutConfirmationPresenter != null) {
            long actionId = action.getId();
            if (actionId == 1L) {
                // Maybe.subscribe takes a value consumer and then an error consumer, so the
                // consumer made with 0 handles the result and the one made with 1 handles
                // failures.
                Disposable disposable = RxUtils.observeOnMaybe(logoutConfirmationPresenter.logoutInteractor.requestServerInfo(), logoutConfirmationPresenter.rxSchedulersAbs).subscribe(new LogoutResultConsumer(logoutConfirmationPresenter, 0), new LogoutResultConsumer(logoutConfirmationPresenter, 1));
                // The subscription is stored in the presenter's disposables, not the fragment's,
                // which ties its lifetime to the presenter.
                logoutConfirmationPresenter.disposables.add(disposable);
            } else if (actionId == 2L) {
                ((FeedbackView) logoutConfirmationPresenter.getViewState()).applyUpdate(NavigateBackAction.INSTANCE);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_DefaultGuided_Message;
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        UiUtilsKt.showToastText(getActivity(), error);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        ScreenRouter router = this.router;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
        lambda.invoke(router);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The router lookup returns the enclosing screen component, which the next lines cast to
        // read the app-wide and parent components.
        Object appComponent = ViewUtilsKt.findRouter(this);
        AppModule logoutModule = new AppModule(10);
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) appComponent;
        AppComponent appComponentImpl = screenComponent.appComponentImpl;
        AppComponent.ScreenComponent parentComponent = screenComponent.screenComponentImpl;
        AnalyticEventSender analyticEventSender = appComponentImpl.configModule.provideAnalyticManager();
        // Each provider result is checked at once, so a missing dependency fails here rather than
        // later inside the presenter.
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticEventSender;
        AuthApi logoutInteractor = appComponentImpl.analyticModule.provideLogoutInteractor();
        Objects.requireNonNull(logoutInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = appComponentImpl.deviceModule.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resolver = appComponentImpl.networkModule.provideResourceResolver();
        Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = appComponentImpl.networkModule.provideErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(logoutModule);
        Intrinsics.checkNotNullParameter(logoutInteractor, "logoutInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        // The presenter is created directly here; the binder later returns this same instance to
        // Moxy.
        this.presenter = new LogoutConfirmationPresenter(logoutInteractor, rxSchedulers, resolver, errorMessageResolver);
        this.router = parentComponent.routerProvider.get();
        // Called last so everything above is ready when the base class sets up the screen.
        super.onCreate(bundle);
    }
}
