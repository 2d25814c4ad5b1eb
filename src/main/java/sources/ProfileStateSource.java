package sources;

import java.util.concurrent.Callable;

import repository.ProfileRepository;

/** Gives the repository's current profile as held (an Optional) at the time of the call. */
public final class ProfileStateSource implements Callable<Object> {
    public final ProfileRepository repository;

    public ProfileStateSource(ProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call() {
        return repository.currentProfileHolder.value;
    }
}
