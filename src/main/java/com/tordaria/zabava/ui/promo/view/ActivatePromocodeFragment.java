/*
 * A leanback guided-step screen where the user types a promo code and activates it, or cancels.
 * onCreate builds the presenter from app component dependencies before super.onCreate, so Moxy's
 * binder can pick it up. onCreateActions builds an activate action, which stays disabled until the
 * text field has content, and a cancel action. onViewCreated wires the text watcher and input
 * filters. The presenter reports back through the PromocodeView methods: progress and errors
 * appear in the edit field, navigateTo swaps fragments through the host activity, and closeScreen
 * finishes it.
 */
package com.tordaria.zabava.ui.promo.view;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.EditTextWithProgress;
import androidx.leanback.widget.GuidedAction;
import com.tordaria.zabava.ui.promo.view.PromocodeInputFocusRunnable;

import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;

import app.analytic.AnalyticEventSender;
import app.refill.AppComponent;
import app.mvp2.GuidedActionsBaseFragment;
import app.refill.AppComponent;
import modules.AppModule;
import app.promocode.AlphanumericInputFilter;
import app.promocode.PromocodeView;
import ui.ResultProvider;
import schedulers.RxSchedulers;
import app.analytic.data.ScreenAnalyticData;
import settings.SettingsInteractor;
import app.util4.ResourceResolver;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.ui.support.SimpleTextWatcher;
import app.ui.support.ViewUtilsKt;

import java.util.List;
import java.util.Objects;

import moxy.presenter.InjectPresenter;

import ru.rt.video.app.tw.R;

public final class ActivatePromocodeFragment extends GuidedActionsBaseFragment implements PromocodeView, ResultProvider {
    public static final int NONE;
    /**
     * Moxy fills this field through the generated binder, and onCreate also assigns it directly.
     */
    @InjectPresenter
    public ActivatePromocodePresenter presenter;

    /**
     * The first filter in the chain set on the edit field in onViewCreated.
     */
    public final InputFilter codeInputFilter = AlphanumericInputFilter.INSTANCE;
    /**
     * Holds the data the presenter last pushed through showAnalyticData and is returned by
     * getResult. It is null until the first push.
     */
    public ScreenAnalyticData.ScreenData analyticData;
    /**
     * Set in onCreateActions and read by the text watcher to turn activation on or off.
     */
    public GuidedAction activatorAction;

    static {
        NONE = 0;
    }

    /**
     * Throws UninitializedPropertyAccessException when no presenter has been assigned yet.
     */
    public final ActivatePromocodePresenter requirePresenter() {
        ActivatePromocodePresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public ScreenAnalyticData.ScreenData getResult() {
        return analyticData;
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData2) {
        Intrinsics.checkNotNullParameter(analyticData2, "analyticData");
        super.showAnalyticData(analyticData2);
        this.analyticData = analyticData2;
    }

    @Override
    public void showError(String error) {
        // Like showProgress and hideProgress, this looks up the edit field in the current view, so
        // it needs the view to exist.
        Intrinsics.checkNotNullParameter(error, "error");
        ((EditTextWithProgress) getView().findViewById(R.id.edit_text_with_progress)).showError(error);
    }

    @Override
    public void showProgress() {
        ((EditTextWithProgress) getView().findViewById(R.id.edit_text_with_progress)).showProgress();
    }

    @Override
    public void hideProgress() {
        ((EditTextWithProgress) getView().findViewById(R.id.edit_text_with_progress)).hideProgress();
    }

    @Override
    public void navigateTo(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The cast means this fragment must be hosted by ActivatePromocodeActivity. Passing false
        // still adds a back stack entry, only without a name.
        ActivatePromocodeActivity activity = (ActivatePromocodeActivity) requireActivity();
        activity.showFragment(fragment, false);
    }

    @Override
    public void closeScreen() {
        // This finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        String string = getActivity().getString(R.string.settings_promo_code);
        GuidedAction build = new GuidedAction.Builder(requireContext())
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
        // Kept so the text watcher can enable this action later.
        this.activatorAction = build;
        // This overrides the builder's enabled(true), so activation stays disabled until the user
        // types something.
        build.setEnabled(false);
        // The activate action sits at index 0, the index the text watcher refreshes.
        actions.add(build);
        String string2 = getActivity().getString(R.string.guided_step_message_cancel);
        GuidedAction build2 = new GuidedAction.Builder(requireContext())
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
        // The cancel action sits at index 1.
        actions.add(build2);
        // Only on SDK 27 and lower, a PromocodeInputFocusRunnable for this fragment is posted to
        // the main looper to run 250 ms later.
        if (Build.VERSION.SDK_INT <= 27) {
            new Handler(Looper.getMainLooper()).postDelayed(new PromocodeInputFocusRunnable(this), 250L);
        }
    }

    @Override
    public void onActionClicked(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Id 1 is activate and id 2 is cancel; any other id is ignored.
        long j = action.getId();
        if (j != 1) {
            if (j == 2) {
                // Cancel goes through the presenter's view state, which calls closeScreen and
                // finishes the activity.
                requirePresenter().getViewState().closeScreen();
            }
        } else {
            ActivatePromocodePresenter requirePresenter = requirePresenter();
            // The text has already passed the field's filters, so it is uppercase and at most 20
            // characters.
            String guidesStringData = ((EditTextWithProgress) getView().findViewById(R.id.edit_text_with_progress)).getEditText().getText().toString();
            requirePresenter.activatePromocode(guidesStringData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The router found for this fragment must be an AppComponent.ScreenComponent; anything
        // else fails the cast on the next line.
        Object component = ViewUtilsKt.findRouter(this);
        AppModule module = new AppModule(12);
        AppComponent.ScreenComponent promocodeComponent =
                (AppComponent.ScreenComponent) component;
        // Stored in the inherited analyticManager field.
        AnalyticEventSender analyticEventSender = promocodeComponent.appComponent.analyticsProvider.provideAnalyticEventSender();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticEventSender;
        AppModule presenterModule = module;
        SettingsInteractor settingsInteractor = promocodeComponent.appComponent.settingsProvider.getSettingsInteractor();
        Objects.requireNonNull(settingsInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = promocodeComponent.appComponent.schedulersProvider.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = promocodeComponent.appComponent.uiProvider.provideErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = promocodeComponent.appComponent.uiProvider.provideResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(presenterModule);
        Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        // The presenter is assigned before super.onCreate, because the binder's providePresenter
        // reads it through requirePresenter.
        presenter = new ActivatePromocodePresenter(settingsInteractor, rxSchedulers, errorMessageResolver, resourceResolver);
        ScreenRouter router = promocodeComponent.screenComponent.routerProvider.get();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View titleView = getView().findViewById(ru.rt.video.app.tw.R.id.title);
        ((TextView) titleView).setText(getString(R.string.promocode_activation));
        ((TextView) getView().findViewById(R.id.title_description)).setText(getString(R.string.promocode_activation_description));
        ((EditTextWithProgress) getView().findViewById(R.id.edit_text_with_progress)).getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                GuidedAction guidanceAction = activatorAction;
                if (guidanceAction != null) {
                    // Activation is enabled exactly when the field is non-empty. Typing "A"
                    // enables it, and deleting back to an empty field disables it again.
                    guidanceAction.setEnabled(!(s.length() == 0));
                    // This refreshes the row at index 0, which is the activate action added in
                    // onCreateActions.
                    ActivatePromocodeFragment.this.notifyActionChanged(0);
                    return;
                }
                // Reached only if the text changes before onCreateActions has assigned
                // activatorAction.
                Intrinsics.throwUninitializedPropertyAccessException("guideActionActivatorPromoCode");
                throw null;
            }
        });
        EditText editText = ((EditTextWithProgress) getView().findViewById(R.id.edit_text_with_progress)).getEditText();
        InputFilter.AllCaps allCaps = new InputFilter.AllCaps();
        int maxCodeLength = 20;
        // Filters run in array order: the alphanumeric filter, then uppercasing, then a cap of 20
        // characters. Pasting 25 characters into an empty field keeps only the first 20.
        editText.setFilters(new InputFilter[]{this.codeInputFilter, allCaps, new InputFilter.LengthFilter(maxCodeLength)});
    }

    @Override
    public int getThemeResId() {
        return R.style.Theme_Tv_PromoCode;
    }
}
