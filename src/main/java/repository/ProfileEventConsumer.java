/*
 * Consumer class whose type picks a success side effect for ProfileRepository. Type 0 publishes a
 * profile on profileSubject, and type 1 records the current profile from a profile-list response.
 * Any other type copies the purchase-limit PIN flag of an Optional profile into sessionStore.
 */
package repository;

import java.util.Objects;

import app.util4.Optional;

import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.PurchaseLimits;

import app.util3.SharedUtilsKt;

public final class ProfileEventConsumer implements io.reactivex.functions.Consumer {
    // Selects which of the callbacks below this instance performs
    public final int type;
    public final ProfileRepository repository;

    public ProfileEventConsumer(ProfileRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                {
                    Profile profile = (Profile) o;
                    // Reaches observeProfile subscribers; nothing is cached here.
                    repository.profileSubject.onNext(profile);
                    return;
                }
            case 1:
                {
                    ProfileListResponse response = (ProfileListResponse) o;
                    // Storing both the id and the holder value keeps sessionStore and
                    // getCurrentProfile in step after each getProfiles call.
                    repository.sessionStore.setProfileId(response.getCurrentProfileId());
                    ProfileRepository.CurrentProfileHolder holder = repository.currentProfileHolder;
                    Optional<Profile> currentProfile = SharedUtilsKt.findCurrentProfile(response);
                    Objects.requireNonNull(holder);
                    holder.value = currentProfile;
                    return;
                }
            default:
                {
                    Optional optional = (Optional) o;
                    Profile profile = (Profile) optional.get();
                    // A null profile from the Optional, or a profile without purchase limits,
                    // leaves the remember-me flag as it was.
                    if (profile != null) {
                        PurchaseLimits purchaseLimits = profile.getPurchaseLimits();
                        if (purchaseLimits != null) {
                            boolean pinRequired = purchaseLimits.isPinRequired();
                            repository.sessionStore.setRememberMe(pinRequired);
                        }
                    }
                    return;
                }
        }
    }
}
