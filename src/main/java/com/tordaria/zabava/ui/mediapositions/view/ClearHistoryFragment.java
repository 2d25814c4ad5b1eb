/*
 * Guided TV step that asks the user to confirm clearing the viewing history. onCreate builds
 * ClearHistoryPresenter from the host's dependency component before calling super, and the
 * presenters binder hands that same instance to Moxy. Choosing Yes subscribes to the clear request
 * on the presenter, with ClearHistoryConsumer instances tagged 0 and 1 receiving its success and
 * error; choosing No goes back. As a LoadResultView, it shows a success toast, closes and notifies
 * its target fragment in onSuccess, and shows an error toast in showLoadResult.
 */
package com.tordaria.zabava.ui.mediapositions.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import kotlin.jvm.internal.Intrinsics;

import app.content.LoadResultView;

import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ViewUtilsKt;

import java.util.List;
import java.util.Objects;

import moxy.presenter.InjectPresenter;

import ru.rt.video.app.tw.R;

import app.mvp2.BackPressGuidedFragment;

import routing.AppRouter;



import app.refill.AppComponent;

import app.toast.RxUtils;
import app.toast.ToastHelper;

import app.mediaposition.handlers.ClearHistoryConsumer;

import app.mediaposition2.MediaPositionApi;

import app.analytic.AnalyticEventSender;

import schedulers.RxSchedulers;

public final class ClearHistoryFragment extends BackPressGuidedFragment implements LoadResultView {
    /**
     * Public so that the generated binder can assign it directly.
     */
    @InjectPresenter
    public ClearHistoryPresenter presenter;

    /**
     * Adds exactly two actions, with ids 1 for Yes and 2 for No; onActionClicked switches on these
     * ids, so they must stay in step.
     */
    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        Intrinsics.checkNotNullParameter(list, "actions");
        String yesTitle = getActivity().getString(R.string.clear_history_yes);
        GuidedAction actionYes = new GuidedAction.Builder(requireContext())
                .id(1L)
                .title(yesTitle)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                // 524289: text input without suggestions
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        list.add(actionYes);
        String noTitle = getActivity().getString(R.string.clear_history_no);
        // Built the same way as the Yes action; only its id and title differ.
        GuidedAction actionNo = new GuidedAction.Builder(requireContext())
                .id(2L)
                .title(noTitle)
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
        list.add(actionNo);
    }

    /**
     * Title and warning text fill the Guidance's title and description; the breadcrumb is empty
     * and there is no icon.
     */
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        String string = getString(R.string.clear_history_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.clear_history_title)");
        return new GuidanceStylist.Guidance(string, getString(R.string.clear_history_warning), "", null);
    }

    /**
     * Clicks with any id other than 1 or 2 are ignored.
     */
    @Override
    public void onActionClicked(GuidedAction guidedAction) {
        Intrinsics.checkNotNullParameter(guidedAction, "action");
        long j = guidedAction.getId();
        if (j == 1L) {
            ClearHistoryPresenter requirePresenter = requirePresenter();
            // The subscription is registered with the presenter, whose onDestroy is called from
            // onDestroyView; RxUtils.observeOnMaybe applies the presenter's schedulers to the
            // clear request.
            requirePresenter.addDisposable(RxUtils.observeOnMaybe(requirePresenter.mediaPositionInteractor.clearMediaPositions(), requirePresenter.schedulers)
                    .subscribe(new ClearHistoryConsumer(requirePresenter, 0), new ClearHistoryConsumer(requirePresenter, 1)));
        } else if (j == 2L) {
            // No sends nothing to the server and leaves the step through the activity's back
            // handling.
            requireActivity().onBackPressed();
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.Theme_Tv_ClearHistory;
    }

    /**
     * Throws Kotlin's uninitialized-property exception while the field is still null, that is,
     * before onCreate has assigned it.
     */
    public final ClearHistoryPresenter requirePresenter() {
        ClearHistoryPresenter clearHistoryPresenter = this.presenter;
        if (clearHistoryPresenter != null) {
            return clearHistoryPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Forwards the screen data to the analytics manager as an open-screen event.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        Intrinsics.checkNotNullParameter(screenData, "analyticData");
        getAnalyticManager().sendOpenScreen(screenData);
    }

    /**
     * Error outcome of the clear request: shows a short error toast with the clear-history error
     * text.
     */
    @Override
    public void showLoadResult() {
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String string = getString(R.string.clear_history_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.clear_history_error)");
        toastFactory.error(requireContext, string, android.widget.Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Dependencies and the presenter are set before super.onCreate, because the binder's
     * providePresenter calls requirePresenter and throws if the field is still null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        app.di.providers.AppComponent component = ViewUtilsKt.findRouter(this);
        AppRouter appRouter = new AppRouter(16);
        // The host's component is the screen component of the app component.
        AppComponent.ScreenComponent settingsFactory = (AppComponent.ScreenComponent) component;
        // Each provider result is checked with requireNonNull, which throws NullPointerException
        // with the given message if the component returns null.
        AnalyticEventSender analyticEventSender = settingsFactory.appComponent.analyticsProvider.provideAnalyticEventSender();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        // Assigned to the inherited analyticManager field.
        analyticManager = analyticEventSender;
        AppRouter router = appRouter;
        MediaPositionApi mediaPositionInteractor = settingsFactory.appComponent.mediaPositionProvider.provideMediaPositionInteractor();
        Objects.requireNonNull(mediaPositionInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = settingsFactory.appComponent.schedulersProvider.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(router);
        Intrinsics.checkNotNullParameter(mediaPositionInteractor, "mediaPositionInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "schedulers");
        // The presenter is constructed here by hand with the API and schedulers taken from the
        // component.
        presenter = new ClearHistoryPresenter(mediaPositionInteractor, rxSchedulers);
        super.onCreate(bundle);
    }

    /**
     * The presenter's onDestroy runs each time the view is torn down, before the base class cleans
     * up the view.
     */
    @Override
    public void onDestroyView() {
        requirePresenter().onDestroy();
        super.onDestroyView();
    }

    /**
     * Success outcome: shows a short success toast and closes the screen.
     */
    @Override
    public void onSuccess() {
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String string = getString(R.string.clear_history_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.clear_history_success)");
        toastFactory.success(requireContext, string, android.widget.Toast.LENGTH_SHORT, true).show();
        closeScreen();
        // The target fragment is read after closeScreen; a target that does not implement
        // ClearHistoryListener is not told.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof ClearHistoryListener) {
            ((ClearHistoryListener) targetFragment).onHistoryCleared();
        }
    }

    /**
     * Implemented by the target fragment so that it learns when the history has been cleared and
     * can refresh.
     */
    public interface ClearHistoryListener {
        void onHistoryCleared();
    }
}
