/*
 * Contract for loading purchase state, for a media item by two ints or for a channel by one.
 */
package availability;

import io.reactivex.Single;

public interface ContentAvailabilitySource {
    Single<PurchaseState> loadAvailability(int i, int i2);

    Single<PurchaseState> loadChannelAvailability(int i);
}
