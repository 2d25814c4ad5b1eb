package repository;

import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.AgeLevelList;

/**
 * Loads the age levels from the backend for the repository's store; the store's key is not part
 * of the request.
 */
public final class AgeLevelFetcher implements Fetcher<AgeLevelList, Integer> {
    public final AgeLevelRepository repository;

    public AgeLevelFetcher(AgeLevelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<AgeLevelList> fetch(Integer key) {
        return this.repository.api.getAgeLevels();
    }
}
