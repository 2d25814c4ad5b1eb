/*
 * Store fetcher that loads service dictionaries through the repository's remote api, with kind
 * choosing the request. Kind 0 ignores the integer key and fetches the dictionary of all services.
 * Any other kind fetches the dictionary for the service id given as key. ServiceRepository builds
 * one of each kind for its two stores.
 */
package app.service.data;

import kotlin.jvm.internal.Intrinsics;

import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;

public final class ServiceDictionaryLoader
        implements Fetcher {

    public final int kind;
    public final ServiceRepository repository;

    @Override
    public final Single fetch(Object obj) {
        switch (kind) {
            case 0:
                {
                    // The key must be an Integer; any other type fails this cast.
                    Integer num = (Integer) obj;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(num, "it");
                    return repository.api.getAllServicesDictionary();
                }
            default:
                {
                    // A non-Integer key fails this cast with ClassCastException before any request
                    // is made.
                    Integer serviceId = (Integer) obj;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(serviceId, "serviceId");
                    return repository.api.getServiceDictionary(serviceId);
                }
        }
    }

    public ServiceDictionaryLoader(ServiceRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }
}
