package repository;

import io.reactivex.functions.Action;

import ru.rt.video.app.networkdata.data.Profile;

/**
 * Makes a profile the current one for the repository's listeners: the current-profile stream
 * gets it when the action runs.
 */
public final class ProfileAction implements Action {
    public final ProfileRepository repository;
    public final Profile profile;

    public ProfileAction(ProfileRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public void run() {
        this.repository.currentProfileSubject.onNext(this.profile);
    }
}
