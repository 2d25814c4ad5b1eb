/*
 * Serves the age-level list from a Store that is built only when first needed and is registered
 * with cacheManager so it can be cleared. The constructor hands StoreHolder a function reference.
 * Invoking that reference assembles a RealStore from AgeLevelFetcher, a memory policy from
 * memoryPolicyHelper, a no-op persister and parser, and NETWORK_BEFORE_STALE. getAgeLevels reads
 * that store under a single key.
 */
package repository;

import java.util.ArrayList;
import java.util.Objects;

import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;
import tv.StoreHolder;

import profile.AgeLevelApi;

import repository.AgeLevelFetcher;

import com.nytimes.android.external.store3.base.impl.RealStore;
import com.nytimes.android.external.store3.base.impl.StalePolicy;

import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.AgeLevelList;

import io.reactivex.Single;

public final class AgeLevelRepository implements AgeLevelApi {
    public final IRemoteApi api;
    public final MemoryPolicyHelper memoryPolicyHelper;
    public final StoreHolder<AgeLevelList, Integer> ageLevelStoreHolder;

    public AgeLevelRepository(IRemoteApi api, MemoryPolicyHelper memoryPolicyHelper, CacheManager cacheManager) {
        this.api = api;
        this.memoryPolicyHelper = memoryPolicyHelper;
        // Reference to createStore(); the holder builds the store lazily through it
        final class CreateStoreReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            public CreateStoreReference(AgeLevelRepository repository) {
                // Arity 0, bound to this repository; the name and signature strings describe
                // createStore for Kotlin reflection, while invoke builds the store itself.
                super(0, repository, AgeLevelRepository.class, "createStore",
                        "createStore()Lcom/nytimes/android/external/store3/base/impl/Store;", 0);
            }

            @Override
            public Object invoke() {
                AgeLevelRepository receiver = (AgeLevelRepository) this.receiver;
                Objects.requireNonNull(receiver);
                // The list starts empty, so the check below always adds the no-op parser and
                // MultiParser gets exactly that one parser.
                ArrayList parsers = new ArrayList<>();
                AgeLevelFetcher fetcher = new AgeLevelFetcher(receiver);
                com.nytimes.android.external.store3.base.impl.MemoryPolicy memoryPolicy = receiver.memoryPolicyHelper.create(1L);
                StalePolicy stalePolicy = StalePolicy.NETWORK_BEFORE_STALE;
                com.nytimes.android.external.store3.util.NoopPersister cache = com.nytimes.android.external.store3.util.NoopPersister.create(memoryPolicy);
                if (parsers.isEmpty()) {
                    parsers.add(new com.nytimes.android.external.store3.util.NoKeyParser(new com.nytimes.android.external.store3.util.NoopParserFunc()));
                }
                com.nytimes.android.external.store3.base.impl.MultiParser parser = new com.nytimes.android.external.store3.base.impl.MultiParser<>(parsers);
                RealStore internalStore = new RealStore<>(fetcher, cache, parser, memoryPolicy, stalePolicy);
                return internalStore;
            }
        }
        StoreHolder storeHolder = new StoreHolder<>(new CreateStoreReference(this));
        // Registering the holder lets cacheManager reach it when clearing.
        cacheManager.clearables.add(storeHolder);
        ageLevelStoreHolder = storeHolder;
    }

    @Override
    public Single<AgeLevelList> getAgeLevels() {
        // Key 0 is the only key ever requested, so the store holds one cached list.
        Single<AgeLevelList> single = ageLevelStoreHolder.getStore().get(0);
        return single;
    }
}
