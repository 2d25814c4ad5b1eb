package repository;

import app.util4.Optional;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.Profile;

/**
 * Compares the current profile, once loaded again, with the one held before: a different profile
 * (or one where there was none) goes to the changed-profile stream.
 */
public final class ProfileChangeConsumer implements Consumer<Optional<Profile>> {
    public final Profile oldProfile;
    public final ProfileRepository repository;

    public ProfileChangeConsumer(Profile oldProfile, ProfileRepository repository) {
        this.oldProfile = oldProfile;
        this.repository = repository;
    }

    @Override
    public void accept(Optional<Profile> current) {
        Profile profile = current == null ? null : current.get();
        if (profile != null && (this.oldProfile == null || this.oldProfile.getId() != profile.getId())) {
            this.repository.changedProfileSubject.onNext(profile);
        }
    }
}
