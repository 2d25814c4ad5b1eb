/*
 * Holds the account screen's state. On first attach it subscribes to the email and phone change
 * streams of the NotificationApi, merged into one stream, and to its account stream, then loads
 * the profile with settings through ProfileApi. Each subscription goes through addDisposable, and
 * AccountSettingsConsumer instances with indices 0 to 3 receive this presenter. phone, email and
 * settingsActions are public mutable fields that buildActions and the fragment read directly.
 * analyticScreen is set from outside, by the fragment in onCreateView.
 */
package com.tordaria.zabava.ui.accountsettings.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.accountsettings.AccountSettingsConsumer;

import app.accountsettings.SettingsPairMapper;

import app.analytic.data.ScreenAnalyticData;

import app.guidedactions.GuidedStepMultipleActionsFragment;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;

import handlers.EmptyHandlers;

import accountsettings.AccountSettingsView;

import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import moxy.InjectViewState;

import notification.api.NotificationApi;

import profile.ProfileApi;

import ru.rt.video.app.networkdata.data.SettingsAction;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.collections.EmptySet;

@InjectViewState
public final class AccountSettingsPresenter extends BaseMvpPresenter<AccountSettingsView> {
    public final ProfileApi profileInteractor;
    public final NotificationApi accountInteractor;
    public final RxSchedulers schedulers;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver router;
    public ScreenAnalyticData analyticScreen;
    /**
     * Empty until a value arrives. An empty phone hides the remove-phone action in buildActions,
     * and it makes the fragment confirm an email change by password instead of by phone.
     */
    public String phone;
    public String email;
    /**
     * Starts as Kotlin's EmptySet, so buildActions returns an empty list until the settings are
     * loaded.
     */
    public Set<? extends SettingsAction> settingsActions;

    /**
     * Throws UninitializedPropertyAccessException while analyticScreen is null, which means before
     * the fragment's onCreateView has run.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.analyticScreen;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public AccountSettingsPresenter(ProfileApi profileInteractor, NotificationApi accountInteractor, RxSchedulers schedulers, ResourceResolver resourceResolver, ErrorMessageResolver router) {
        this.profileInteractor = profileInteractor;
        this.accountInteractor = accountInteractor;
        this.schedulers = schedulers;
        this.resourceResolver = resourceResolver;
        this.router = router;
        this.phone = "";
        this.email = "";
        this.settingsActions = EmptySet.INSTANCE;
    }

    @Override
    public void onFirstViewAttach() {
        // The base class setup runs before any subscription is made.
        super.onFirstViewAttach();
        // Both account streams are mapped and merged into a single stream
        Observable observeOnObservable = RxUtils.observeOnObservable(Observable.fromArray(new ObservableSource[]{
                this.accountInteractor.getEmailChanges().map(new SettingsPairMapper(this, 0)),
                this.accountInteractor.getPhoneChanges().map(new SettingsPairMapper(this, 1))})
                .flatMap(EmptyHandlers.IDENTITY_FUNCTION, false, 2), this.schedulers);
        // The merge above uses flatMap with identity and maxConcurrency 2, so both sources stay
        // subscribed at once and their items interleave. Index 2 handles the merged items and
        // index 3 handles account changes; indices 0 and 1 belong to loadProfile.
        AccountSettingsConsumer accountSettingsConsumer = new AccountSettingsConsumer(this, 2);
        // The same error, completion and subscription handlers are shared by both subscriptions
        // below.
        Consumer<Throwable> errorConsumer = EmptyHandlers.errorConsumer;
        Action emptyAction = EmptyHandlers.emptyAction;
        Consumer<Object> emptyConsumer = EmptyHandlers.emptyConsumer;
        addDisposable(observeOnObservable.subscribe(accountSettingsConsumer, errorConsumer, emptyAction, emptyConsumer));
        // No observeOnObservable is applied here, so this consumer runs on whatever thread the
        // account stream emits on.
        addDisposable(this.accountInteractor.getAccountChanges().subscribe(new AccountSettingsConsumer(this, 3), errorConsumer, emptyAction, emptyConsumer));
        // The profile is requested only after the change listeners are registered.
        loadProfile();
    }

    /**
     * Builds the phone actions for the guided-step dialog: id 10 when settingsActions contains
     * CHANGE_PHONE, and id 11 when it contains DELETE_PHONE and phone is non-empty. For example,
     * with both actions allowed and phone "", the result is [10]. The fragment's onActionClicked
     * matches these ids.
     */
    public final List<GuidedStepMultipleActionsFragment.GuidedStepAction> buildActions() {
        List<GuidedStepMultipleActionsFragment.GuidedStepAction> mutableListOf = new ArrayList<>();
        if (this.settingsActions.contains(SettingsAction.CHANGE_PHONE)) {
            mutableListOf.add(new GuidedStepMultipleActionsFragment.GuidedStepAction(10L, R.string.account_settings_change_phone));
        }
        if (this.settingsActions.contains(SettingsAction.DELETE_PHONE) && this.phone.length() > 0) {
            mutableListOf.add(new GuidedStepMultipleActionsFragment.GuidedStepAction(11L, R.string.account_settings_remove_phone));
        }
        return mutableListOf;
    }

    /**
     * The profile result goes to consumer index 0 and any error to index 1, after RxSchedulers is
     * applied to the Maybe.
     */
    public final void loadProfile() {
        addDisposable(RxUtils.observeOnMaybe(this.profileInteractor.getProfileWithSettings(), this.schedulers)
                .subscribe(new AccountSettingsConsumer(this, 0), new AccountSettingsConsumer(this, 1)));
    }
}
