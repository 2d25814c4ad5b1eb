/*
 * Function class whose type picks one follow-up step for ProfileRepository chains. Types 0, 1 and
 * 3 turn a result into a Completable for the resolver methods, and type 2 turns a create response
 * into a profile request. Any other type pairs a switch response with the age-level list. Each
 * branch casts its input to what its own chain emits.
 */
package repository;

import io.reactivex.functions.Action;

import search.view.ArgsMapper;

import app.util4.Optional;

import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.CreateProfileResponse;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.PurchaseLimits;

public final class ProfileSwitchFunction implements io.reactivex.functions.Function {
    // Selects which of the functions below this instance performs
    public final int type;
    public final ProfileRepository repository;

    public ProfileSwitchFunction(ProfileRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) {
        switch (type) {
            case 0:
                {
                    Optional optional = (Optional) o;
                    Object value = optional.get();
                    // When the Optional holds no profile, checkNotNull throws, and inside the
                    // flatMap that becomes an error of the returned Completable.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                    Profile profile = (Profile) value;
                    ProfileAction action = new ProfileAction(repository, profile);
                    return new io.reactivex.internal.operators.completable.CompletableFromAction(action);
                }
            case 1:
                {
                    AccountSettings accountSettings = (AccountSettings) o;
                    String accountName = accountSettings.getAccountName();
                    // A missing account name leaves the stored device id unchanged; the
                    // Completable completes either way.
                    if (accountName != null) {
                        repository.sessionStore.setDeviceId(accountName);
                    }
                    return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                }
            case 2:
                {
                    CreateProfileResponse response = (CreateProfileResponse) o;
                    // component1 is the response's first property, used here as the new profile's
                    // id.
                    int profileId = response.component1();
                    return repository.api.getProfile(profileId);
                }
            case 3:
                {
                    Profile profile = (Profile) o;
                    // Clearing first means whatever cacheManager holds is reset before
                    // profileSubject subscribers and profileRefreshListener are told about the
                    // profile.
                    repository.cacheManager.clear();
                    PurchaseLimits purchaseLimits = profile.getPurchaseLimits();
                    if (purchaseLimits != null) {
                        boolean pinRequired = purchaseLimits.isPinRequired();
                        repository.sessionStore.setRememberMe(pinRequired);
                    }
                    repository.profileSubject.onNext(profile);
                    repository.profileRefreshListener.onProfileRefreshed();
                    return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                }
            default:
                {
                    NotificationResponse response = (NotificationResponse) o;
                    // Both sides subscribe on io, and zip waits for the age levels, so a failed
                    // age-level request fails the whole switch.
                    return io.reactivex.Single.zip(new SingleJust<>(response).subscribeOn(repository.schedulers.io()),
                            repository.ageLevelApi.getAgeLevels().subscribeOn(repository.schedulers.io()), ArgsMapper.mapperFive);
                }
        }
    }
}
