/*
 * Fetches the list of age levels as one RxJava Single.
 */
package profile;

import ru.rt.video.app.networkdata.data.AgeLevelList;

import io.reactivex.Single;

public interface AgeLevelApi {
    Single<AgeLevelList> getAgeLevels();
}
