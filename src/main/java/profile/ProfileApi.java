package profile;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.CreateProfileParams;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.networkdata.data.ServerResponse;

import app.util4.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;

/**
 * Profile and account operations. The observe methods return Observable; every other query returns Single.
 */
public interface ProfileApi {
    Single<Profile> createProfile(CreateProfileParams params);
    Single<AccountSettings> getAccountSettings();
    Single<ProfileListResponse> getProfiles();
    Single<ServerResponse> deleteProfile(Profile profile, String pin);
    Single<NotificationResponse> switchProfile(Profile profile, String pin);
    void postProfilePatch(ProfilePatch patch);
    /**
     * Optional covers the case where no profile is current.
     */
    Single<Optional<Profile>> getCurrentProfile();
    Single<ServerResponse> patchProfile(Profile profile, ProfilePatch patchData);
    /**
     * Pairs the current profile, which may be absent, with the account settings in one Pair.
     */
    Single<Pair<Optional<Profile>, AccountSettings>> getProfileWithSettings();
    // The PIN-checked calls are deleteProfile and switchProfile above.
    Observable<Profile> observeProfile();
    Observable<Profile> observeCurrentProfile();
    Observable<Profile> observeSelectedProfile();
    Observable<ProfilePatch> observeProfilePatch();
    default void applyProfilePatch(ProfilePatch patch) { postProfilePatch(patch); }
}
