/*
 * Serves the menu and media views from the remote API, and drives a MenuView when asked whether
 * the menu is enabled. isEnabled fetches the menu, switches to the LazySingletons.second
 * scheduler, and then runs two MenuMapper stages. The first stage pairs the menu with a test-user
 * flag from system info, and the second pushes the menu to the view and resolves the default
 * item's media view. The constructor also registers two lazily built stores with the CacheManager,
 * one keyed by media view name and one by id. Both fetch through MediaViewFetcher, which reads the
 * region id from the session store at fetch time.
 */
package app.menu;

import app.mapper.ResponseMapper;

import com.nytimes.android.external.store3.base.impl.StalePolicy;
import com.nytimes.android.external.store3.base.impl.RealStore;
import com.nytimes.android.external.store3.base.impl.MultiParser;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;

import io.reactivex.internal.operators.single.SingleFlatMap;

import com.nytimes.android.external.store3.util.NoopPersister;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

import lazy.singletons.LazySingletons;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import app.util4.CacheManager;
import app.storage.AppSessionStore;
import app.util4.MemoryPolicyHelper;
import tv.StoreHolder;

import io.reactivex.Single;

import menu.MenuApi;
import menu.MenuView;

import com.nytimes.android.external.store3.util.NoKeyParser;
import com.nytimes.android.external.store3.util.NoopParserFunc;
import systeminfo.SystemInfoLoader;

public final class ContentRepository implements MenuApi {
    public final IRemoteApi remoteApi;
    public final MenuView storage;
    public final SystemInfoLoader cache;
    public final AppSessionStore storeProvider;
    /**
     * Memory policy built once from createTimeSpan(1L), and read by both store factories when they
     * create their stores.
     */
    public final MemoryPolicy cachePolicy;

    public ContentRepository(IRemoteApi iRemoteApi, MenuView menuView, SystemInfoLoader systemInfoLoader, MemoryPolicyHelper memoryPolicyHelper, CacheManager cacheManager, AppSessionStore configProvider) {
        this.remoteApi = iRemoteApi;
        this.storage = menuView;
        this.cache = systemInfoLoader;
        this.storeProvider = configProvider;
        this.cachePolicy = memoryPolicyHelper.createTimeSpan(1L);
        // Builds the id-keyed store on demand: StoreHolder receives this factory rather than a
        // store, so the RealStore is created only when invoke is called.
        final class MediaViewByIdStoreFactory extends FunctionReferenceImpl implements Function0 {
            public MediaViewByIdStoreFactory(ContentRepository contentRepository) {
                super(0, contentRepository, ContentRepository.class, "createMediaViewByIdStore", "createMediaViewByIdStore()Lcom/nytimes/android/external/store3/base/impl/Store;", 0);
            }

            @Override
            public final Object invoke() {
                ContentRepository contentRepository = (ContentRepository) this.receiver;
                Objects.requireNonNull(contentRepository);
                ArrayList list = new ArrayList();
                // Kind 1 makes the fetcher treat keys as Integer ids and call getMediaView(id,
                // regionId).
                MediaViewFetcher fetcher = new MediaViewFetcher(contentRepository, 1);
                MemoryPolicy policy = contentRepository.cachePolicy;
                StalePolicy stalePolicy = StalePolicy.NETWORK_BEFORE_STALE;
                NoopPersister memoryCache;
                // With no configured policy, the persister falls back to expiring entries 24 hours
                // after write.
                if (policy == null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // default policy when none is configured
                    MemoryPolicy defaultPolicy = MemoryPolicy.builder().setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build();
                    memoryCache = NoopPersister.create(defaultPolicy);
                } else {
                    memoryCache = NoopPersister.create(policy);
                }
                // The list was just created empty, so it always gets exactly one pass-through
                // NoKeyParser before MultiParser wraps it.
                if (list.isEmpty()) {
                    list.add(new NoKeyParser(new NoopParserFunc()));
                }
                MultiParser parsers = new MultiParser<>(list);
                Store internalStore = new RealStore<>(fetcher, memoryCache, parsers, policy, stalePolicy);
                return internalStore;
            }
        }
        StoreHolder mediaViewByIdStoreEntry = new StoreHolder(new MediaViewByIdStoreFactory(this));
        // Stores are registered in order: the id store first, then the name store.
        cacheManager.stores.add(mediaViewByIdStoreEntry);

        final class MediaViewByNameStoreFactory extends FunctionReferenceImpl implements Function0 {
            public MediaViewByNameStoreFactory(ContentRepository contentRepository) {
                super(0, contentRepository, ContentRepository.class, "createMediaViewByNameStore", "createMediaViewByNameStore()Lcom/nytimes/android/external/store3/base/impl/Store;", 0);
            }

            @Override
            public final Object invoke() {
                ContentRepository contentRepository = (ContentRepository) this.receiver;
                Objects.requireNonNull(contentRepository);
                ArrayList list = new ArrayList();
                // Kind 0 makes the fetcher treat keys as String names and call getMediaViewByName
                // with the current region id.
                MediaViewFetcher fetcher = new MediaViewFetcher(contentRepository, 0);
                MemoryPolicy policy = contentRepository.cachePolicy;
                StalePolicy stalePolicy = StalePolicy.NETWORK_BEFORE_STALE;
                NoopPersister memoryCache;
                if (policy == null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // default policy when none is configured
                    MemoryPolicy defaultPolicy = MemoryPolicy.builder().setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build();
                    memoryCache = NoopPersister.create(defaultPolicy);
                } else {
                    memoryCache = NoopPersister.create(policy);
                }
                if (list.isEmpty()) {
                    list.add(new NoKeyParser(new NoopParserFunc()));
                }
                MultiParser parsers = new MultiParser<>(list);
                Store internalStore = new RealStore<>(fetcher, memoryCache, parsers, policy, stalePolicy);
                return internalStore;
            }
        }
        StoreHolder mediaViewByNameStoreEntry = new StoreHolder(new MediaViewByNameStoreFactory(this));
        cacheManager.stores.add(mediaViewByNameStoreEntry);
    }

    @Override
    public Single<Boolean> isEnabled() {
        // Each call issues a fresh menu request through getMenu rather than reading either
        // registered store.
        Single<MenuResponse> disableIf = getMenu().observeOn(LazySingletons.second);
        // The inner flatMap (kind 0) turns the menu into a Pair with the test-user flag, and the
        // outer flatMap (kind 1) consumes that Pair.
        return new SingleFlatMap(new SingleFlatMap(disableIf, new MenuMapper(this, 0)), new MenuMapper(this, 1));
    }

    @Override
    public Single<MediaView> getMediaView(TargetLink.MediaView mediaViewLink) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaViewLink, "targetLink");
        String name = mediaViewLink.getAlias();
        // Alias takes precedence over name, and name is consulted only when alias is null; an
        // empty alias is not null, so it is kept and then sends the request down the id path.
        if (name == null) {
            name = mediaViewLink.getName();
        }
        // Example: alias null and name "home" gives a by-name request; alias and name both null
        // gives a by-id request using getId().
        if ((name == null || name.length() == 0 ? 1 : 0) == 0) {
            return IRemoteApi.DefaultArgs.getMediaViewByName(remoteApi, name, null, storeProvider.getRegionId(), 2, null);
        } else {
            int id = mediaViewLink.getId();
            return remoteApi.getMediaView(id, storeProvider.getRegionId());
        }
    }

    @Override
    public Single<MenuResponse> getMenu() {
        // Every menu response passes through MENU_RESPONSE_MAP before subscribers see it.
        return remoteApi.getMenu().map(ResponseMapper.MENU_RESPONSE_MAP);
    }
}
