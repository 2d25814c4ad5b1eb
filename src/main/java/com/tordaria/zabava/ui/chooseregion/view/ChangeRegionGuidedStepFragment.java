/*
 * Shows a leanback guided step that asks the user to confirm switching to one region, and carries
 * out the switch. The region id and display name arrive as fragment arguments and are read lazily.
 * The name is formatted into a title that both the guidance header and the screen analytics use.
 * onCreate pulls every dependency from the screen component and builds the presenter before
 * super.onCreate, because the binder returns that same instance. Submit asks the presenter's
 * LocationRepository to set the location. Cancel runs the back-press action and routes a back
 * navigation through the presenter's view state.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import android.content.Context;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.analytic.AnalyticEventSender;
import changeregion.ChangeRegionGuidedStepView;
import changeregion.ChangeRegionResultConsumer;
import changeregion.NavigateBackAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import app.refill.AppComponent;
import app.epg.ChannelEpgRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.mvp2.BackPressGuidedFragment;
import app.guidedactions.GuidanceMessageStylist;
import app.guidedactions.ProgressIndicatorStylist;
import kotlin.jvm.internal.Lambda;
import location.LocationRepository;
import moxy.presenter.InjectPresenter;
import app.util4.ResourceResolver;
import ru.rt.video.app.tw.R;
import schedulers.RxSchedulers;
import app.util3.SharedUtilsKt;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;
import systeminfo.SystemInfoLoader;
import app.toast.RxUtils;
import app.toast.ToastHelper;

import java.util.List;
import java.util.Objects;

public final class ChangeRegionGuidedStepFragment extends BackPressGuidedFragment implements ChangeRegionGuidedStepView {
    @InjectPresenter
    public ChangeRegionGuidedStepPresenter presenter;
    public ScreenRouter router;
    public ResourceResolver resourceResolver;

    /**
     * Holds the region id from REGION_ID_EXTRA, computed on the first getValue. Bundle.getInt
     * yields 0 when the key is absent, but a missing arguments bundle throws.
     */
    public final Lazy regionId;

    /**
     * Holds the formatted title, computed on the first getValue from REGION_NAME_EXTRA. It throws
     * if the arguments or the name are missing, or if onCreate has not yet set resourceResolver.
     */
    public final Lazy regionTitle;

    public ChangeRegionGuidedStepFragment() {
        final class RegionIdProvider extends Lambda implements Function0 {
            public RegionIdProvider() {
                super(0);
            }

            @Override
            public Integer invoke() {
                Bundle arguments = ChangeRegionGuidedStepFragment.this.getArguments();
                Intrinsics.checkNotNull(arguments);
                return Integer.valueOf(arguments.getInt("REGION_ID_EXTRA"));
            }
        }
        regionId = SharedUtilsKt.lazyUnsafe(new RegionIdProvider());
        final class RegionTitleProvider extends Lambda implements Function0 {
            public RegionTitleProvider() {
                super(0);
            }

            @Override
            public String invoke() {
                Bundle arguments = ChangeRegionGuidedStepFragment.this.getArguments();
                Intrinsics.checkNotNull(arguments);
                String string = arguments.getString("REGION_NAME_EXTRA");
                Intrinsics.checkNotNull(string);
                ResourceResolver resourceResolver = ChangeRegionGuidedStepFragment.this.resourceResolver;
                if (resourceResolver == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
                    throw null;
                }
                return resourceResolver.getFormattedString(R.string.choose_region_guided_step_title, string);
            }
        }
        regionTitle = SharedUtilsKt.lazyUnsafe(new RegionTitleProvider());
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // Adds two actions in this order, submit then cancel. Both are non-editable, enabled and
        // focusable, and they differ only in id and title.
        GuidedAction[] actionArray = new GuidedAction[2];
        String submitTitle = getActivity().getString(R.string.choose_region_submit_action);
        GuidedAction submitAction = new GuidedAction.Builder(requireContext())
                .id(111L)
                .title(submitTitle)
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
        actionArray[0] = submitAction;
        String cancelTitle = getActivity().getString(R.string.choose_region_cancel_action);
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
                .id(222L)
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
        actionArray[1] = cancelAction;
        actions.addAll(CollectionsKt.listOf(actionArray));
    }

    @Override
    public GuidedActionsStylist createActionsStylist() {
        return new ProgressIndicatorStylist();
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Reading regionTitle here forces its Lazy, so resourceResolver must already be assigned.
        // The breadcrumb is empty and no icon is shown.
        String title = (String) this.regionTitle.getValue();
        ResourceResolver resourceResolver = this.resourceResolver;
        if (resourceResolver != null) {
            return new GuidanceStylist.Guidance(title, resourceResolver.getString(R.string.choose_region_guided_step_subtitle), "", null);
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
        throw null;
    }

    @Override
    public GuidanceStylist createGuidanceStylist() {
        return new GuidanceMessageStylist(0);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // 111 is the submit action, 222 the cancel action
        long j = action.getId();
        if (j == 111) {
            ChangeRegionGuidedStepPresenter presenter = getPresenter();
            // The id comes from the same arguments that ChooseRegionFragment set when the region
            // was picked.
            int intValue = ((Number) this.regionId.getValue()).intValue();
            // Calls setLocation on the presenter's LocationRepository with the id, observes the
            // result on the presenter's scheduler and passes it through applyObservableDefaults.
            // The two ChangeRegionResultConsumer instances receive the success and the error, and
            // the subscription is handed to the presenter's addDisposable.
            presenter.addDisposable(presenter.applyObservableDefaults(RxUtils.observeOnMaybe(presenter.systemInfoInteractor.setLocation(intValue), presenter.scheduler)).subscribe(new ChangeRegionResultConsumer(presenter, 0), new ChangeRegionResultConsumer(presenter, 1)));
        } else if (j == 222) {
            // Runs the action set by whoever opened this step; in ChooseRegionFragment that action
            // restores focus to the picked region. Only after that does it ask the presenter's
            // view state to apply NavigateBackAction, so navigation goes through the view state
            // rather than straight to the router.
            backPressAction.invoke();
            ((ChangeRegionGuidedStepView) getPresenter().getViewState()).applyUpdate(NavigateBackAction.INSTANCE);
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    /**
     * Returns the presenter, or throws UninitializedPropertyAccessException while the field is
     * unset, which lasts until onCreate or Moxy's bind assigns it.
     */
    public final ChangeRegionGuidedStepPresenter getPresenter() {
        ChangeRegionGuidedStepPresenter changeRegionGuidedStepPresenter = this.presenter;
        if (changeRegionGuidedStepPresenter != null) {
            return changeRegionGuidedStepPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void showErrorToast(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Shows the message as a short error toast built by ToastHelper's factory.
        toastFactory.error(requireContext, str, android.widget.Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            lambda.invoke(screenRouter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every dependency comes from the ScreenComponent that ViewUtilsKt.findRouter returns.
        // Each provide call is checked with requireNonNull, which throws NullPointerException with
        // the given message on null.
        AppComponent.ScreenComponent findRouter = (AppComponent.ScreenComponent) ViewUtilsKt.findRouter(this);
        AppComponent appComponent = findRouter.appComponent;
        AnalyticEventSender provideAnalyticEventSender = appComponent.configModule.provideAnalyticEventSender();
        Objects.requireNonNull(provideAnalyticEventSender, "Cannot return null from a non-@Nullable component method");
        // analyticManager is not declared in this class, so this assignment fills a field
        // inherited from BackPressGuidedFragment.
        this.analyticManager = provideAnalyticEventSender;
        this.router = findRouter.screenRouterProvider.get();
        ResourceResolver provideResourceResolver = appComponent.networkModule.provideResourceResolver();
        Objects.requireNonNull(provideResourceResolver, "Cannot return null from a non-@Nullable component method");
        this.resourceResolver = provideResourceResolver;
        LocationRepository locationRepository = appComponent.locationRepositoryProvider.get();
        RxSchedulers rxSchedulers = appComponent.deviceModule.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = appComponent.networkModule.provideErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        SystemInfoLoader systemInfoLoader = appComponent.apiModule.provideSystemInfoLoader();
        Objects.requireNonNull(systemInfoLoader, "Cannot return null from a non-@Nullable component method");
        ChannelEpgRepository channelEpgRepository = appComponent.prefsModule.provideChannelEpgRepository();
        Objects.requireNonNull(channelEpgRepository, "Cannot return null from a non-@Nullable component method");
        this.presenter = new ChangeRegionGuidedStepPresenter(locationRepository, rxSchedulers, errorMessageResolver, systemInfoLoader, channelEpgRepository);
        // resourceResolver and presenter are both set before super.onCreate, so they already exist
        // whenever the binder's providePresenter reads them. getPresenter and regionTitle throw
        // while either is unset.
        super.onCreate(bundle);
    }
}
