/*
 * Presents the new-profile and rename steps on a ProgressStateView. Both createProfile and
 * updateProfile first pass the name through validateName, which shows an error and stops the
 * request when the name is bad. A valid name starts a request whose progress NewProfileConsumer
 * sets on subscription and doFinally turns off. Created profiles travel with their age levels to
 * CallbackConsumer, renames travel with their patch to CallbackDispatcher, and errors go to
 * NewProfileConsumer. defaultScreenAnalytic must be assigned before getAnalyticsPolicy is read.
 */
package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;
import app.cache.CallbackConsumer;
import app.cache.CallbackDispatcher;
import app.profile.ui.NewProfileConsumer;
import app.toast.RxUtils;
import kotlin.Pair;
import ru.rt.video.app.networkdata.data.CreateProfileParams;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfilePatch;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import profile.AgeLevelApi;
import profile.ProfileApi;

import app.profile.view.ProgressStateView;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import app.util4.ResourceResolver;

@InjectViewState
public final class NewProfilePresenter extends BaseMvpPresenter<ProgressStateView> {
    public final ProfileApi profilesInteractor;
    public final AgeLevelApi authInteractor;
    public final RxSchedulers billingInteractor;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver router;
    public ScreenAnalyticData defaultScreenAnalytic;

    public NewProfilePresenter(ProfileApi profilesInteractor, AgeLevelApi authInteractor, RxSchedulers billingInteractor, ResourceResolver resourceResolver, ErrorMessageResolver router) {
        this.profilesInteractor = profilesInteractor;
        this.authInteractor = authInteractor;
        this.billingInteractor = billingInteractor;
        this.resourceResolver = resourceResolver;
        this.router = router;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    /**
     * Accepts 1 to 15 characters as counted by String.length. An empty name shows
     * profile_edit_name_empty and a longer one shows profile_edit_name_length, and both return
     * false. A 15-character name passes; a 16-character one fails the length check.
     */
    public final boolean validateName(String str) {
        if (!(str.length() == 0)) {
            if (str.length() <= 15) {
                return true;
            }
            getViewState().showError(this.resourceResolver.getString(R.string.profile_edit_name_length));
            return false;
        }
        getViewState().showError(this.resourceResolver.getString(R.string.profile_edit_name_empty));
        return false;
    }
    /**
     * Creates a profile under a valid name and loads the age levels for it; the profile and the
     * levels go to the edit step that follows. Progress shows from the subscription on.
     */
    public final void createProfile(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // A rejected name returns before any request, so no progress is shown.
        if (!validateName(name)) {
            return;
        }
        // The age levels are requested only after the profile is created, and the pair holds both
        // for the consumer, which also receives the name.
        addDisposable(RxUtils.observeOnMaybe(this.profilesInteractor.createProfile(new CreateProfileParams(name))
                .flatMap(profile -> this.authInteractor.getAgeLevels().map(ageLevels -> new Pair<>(profile, ageLevels))), this.billingInteractor)
                .doOnSubscribe(new NewProfileConsumer(this, 0))
                .doFinally(() -> getViewState().updateProgressState(false))
                .subscribe(new CallbackConsumer(name, this), new NewProfileConsumer(this, 1)));
    }

    /**
     * Renames an existing profile: its patch with the new name is sent, and the other settings
     * keep their values.
     */
    public final void updateProfile(Profile profile, String name) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(name, "name");
        if (!validateName(name)) {
            return;
        }
        // The same patch object is both sent and given to CallbackDispatcher, so the dispatcher
        // sees the new name.
        ProfilePatch patch = profile.getPatch();
        patch.setName(name);
        addDisposable(RxUtils.observeOnMaybe(this.profilesInteractor.patchProfile(profile, patch), this.billingInteractor)
                .doOnSubscribe(new NewProfileConsumer(this, 2))
                .doFinally(() -> getViewState().updateProgressState(false))
                .subscribe(new CallbackDispatcher(this, patch), new NewProfileConsumer(this, 3)));
    }
}
