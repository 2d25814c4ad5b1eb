package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.cache.CallbackConsumer;

import app.api.ChannelApi;

import app.profile.ui.EditProfileConsumer;

import moxy.InjectViewState;

import profile.ProfileApi;

import app.profile.view.ProfileSettingsView;

import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import session.SessionStore;

@InjectViewState
public final class EditProfilePresenter extends BaseMvpPresenter<ProfileSettingsView> {
    public final ProfileApi profilesInteractor;
    public final RxSchedulers billingInteractor;
    public ChannelApi authInteractor;
    public final SessionStore resourceResolver;
    public ScreenAnalyticData defaultScreenAnalytic;

    public EditProfilePresenter(ProfileApi profilesInteractor, RxSchedulers billingInteractor, ChannelApi authInteractor, SessionStore resourceResolver) {
        this.profilesInteractor = profilesInteractor;
        this.billingInteractor = billingInteractor;
        this.authInteractor = authInteractor;
        this.resourceResolver = resourceResolver;
    }

    /**
     * defaultScreenAnalytic must be set before this is called. While it is null, this never
     * returns normally.
     */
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
     * Sends the patch for the given profile and observes the result on the billingInteractor
     * schedulers. Success goes to CallbackConsumer, which also receives the patch, and failure
     * goes to EditProfileConsumer with tag 0. Each call starts its own request, so repeated calls
     * can overlap.
     */
    public final void updateProfile(Profile profile, ProfilePatch profilePatch) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(profilePatch, "patch");
        addDisposable(RxUtils.observeOnMaybe(this.profilesInteractor.patchProfile(profile, profilePatch), this.billingInteractor).subscribe(new CallbackConsumer(this, profilePatch), new EditProfileConsumer(this, 0)));
    }

    /**
     * Fills the settings list in its fixed order: name, default age limit, the PIN-for-adult
     * switch (on when the maximum age limit differs from the default), erotic content, the
     * purchase PIN switch and the PIN change row. The rows are skip-strategy view commands, so
     * they need an attached view: the fragment asks from its onCreate (leanback's onCreateActions),
     * before Moxy attaches it in onStart, and then the list is filled on that attach.
     */
    public final void loadProfileSettings(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        if (getAttachedViews().isEmpty()) {
            this.pendingSettings = profile;
            return;
        }
        ProfileSettingsView view = getViewState();
        view.editProfileName(profile.getName());
        view.showAgeLimit();
        view.setPinRequired(profile.getMaxAgeLimitId() != profile.getDefaultAgeLimitId());
        view.setEroticAllowed(profile.isEroticAllowed());
        ru.rt.video.app.networkdata.data.PurchaseLimits limits = profile.getPurchaseLimits();
        view.setPurchaseRestriction(limits != null && limits.isPinRequired(), false);
        view.showEditPin();
    }

    /** The profile whose settings list waits for the view (loadProfileSettings before the attach). */
    private Profile pendingSettings;

    @Override
    public void attachView(ProfileSettingsView view) {
        super.attachView(view);
        Profile profile = this.pendingSettings;
        if (profile != null) {
            this.pendingSettings = null;
            loadProfileSettings(profile);
        }
    }

    /**
     * Opens the PIN change flow in the given container; a changed PIN is reported to the view. The
     * request takes one answer, as the other PIN requests do, so it does not answer a later change.
     */
    public final void onChangePinClicked(int containerId) {
        addDisposable(this.authInteractor.getChannelInfo(containerId).take(1L)
                .subscribe(new EditProfileConsumer(this, 1), new EditProfileConsumer(this, 0)));
    }

    /** Renamed profiles reach the view through updateProfileName. */
    public final void subscribeToProfileUpdates() {
        addDisposable(this.profilesInteractor.observeProfilePatch()
                .observeOn(this.billingInteractor.mainThread())
                .subscribe(new EditProfileConsumer(this, 2), new EditProfileConsumer(this, 0)));
    }

    /** Whether purchases ask for the PIN is kept in the session store. */
    public final void updatePurchaseRestrictionEnabled(Profile profile, boolean enabled) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.resourceResolver.setPinEnabled(enabled);
    }

    /**
     * Called when the screen is left: a profile that changed on this screen is announced to the
     * other screens as a patch.
     */
    public final void openFavoritesAction(ProfilePatch initialPatch, Profile profile) {
        Intrinsics.checkNotNullParameter(initialPatch, "initialPatch");
        Intrinsics.checkNotNullParameter(profile, "profile");
        ProfilePatch currentPatch = profile.getPatch();
        if (!Intrinsics.areEqual(initialPatch, currentPatch)) {
            this.profilesInteractor.applyProfilePatch(currentPatch);
            // The profiles list reloads on this event, so it shows the changed profile.
            unnamed.EventBus.post(common.ProfileChangeEvent.INSTANCE);
        }
    }
}
