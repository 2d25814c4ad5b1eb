package repository;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.Profile;

/**
 * After a profile was deleted on the server, tells the profile stream, so lists of profiles load
 * again.
 */
public final class ProfileDeletedConsumer implements Consumer<Object> {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileDeletedConsumer(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public void accept(Object response) {
        this.repository.profileSubject.onNext(this.profile);
    }
}
