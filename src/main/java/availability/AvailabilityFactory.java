/*
 * Provider that builds a new object on each get, picked by kind. Kind 0 feeds the injected value
 * to a ContentAvailabilityRepository; any other kind feeds it to a PurchaseSyncScheduler.
 */
package availability;

import android.content.Context;

import ru.rt.video.app.api.IRemoteApi;

import javax.inject.Provider;

import purchase.sync.PurchaseSyncScheduler;

public final class AvailabilityFactory implements Provider {
    public final int kind;
    /**
     * The supplied value must match the kind, an IRemoteApi for 0 and a Context otherwise, or the
     * cast in get fails.
     */
    public final Provider<IRemoteApi> provider;

    public AvailabilityFactory(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ContentAvailabilityRepository((IRemoteApi) this.provider.get());
            default:
                return new PurchaseSyncScheduler((Context) this.provider.get());
        }
    }
}
