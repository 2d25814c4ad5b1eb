package tasks;

import app.util4.Some;
import repository.ProfileRepository;
import ru.rt.video.app.networkdata.data.Profile;

/**
 * Makes the switched-to profile the repository's current one: the session's profile id and the
 * held current profile.
 */
public final class ProfileUpdateAction implements io.reactivex.functions.Action {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileUpdateAction(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public void run() {
        repository.sessionStore.setProfileId(profile.getId());
        repository.currentProfileHolder.value = new Some<>(profile);
    }
}
