/*
 * Keeps the account's profiles in step between the server, sessionStore and subscribers. Requests
 * go to IRemoteApi, and the type-numbered ProfileSwitchFunction and ProfileEventConsumer do the
 * follow-up work on success: fetching a created profile, storing profile and device ids, clearing
 * the cache and publishing on a subject. The current profile is cached in currentProfileHolder:
 * getProfiles fills it, and getCurrentProfile reads it or falls back to a list request when it is
 * Empty. Four PublishSubjects carry profile events and are handed to callers as hidden
 * Observables. The resolver methods return Completables that refresh this state from the server.
 */
package repository;

import app.analytic.AnalyticEventSender;

import android.annotation.SuppressLint;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;

import app.util4.CacheManager;
import app.util4.Empty;
import app.util4.Optional;

import profile.AgeLevelApi;
import profile.ProfileApi;

import java.util.Objects;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleMap;

import listener.ProfileRefreshListener;

import app.analytics.mappers.ProfileAccountPairMapper;

import ads.ProfileFunction;

import app.common.contracts.ResolverProvider;

import app.mapper.ResponseMapper;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.CreateProfileParams;
import ru.rt.video.app.networkdata.data.DeleteProfileByIDParams;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SwitchCurrentProfileParams;

import schedulers.RxSchedulers;

import session.SessionStore;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class ProfileRepository implements ProfileApi, ResolverProvider {
    public final IRemoteApi api;
    public final CacheManager cacheManager;
    public final SessionStore sessionStore;
    public final AnalyticEventSender analyticEventSender;
    public final AgeLevelApi ageLevelApi;
    public final ProfileRefreshListener profileRefreshListener;
    public final RxSchedulers schedulers;
    public final CurrentProfileHolder currentProfileHolder;
    public final io.reactivex.subjects.PublishSubject<Profile> currentProfileSubject;
    /**
     * Fed after createProfile succeeds and by getPrimaryResolver's refresh.
     */
    public final io.reactivex.subjects.PublishSubject<Profile> profileSubject;
    public final io.reactivex.subjects.PublishSubject<Profile> changedProfileSubject;
    /**
     * postProfilePatch pushes into it; observeProfilePatch hands it out.
     */
    public final io.reactivex.subjects.PublishSubject<ProfilePatch> profilePatchSubject;

    public ProfileRepository(IRemoteApi api, CacheManager cacheManager, SessionStore sessionStore,
            AnalyticEventSender analyticEventSender, AgeLevelApi ageLevelApi,
            ProfileRefreshListener profileRefreshListener, RxSchedulers schedulers) {
        this.api = api;
        this.cacheManager = cacheManager;
        this.sessionStore = sessionStore;
        this.analyticEventSender = analyticEventSender;
        this.ageLevelApi = ageLevelApi;
        this.profileRefreshListener = profileRefreshListener;
        this.schedulers = schedulers;
        // The holder starts at Empty, so the first getCurrentProfile call loads the profile list.
        currentProfileHolder = new CurrentProfileHolder(Empty.INSTANCE);
        currentProfileSubject = io.reactivex.subjects.PublishSubject.create();
        profileSubject = io.reactivex.subjects.PublishSubject.create();
        changedProfileSubject = io.reactivex.subjects.PublishSubject.create();
        profilePatchSubject = io.reactivex.subjects.PublishSubject.create();
        // Once registered, cacheManager.clear() puts the holder back to Empty, which makes the next
        // getCurrentProfile reload the list.
        cacheManager.clearables.add(currentProfileHolder);
    }

    @Override
    public Observable<ProfilePatch> observeProfilePatch() {
        io.reactivex.subjects.PublishSubject<ProfilePatch> subject = this.profilePatchSubject;
        Objects.requireNonNull(subject);
        return new io.reactivex.internal.operators.observable.ObservableHide<>(subject);
    }

    @Override
    public Single<Profile> createProfile(CreateProfileParams params) {
        Single created = api.createProfile(params);
        ProfileSwitchFunction loadProfile = new ProfileSwitchFunction(this, 2);
        Objects.requireNonNull(created);
        // The profile id taken from the create response is used by type 2 to fetch the full
        // profile, which type 0 then publishes on profileSubject.
        SingleFlatMap profile = new SingleFlatMap<>(created, loadProfile);
        ProfileEventConsumer publishProfile = new ProfileEventConsumer(this, 0);
        return new SingleDoOnSuccess<>(profile, publishProfile);
    }

    @Override
    @SuppressLint("CheckResult")
    public io.reactivex.Completable getPrimaryResolver() {
        // Without a selected profile id there is nothing to reload, so the Completable fails at
        // once and no request is made.
        if (sessionStore.getSelectedProfileId() == null) {
            Exception error = new Exception("Current profile id is null");
            return new io.reactivex.internal.operators.completable.CompletableError(error);
        }
        Integer profileId = sessionStore.getSelectedProfileId();
        kotlin.jvm.internal.Intrinsics.checkNotNull(profileId);
        // On success, type 3 clears the cache, copies the PIN flag, publishes the profile and
        // calls profileRefreshListener.
        return api.getProfile(profileId).flatMapCompletable(new ProfileSwitchFunction(this, 3));
    }

    @Override
    public Observable<Profile> observeSelectedProfile() {
        io.reactivex.subjects.PublishSubject<Profile> subject = this.changedProfileSubject;
        Objects.requireNonNull(subject);
        return new io.reactivex.internal.operators.observable.ObservableHide<>(subject);
    }

    @Override
    public Single<ServerResponse> deleteProfile(Profile profile, String pin) {
        Single deleted = api.deleteProfile(profile.getId(), new DeleteProfileByIDParams(pin));
        ProfileDeletedConsumer onDeleted = new ProfileDeletedConsumer(this, profile);
        Objects.requireNonNull(deleted);
        return new SingleDoOnSuccess<>(deleted, onDeleted);
    }

    @Override
    public Observable<Profile> observeProfile() {
        io.reactivex.subjects.PublishSubject<Profile> subject = this.profileSubject;
        Objects.requireNonNull(subject);
        return new io.reactivex.internal.operators.observable.ObservableHide<>(subject);
    }

    @Override
    public Single<kotlin.Pair<Optional<Profile>, AccountSettings>> getProfileWithSettings() {
        // Both requests subscribe on the io scheduler and run side by side; zip emits one pair
        // once both succeed, and fails if either fails.
        return Single.zip(getCurrentProfile().subscribeOn(schedulers.io()), getAccountSettings().subscribeOn(schedulers.io()),
                ProfileAccountPairMapper.oneKindInstance);
    }

    /**
     * Plain settings request with no side effect; getProfileWithSettings and getSecondaryResolver
     * build on it.
     */
    @Override
    public Single<AccountSettings> getAccountSettings() {
        return api.getAccountSettings();
    }

    @Override
    public Single<ProfileListResponse> getProfiles() {
        // Each successful list also stores the current profile id and refills currentProfileHolder
        // through ProfileEventConsumer type 1.
        return api.getProfiles().doOnSuccess(new ProfileEventConsumer(this, 1));
    }

    @Override
    public io.reactivex.Completable getSecondaryResolver() {
        // Only account settings are read; type 1 stores a non-null account name as the device id
        // and completes.
        return getAccountSettings().subscribeOn(schedulers.io()).flatMapCompletable(new ProfileSwitchFunction(this, 1));
    }

    @Override
    public void postProfilePatch(ProfilePatch patch) {
        // Pushes to observeProfilePatch subscribers; no request is made.
        profilePatchSubject.onNext(patch);
    }

    @Override
    public Single<NotificationResponse> switchProfile(Profile profile, String pin) {
        Single switched = api.switchProfile(new SwitchCurrentProfileParams(profile.getId(), pin));
        ProfileSwitchFunction withAgeLevels = new ProfileSwitchFunction(this, 4);
        Objects.requireNonNull(switched);
        // The switch response is paired with a fresh age-level list by type 4 before
        // ProfileFunction, built with the pin and profile, takes over.
        SingleFlatMap refreshed = new SingleFlatMap<>(switched, withAgeLevels);
        ProfileFunction profileFunction = new ProfileFunction(pin, this, profile);
        return new SingleFlatMap<>(refreshed, profileFunction);
    }

    @Override
    public Observable<Profile> observeCurrentProfile() {
        io.reactivex.subjects.PublishSubject<Profile> subject = this.currentProfileSubject;
        Objects.requireNonNull(subject);
        return new io.reactivex.internal.operators.observable.ObservableHide<>(subject);
    }

    @Override
    public Single<Optional<Profile>> getCurrentProfile() {
        Optional<Profile> currentProfile = currentProfileHolder.value;
        Single single;
        // Any held value other than Empty is returned without a request. Empty leads to a
        // profile-list request, which refills the holder through getProfiles.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(currentProfile, Empty.INSTANCE)) {
            // Single.just captures the value at this call, so a holder change between the call and
            // subscription is not seen.
            single = Single.just(currentProfile);
        } else {
            Single<ProfileListResponse> profiles = getProfiles();
            ResponseMapper mapper = ResponseMapper.PROFILE_LIST;
            single = new SingleMap<>(profiles, mapper);
        }
        return single;
    }

    @Override
    public Single<ServerResponse> patchProfile(Profile profile, ProfilePatch patch) {
        // The current profile and the patch request run in parallel on io, and SharedArgsCallback
        // combines their results with the profile and patch.
        return Single.zip(getCurrentProfile().subscribeOn(schedulers.io()), api.patchProfile(profile.getId(), patch).subscribeOn(schedulers.io()),
                new androidx.leanback.widget.SharedArgsCallback(profile, this, patch));
    }

    @Override
    public io.reactivex.Completable getFallbackResolver() {
        // The old profile must be read before the holder is reset below, or it would be lost; it
        // is passed on to ProfileChangeConsumer.
        Profile oldProfile = currentProfileHolder.value.get();
        // Clearing the id and emptying the holder forces getCurrentProfile to request the profile
        // list again instead of returning the cached value.
        sessionStore.setProfileId(null);
        currentProfileHolder.value = Empty.INSTANCE;
        Single<Optional<Profile>> currentProfile = getCurrentProfile();
        ProfileChangeConsumer saveOldProfile = new ProfileChangeConsumer(oldProfile, this);
        SingleDoOnSuccess withOldProfile = new SingleDoOnSuccess<>(currentProfile, saveOldProfile);
        ProfileSwitchFunction refresh = new ProfileSwitchFunction(this, 0);
        // After the new list arrives, type 0 requires a present profile and runs ProfileAction
        // with it; if no profile is present, checkNotNull throws and the Completable fails.
        return new SingleFlatMapCompletable<>(withOldProfile, refresh);
    }

    /**
     * value is Empty until a profile is known. ProfileEventConsumer and getFallbackResolver write
     * it, getCurrentProfile reads it, and clear() puts it back to Empty.
     */
    public static final class CurrentProfileHolder implements CacheManager.Clearable {
        public Optional<Profile> value;

        public CurrentProfileHolder(Optional<Profile> value) {
            this.value = value;
        }

        @Override
        public void clear() {
            value = Empty.INSTANCE;
        }
    }
}
