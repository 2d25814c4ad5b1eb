package profile;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.CreateProfileParams;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.networkdata.data.ServerResponse;

import util.Optional;

import vk.j_2;
import vk.p_2;

import yl.f_2;

/**
 * Profile and account operations. The observe methods return j_2; every other query returns p_2.
 */
public interface ProfileApi {
    p_2<Profile> createProfile(CreateProfileParams params);
    p_2<AccountSettings> getAccountSettings();
    p_2<ProfileListResponse> getProfiles();
    p_2<ServerResponse> checkPin(Profile profile, String pin);
    /**
     * Optional covers the case where no profile is current.
     */
    p_2<Optional<Profile>> getCurrentProfile();
    p_2<ServerResponse> patchProfile(Profile profile, ProfilePatch patchData);
    /**
     * Pairs the current profile, which may be absent, with the account settings in one f_2.
     */
    p_2<f_2<Optional<Profile>, AccountSettings>> getProfileWithSettings();
    p_2<NotificationResponse> getNotifications(Profile profile, String protocol);
    j_2<Profile> observeProfile();
    j_2<Profile> observeCurrentProfile();
    j_2<Profile> observeSelectedProfile();
    j_2<ProfilePatch> observeProfilePatch();
    void applyProfilePatch(ProfilePatch patch);
}
