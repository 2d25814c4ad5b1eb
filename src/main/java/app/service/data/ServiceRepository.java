/*
 * Implements the service interactor on top of a remote api. Most calls go straight to the api,
 * adding the selected profile id where the endpoint takes one. Service dictionaries are served
 * through a RealStore that a StoreHolder gets from a factory class defined in the constructor.
 * Both holders are also added to the cache manager's list of store holders. Service tabs are
 * fetched and then each tab's media view is loaded through ServiceTabsMapper. Service item queries
 * route a comma-joined id list into the filter argument that matches the dictionary type.
 */
package app.service.data;

import com.nytimes.android.external.store3.base.impl.StalePolicy;
import com.nytimes.android.external.store3.base.impl.RealStore;
import com.nytimes.android.external.store3.base.impl.MultiParser;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.util.NoopPersister;

import services.ServiceInteractor;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import menu.MenuApi;

import io.reactivex.Single;

import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceComponentsResponse;
import ru.rt.video.app.networkdata.data.ServiceDictionary;
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;
import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView;
import ru.rt.video.app.networkdata.data.ServicesDictionaryResponse;
import ru.rt.video.app.networkdata.data.UpdateServiceComponentsRequest;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import schedulers.RxSchedulers;

import com.nytimes.android.external.store3.util.NoKeyParser;
import com.nytimes.android.external.store3.util.NoopParserFunc;

import io.reactivex.internal.operators.single.SingleFlatMap;

import app.util4.CacheManager;
import app.storage.AppSessionStore;
import app.util4.MemoryPolicyHelper;
import tv.StoreHolder;

import app.regex.StringUtils;

/**
 * Provides TV-Service backend data.
 */
public final class ServiceRepository implements ServiceInteractor {
    /**
     * Used by ServiceTabsMapper to load each tab's media view.
     */
    public final MenuApi mediaViewProvider;
    /**
     * Source of the selected profile id sent with media view and service requests.
     */
    public final AppSessionStore paramsProvider;
    /**
     * Keyed by service id and read by getServiceDictionary.
     */
    public final StoreHolder<ServiceDictionary, Integer> serviceDictionaryStoreHolder;
    /**
     * Its loader ignores the key and fetches the dictionary of all services.
     */
    public final StoreHolder<ServicesDictionaryResponse, Integer> allServicesDictionaryStoreHolder;
    public final IRemoteApi api;
    /**
     * Only create(1L) is called on it here, to build the memory policy of both dictionary stores.
     */
    public final MemoryPolicyHelper serviceTabsProvider;
    /**
     * Its io scheduler runs each tab's media view request.
     */
    public final RxSchedulers schedulers;

    /**
     * Creates repository instance.
     *
     * @param api       remote api to provide data from network.
     * @param serviceTabsProvider provider of the memory policy for the dictionary stores.
     * @param mediaViewProvider the media view interactor.
     * @param schedulers the rx schedulers.
     * @param cacheManager registry the store holders are added to.
     * @param paramsProvider the config provider.
     */
    public ServiceRepository(
            IRemoteApi api,
            MemoryPolicyHelper serviceTabsProvider,
            MenuApi mediaViewProvider,
            RxSchedulers schedulers,
            CacheManager cacheManager,
            AppSessionStore paramsProvider
    ) {
        this.api = api;
        this.serviceTabsProvider = serviceTabsProvider;
        this.mediaViewProvider = mediaViewProvider;
        this.schedulers = schedulers;
        this.paramsProvider = paramsProvider;
        // Function-reference class whose invoke builds the per-service dictionary store; the name
        // and signature strings given to super describe the method it stands for.
        final class DictionaryStoreFactory extends FunctionReferenceImpl implements Function0 {
            public DictionaryStoreFactory(ServiceRepository repository) {
                super(0, repository, ServiceRepository.class, "createServiceDictionaryStore",
                        "createServiceDictionaryStore()Lcom/nytimes/android/external/store3/base/impl/Store;", 0);
            }

            @Override
            public Object invoke() {
                ServiceRepository receiver = (ServiceRepository) this.receiver;
                Objects.requireNonNull(receiver);
                ArrayList list = new ArrayList<>();
                // Kind 1 makes the loader fetch the dictionary for the requested service id.
                ServiceDictionaryLoader loader = new ServiceDictionaryLoader(receiver, 1);
                // The same policy object drives both the persister and the store.
                MemoryPolicy memoryPolicy = receiver.serviceTabsProvider.create(1L);
                // With NETWORK_BEFORE_STALE, a stale cached value is refreshed from the network
                // first, and the stale value is returned if that fetch fails.
                StalePolicy policy = StalePolicy.NETWORK_BEFORE_STALE;
                // The noop persister holds fetched values in memory only, under the given policy.
                NoopPersister persister = NoopPersister.create(memoryPolicy);
                // The list was just created, so this check always passes and a single pass-through
                // parser is added; fetched values reach the store unparsed.
                if (list.isEmpty()) {
                    list.add(new NoKeyParser(new NoopParserFunc()));
                }
                MultiParser parsers = new MultiParser<>(list);
                // Combines loader, persister, parser chain and policies into the store the holder
                // hands out.
                Store internalStore = new RealStore<>(loader, persister, parsers, memoryPolicy, policy);
                return internalStore;
            }
        }
        // The holder receives the factory rather than a built store.
        StoreHolder dictionaryHolder = new StoreHolder<>(new DictionaryStoreFactory(this));
        cacheManager.storeHolders.add(dictionaryHolder);
        this.serviceDictionaryStoreHolder = dictionaryHolder;
        // Same build as the per-service factory, except the loader uses kind 0 and fetches all
        // services regardless of key.
        final class AllDictionaryStoreFactory extends FunctionReferenceImpl implements Function0 {
            public AllDictionaryStoreFactory(ServiceRepository repository) {
                super(0, repository, ServiceRepository.class, "createAllServicesDictionaryStore",
                        "createAllServicesDictionaryStore()Lcom/nytimes/android/external/store3/base/impl/Store;", 0);
            }

            @Override
            public Object invoke() {
                ServiceRepository receiver = (ServiceRepository) this.receiver;
                Objects.requireNonNull(receiver);
                ArrayList list = new ArrayList<>();
                ServiceDictionaryLoader loader = new ServiceDictionaryLoader(receiver, 0);
                MemoryPolicy memoryPolicy = receiver.serviceTabsProvider.create(1L);
                StalePolicy policy = StalePolicy.NETWORK_BEFORE_STALE;
                NoopPersister persister = NoopPersister.create(memoryPolicy);
                if (list.isEmpty()) {
                    list.add(new NoKeyParser(new NoopParserFunc()));
                }
                MultiParser parsers = new MultiParser<>(list);
                Store internalStore = new RealStore<>(loader, persister, parsers, memoryPolicy, policy);
                return internalStore;
            }
        }
        StoreHolder allDictionaryHolder = new StoreHolder<>(new AllDictionaryStoreFactory(this));
        cacheManager.storeHolders.add(allDictionaryHolder);
        this.allServicesDictionaryStoreHolder = allDictionaryHolder;
    }

    @Override
    public Single<List<ServiceTabWithMediaView>> getServiceTabs() {
        // Fetches the tab list; ServiceTabsMapper kind 0 then expands it into tabs paired with
        // their media views.
        final Single getServiceTabs = this.api.getServiceTabs();
        final ServiceTabsMapper f = new ServiceTabsMapper(this, 0);
        // A null Single from the api fails here before the flatMap is built.
        Objects.requireNonNull(getServiceTabs);
        return new SingleFlatMap<>(getServiceTabs, f);
    }

    @Override
    public Single<ServerResponse> updateServiceTransformerComponents(int transformerId, List<Integer> components) {
        Intrinsics.checkNotNullParameter(components, "components");
        // Wraps the component ids in the request body the update endpoint takes.
        return api.updateServiceTransformerComponents(transformerId, new UpdateServiceComponentsRequest(components));
    }

    @Override
    public Single<MediaView> getMediaView(int viewId) {
        // The selected profile id is read on each call, so a profile change applies to the next
        // request.
        return api.getMediaView(viewId, paramsProvider.getSelectedProfileId());
    }

    @Override
    public Single<GetServiceItemsResponse> getServiceItems(int serviceId, Integer pageNumber, Integer pageCount, ServiceDictionaryTypeOfItem fieldsArgument, List<Integer> list) {
        // Each listed type sends the comma-joined ids in its own argument position and leaves the
        // type argument null.
        if (fieldsArgument != null) {
            switch (fieldsArgument) {
                case CHILD_GENRES:
                    return IRemoteApi.Defaults.getServiceItems(api, serviceId, pageNumber, pageCount, null, null, null, null, null, joinIds(list), 248, null);
                case FILMS_GENRES:
                    // For FILMS_GENRES with ids 3 and 7, the joined string goes in the first
                    // argument after the type argument, and the other filter arguments stay null.
                    return IRemoteApi.Defaults.getServiceItems(api, serviceId, pageNumber, pageCount, null, joinIds(list), null, null, null, null, 488, null);
                case SERIES_GENRES:
                    return IRemoteApi.Defaults.getServiceItems(api, serviceId, pageNumber, pageCount, null, null, joinIds(list), null, null, null, 472, null);
                case CHANNELS_THEMES:
                    return IRemoteApi.Defaults.getServiceItems(api, serviceId, pageNumber, pageCount, null, null, null, null, joinIds(list), null, 376, null);
                case KARAOKE_GENRES:
                    return IRemoteApi.Defaults.getServiceItems(api, serviceId, pageNumber, pageCount, null, null, null, joinIds(list), null, null, 440, null);
            }
        }
        // Reached for a null type or any type not listed above: the type is sent as given and the
        // id list is not sent.
        return IRemoteApi.Defaults.getServiceItems(api, serviceId, pageNumber, pageCount, fieldsArgument, null, null, null, null, null, 496, null);
    }

    @Override
    public Single<Service> getService(int param) {
        return api.getService(param, paramsProvider.getSelectedProfileId());
    }

    @Override
    public Single<Service> getService(TargetLink.ServiceItem serviceLink) {
        Intrinsics.checkNotNullParameter(serviceLink, "serviceLink");
        final String alias = serviceLink.getAlias();
        // A non-blank alias takes priority over the numeric id; a null or blank alias falls back
        // to the id lookup, which also sends the selected profile id.
        if (alias != null && !StringUtils.isBlank(alias)) {
            return api.getService(alias, paramsProvider.getSelectedProfileId());
        }
        return getService(serviceLink.getId());
    }

    public final String joinIds(final List<? extends Object> list) {
        // Joins the elements with a comma separator, leaving the other arguments to the helper's
        // defaults.
        return CollectionUtils.joinToString(list, ",", null, null, 0, null, null, 62);
    }

    @Override
    public Single<ServiceComponentsResponse> getDefaultServiceTransformerComponents(int serviceId, int contentId, ContentType contentType) {
        return api.getDefaultServiceTransformerComponents(serviceId, contentId, contentType);
    }

    @Override
    public Single<ServiceDictionary> getServiceDictionary(int serviceId) {
        // Goes through the per-service store, so repeated calls for one id can be answered from
        // its memory cache under the store's policy.
        final Single<ServiceDictionary> single = this.serviceDictionaryStoreHolder.getStore().get(serviceId);
        // A null from the store throws here rather than reaching the caller.
        Intrinsics.checkNotNullExpressionValue(single, "serviceDictionaryStoreHolder.getStore().get(serviceId)");
        return single;
    }
}
