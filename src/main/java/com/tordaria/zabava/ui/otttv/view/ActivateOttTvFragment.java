/*
 * Shows a guided-step screen where the user types an OTT TV activation code, then submits it or
 * cancels. onCreate pulls services from the app component and constructs the presenter before the
 * base class is created. On submit, the code length is checked, and a seven-character code is sent
 * through notificationApi.deleteNotification in an Rx chain that subscribes PresenterConsumer
 * callbacks. Progress, errors and texts go to views looked up by id on each call. On success, an
 * ActivateOttSuccessFragment with title and subtitle arguments is shown.
 */
package com.tordaria.zabava.ui.otttv.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.EditTextWithProgress;
import androidx.leanback.widget.GuidedAction;

import app.analytic.AnalyticEventSender;

import com.tordaria.zabava.ui.otttv.presenter.ActivateOttTvPresenter;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import auth.SettingsApi;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.MediaItemUiHelper;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import java.util.List;
import java.util.Objects;

import app.toast.RxUtils;

import app.mvp2.GuidedActionsBaseFragment;

import ui.ResultProvider;

import moxy.presenter.InjectPresenter;

import app.notification.PresenterConsumer;

import activation.ActivateOttSuccessFragment;
import activation.ActivateOttSuccessView;

import ru.rt.video.app.tw.R;

import app.util4.ResourceResolver;

import app.mapping.FunctionDispatcher;

import notification.api.NotificationApi;

import app.refill.AppComponent;

public final class ActivateOttTvFragment extends GuidedActionsBaseFragment implements ActivateOttSuccessView, ResultProvider {
    @InjectPresenter
    public ActivateOttTvPresenter presenter;
    /**
     * Holds the latest analytics data passed to showAnalyticData; it is null until then and is
     * handed back by getResult.
     */
    public ScreenAnalyticData.ScreenData analyticData3;

    /**
     * Throws UninitializedPropertyAccessException if onCreate has not yet set the presenter.
     */
    public final ActivateOttTvPresenter getPresenter() {
        ActivateOttTvPresenter activateOttTvPresenter = this.presenter;
        if (activateOttTvPresenter != null) {
            return activateOttTvPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidedAction) {
        Intrinsics.checkNotNullParameter((Object) guidedAction, "action");
        // Ids 1 and 2 match the submit and cancel actions built in onCreateActions, and any other
        // id is ignored.
        long id = guidedAction.getId();
        if (id == 1L) {
            ActivateOttTvPresenter presenter = getPresenter();
            View view = getView();
            // Reads the typed code from the EditTextWithProgress; this needs the fragment's view
            // to exist, since the field is looked up afresh here.
            String code = ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).getEditText().getText().toString();
            Intrinsics.checkNotNullParameter((Object) code, "code");
            // Only a code of exactly seven characters is sent; a six-character entry, for example,
            // shows the invalid-code message and makes no request.
            if (code.length() == 7) {
                // Maps the deletion result through FunctionDispatcher, applies the presenter's
                // defaults and observation scheduler, then hands success to PresenterConsumer 0
                // and errors to PresenterConsumer 1, registering the subscription with
                // addDisposable.
                presenter.addDisposable(presenter.applyObservableDefaults(RxUtils.observeOnMaybe(presenter.notificationApi.deleteNotification(code).flatMap(new FunctionDispatcher(presenter)), presenter.schedulers)).subscribe(new PresenterConsumer(presenter, 0), new PresenterConsumer(presenter, 1)));
            } else {
                // The message goes through the view state, so Moxy delivers it to showError on
                // this fragment.
                presenter.getViewState().showError(presenter.resourceResolver.getString(R.string.ott_code_not_valid_error));
            }
        } else if (id == 2L) {
            // Cancel also goes through the view state and ends in closeScreen.
            getPresenter().getViewState().closeScreen();
        }
    }

    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object) list, "actions");
        // Both actions are non-editable, enabled, focusable buttons that differ only in id and
        // title; the numeric input types are the same for each.
        String string = getActivity().getString(R.string.activate_ott_tv_submit);
        GuidedAction submitAction = new GuidedAction.Builder(requireContext())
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
        // Submit is added first, so it is listed above cancel.
        list.add(submitAction);
        String string2 = getActivity().getString(R.string.guided_step_message_cancel);
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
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
        list.add(cancelAction);
    }

    @Override
    public void showSuccessScreen(String title, String subtitle) {
        FragmentManager requireFragmentManager = requireFragmentManager();
        Intrinsics.checkNotNullExpressionValue(requireFragmentManager, "requireFragmentManager()");
        ActivateOttSuccessFragment successFragment = new ActivateOttSuccessFragment();
        Bundle bundle = new Bundle();
        // A null title or subtitle leaves its key out of the arguments entirely, rather than
        // storing a null value.
        if (title != null) {
            bundle.putString("SCREEN_TITLE", title);
        }
        if (subtitle != null) {
            bundle.putString("SCREEN_SUBTITLE", subtitle);
        }
        successFragment.setArguments(bundle);
        MediaItemUiHelper.showFragment$default(requireFragmentManager, successFragment, 0, 4);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The router found from this fragment must be a ScreenComponent, or the cast throws; its
        // app component supplies every service below.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ViewUtilsKt.findRouter(this);
        AppComponent appComponent = screenComponent.appComponent;
        AppComponent.ScreenComponent screenComponentImpl = screenComponent.screenComponentImpl;
        AnalyticEventSender analyticEventSender = appComponent.analyticsProvider.provideAnalyticEventSender();
        // Each provider result is checked for null, so a missing binding fails here with this
        // message instead of failing later.
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticEventSender;
        NotificationApi notificationApi = appComponent.notificationsProvider.provideNotificationApi();
        Objects.requireNonNull(notificationApi, "Cannot return null from a non-@Nullable component method");
        SettingsApi settingsApi = appComponent.settingsProvider.provideSettingsApi();
        Objects.requireNonNull(settingsApi, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = appComponent.schedulersProvider.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = appComponent.utilsProvider.provideErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = appComponent.utilsProvider.provideResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        // Built before super.onCreate, so getPresenter already succeeds when the base class's
        // creation runs; the binder returns this same instance to Moxy.
        this.presenter = new ActivateOttTvPresenter(notificationApi, settingsApi, rxSchedulers, errorMessageResolver, resourceResolver);
        ScreenRouter screenRouter = screenComponentImpl.screenRouterProvider.get();
        super.onCreate(bundle);
    }

    @Override
    public void showError(String str) {
        Intrinsics.checkNotNullParameter((Object) str, "error");
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).showError(str);
    }

    @Override
    public void showProgress() {
        // Progress is shown on the same EditTextWithProgress that holds the code.
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).showProgress();
    }

    @Override
    public void hideProgress() {
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).hideProgress();
    }

    @Override
    public void closeScreen() {
        // Leaves the screen by popping the top back-stack entry, which requires an attached
        // fragment manager.
        requireFragmentManager().popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object) view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        // Replaces whatever the layout's title view shows with the activation title, and its
        // description view with the activation description.
        TextView titleView = (TextView) (view2 == null ? null : view2.findViewById(ru.rt.video.app.tw.R.id.title));
        String string = getString(R.string.activate_ott_tv_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.activate_ott_tv_title)");
        titleView.setText(string);
        View view3 = getView();
        ((TextView) (view3 != null ? view3.findViewById(R.id.title_description) : null)).setText(getString(R.string.activate_ott_tv_description));
    }

    @Override
    public ScreenAnalyticData.ScreenData getResult() {
        return this.analyticData3;
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        Intrinsics.checkNotNullParameter((Object) screenData, "analyticData");
        // The base class handles the data first; the copy kept here only feeds getResult.
        super.showAnalyticData(screenData);
        this.analyticData3 = screenData;
    }
}
