/*
 * Contract for reading the current location and the list of locations and for setting the location
 * by id, each result delivered as an RxJava Single.
 */
package location;

import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.Locations;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Single;

public interface LocationRepository {
    Single<CurrentLocationResponse> getCurrentLocation();

    Single<Locations> getLocations();

    Single<ServerResponse> setLocation(long id);
}
