/*
 * Content repository that mostly forwards calls to IRemoteApi, adding the selected profile id from
 * the session store where the API takes one. Only episode lists are cached: they go through a
 * Store that the StoreHolder creates when first needed, which is keyed by SeasonKey and keeps
 * entries in memory for five minutes after write. The holder is also registered with the
 * CacheManager. The constructor subscribes once to three MediaPositionApi streams merged into one
 * and hands every event to an EventConsumer built from this repository. getMediaItemDetails zips
 * three requests, and getSeasonsWithEpisodes expands each season through FunctionDispatcher.
 */
package app.media.repo;

import kotlin.jvm.internal.Intrinsics;

import com.nytimes.android.external.store3.base.impl.StalePolicy;
import com.nytimes.android.external.store3.base.impl.RealStore;
import com.nytimes.android.external.store3.base.impl.MultiParser;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.util.NoopPersister;
import app.mediaposition2.MediaPositionApi;
import app.ui.callbacks.ItemPredicate;

import androidx.leanback.widget.TypedDispatcher;

import api.interceptor.EventConsumer;

import io.reactivex.internal.functions.Functions;

import schedulers.RxSchedulers;

import app.mapping.FunctionDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.CollectionDictionariesResponse;
import ru.rt.video.app.networkdata.data.CollectionResponse;
import ru.rt.video.app.networkdata.data.EpisodeList;
import ru.rt.video.app.networkdata.data.ExchangeContentRequest;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemList;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Playlist;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.SortDir;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import search.view.ArgsMapper;

import app.util4.CacheManager;
import app.storage.AppSessionStore;
import app.util4.MemoryPolicyHelper;
import tv.StoreHolder;

import content.ContentRepository;
import mediaitem.MediaItemDetails;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.nytimes.android.external.store3.util.NoKeyParser;
import com.nytimes.android.external.store3.util.NoopParserFunc;

import io.reactivex.internal.operators.observable.ObservableFromIterable;

public final class MediaItemRepository implements ContentRepository {

    public final IRemoteApi api;
    /**
     * Gives access to the episode Store, built by createStore on first use; the same holder is
     * added to cacheManager.holders.
     */
    public final StoreHolder<EpisodeList, SeasonKey> episodesStoreHolder;
    /**
     * Five-minute expire-after-write policy that createStore uses for both the NoopPersister and
     * the Store's memory cache.
     */
    public final MemoryPolicy cachePolicy;
    public final AppSessionStore sessionProvider;
    public final RxSchedulers schedulers;

    /**
     * Store key for one season's episode list. Two keys match only when both the season id and the
     * media-positions flag match, so the same season is cached separately with and without
     * positions.
     */
    public static final class SeasonKey {
        public final int seasonId;
        public final boolean withMediaPositions;

        public SeasonKey(int seasonId, boolean withMediaPositions) {
            this.seasonId = seasonId;
            this.withMediaPositions = withMediaPositions;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SeasonKey)) {
                return false;
            }

            SeasonKey seasonKey = (SeasonKey) other;
            if (this.seasonId != seasonKey.seasonId) {
                return false;
            }
            return this.withMediaPositions == seasonKey.withMediaPositions;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The hash is seasonId*31 plus 1 when withMediaPositions is true, else plus 0. For
            // example, season 7 gives 218 with positions and 217 without.
            int result = Integer.hashCode(this.seasonId) * 31;
            int withPositions = this.withMediaPositions ? 1 : 0;
            return result + (withPositions != 0 ? 1 : withPositions);
        }

        @Override // java.lang.Object
        public String toString() {
            // Produces, for example, Key(seasonId=7, withMediaPositions=true).
            StringBuilder sb = new StringBuilder();
            sb.append("Key(seasonId=");
            sb.append(this.seasonId);
            sb.append(", withMediaPositions=");
            sb.append(this.withMediaPositions);
            sb.append(')');
            return sb.toString();
        }
    }

    public MediaItemRepository(IRemoteApi api,
                               RxSchedulers schedulers,
                               MediaPositionApi mediaPositionApi,
                               MemoryPolicyHelper memoryPolicyHelper,
                               CacheManager cacheManager,
                               AppSessionStore sessionProvider) {

        this.api = api;
        this.schedulers = schedulers;
        this.sessionProvider = sessionProvider;

        // 300 seconds, which is five minutes. createStore reads this field, so it is assigned
        // before the holder that calls createStore is created.
        cachePolicy = MemoryPolicy.builder().setExpireAfterWrite(300L).setExpireAfterTimeUnit(TimeUnit.SECONDS).build();
        // the store is created lazily by the holder
        StoreHolder<EpisodeList, SeasonKey> holder = new StoreHolder<>(this::createStore);
        cacheManager.holders.add(holder);
        this.episodesStoreHolder = holder;

        Observable<UpdatedMediaPositionData> observeUpdatedPositions = mediaPositionApi.observeUpdatedPositions();
        Observable<MediaPosition> observeMediaPosition = mediaPositionApi.observeMediaPosition();
        Observable<Unit> observePositionEvents = mediaPositionApi.observePositionEvents();
        // Each position stream is checked for null before merging, with the same messages RxJava's
        // own operators use.
        Objects.requireNonNull(observeUpdatedPositions, "source1 is null");
        Objects.requireNonNull(observeMediaPosition, "source2 is null");
        Objects.requireNonNull(observePositionEvents, "source3 is null");
        // flatMap with identity and maxConcurrency 3 subscribes to all three streams at once and
        // merges their events. Each event, whatever its type, goes to EventConsumer(this). Because
        // delayErrors is false, an error from one stream cancels the others, and ON_ERROR_MISSING
        // reports it to RxJavaPlugins.
        Observable.fromArray(new ObservableSource[]{observeUpdatedPositions, observeMediaPosition, observePositionEvents})
                .flatMap((io.reactivex.functions.Function) Functions.identity(), false, 3)
                .subscribe(new EventConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Builds the episode Store the first time the holder asks for it, fetching through a
     * TypedDispatcher built from this repository.
     */
    private Store createStore() {
        // The list starts empty, so the check below always adds the single no-key parser that
        // MultiParser needs.
        ArrayList arrayList = new ArrayList();
        TypedDispatcher typedDispatcher = new TypedDispatcher(this);
        MemoryPolicy timeSpan = this.cachePolicy;
        NoopPersister memoryPolicyCache;
        if (timeSpan == null) {
            memoryPolicyCache = NoopPersister.create(MemoryPolicy.builder().setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build());
        } else {
            memoryPolicyCache = NoopPersister.create(timeSpan);
        }
        // an empty list gets a default entry
        if (arrayList.isEmpty()) {
            arrayList.add(new NoKeyParser(new NoopParserFunc()));
        }
        // With NETWORK_BEFORE_STALE, a stale entry triggers a network fetch first, and the stale
        // value is returned only if that fetch fails.
        return new RealStore(typedDispatcher, memoryPolicyCache, new MultiParser(arrayList), timeSpan, StalePolicy.NETWORK_BEFORE_STALE);
    }

    @Override // content.ContentRepository
    public Single<EpisodeList> getEpisodes(int seasonId, boolean withMediaPositions) {
        // Served from the Store, so a repeat request for an equal SeasonKey within five minutes
        // returns the cached EpisodeList without calling the API.
        return this.episodesStoreHolder.getStore().get(new SeasonKey(seasonId, withMediaPositions));
    }

    @Override // content.ContentRepository
    public Single<SeasonList> getSeasons(int mediaItemId) {
        // Always goes to the network with fixed values for the optional arguments; seasons are not
        // cached here.
        return this.api.getSeasons(mediaItemId, null, true, null, null, this.sessionProvider.getSelectedProfileId());
    }

    @Override // content.ContentRepository
    public Single<CollectionResponse> getCollection(int collectionId, int offset, int limit, String optParameters, List<Integer> ids, List<Integer> otherIds, List<String> values) {
        IRemoteApi iRemoteApi = this.api;
        // Each list is optional. A null list is sent as null; otherwise it is joined with commas,
        // so [3, 5, 8] becomes "3,5,8".
        String joinedIds = ids == null ? null : joinIds(ids);
        String joinedOtherIds = otherIds == null ? null : joinIds(otherIds);
        return iRemoteApi.getCollection(collectionId, offset, limit, optParameters, joinedIds, joinedOtherIds, values == null ? null : joinIds(values));
    }

    @Override // content.ContentRepository
    public Single<MediaItemList> getMediaItems(int offset,
                                               int limit,
                                               Integer firstId,
                                               Integer secondId,
                                               String firstFilter,
                                               String secondFilter,
                                               boolean flag,
                                               Integer thirdId,
                                               String sortField,
                                               SortDir sortDir) {
        // Passes every filter unchanged and appends the selected profile id as the last argument.
        return this.api.getMediaItems(offset, limit, firstId, secondId, firstFilter, secondFilter, flag, thirdId, sortField, sortDir, this.sessionProvider.getSelectedProfileId());
    }

    @Override // content.ContentRepository
    public Single<NotificationResponse> exchangeContent(int currentViewId, int viewId) {
        // The target viewId travels in the request body, while currentViewId is a separate
        // argument.
        return this.api.exchangeContent(currentViewId, new ExchangeContentRequest(viewId));
    }

    @Override // content.ContentRepository
    public Single<MediaItemDetails> getMediaItemDetails(int mediaItemId, boolean withSeasons, int seasonsItemId) {
        Single<SeasonList> single;
        // A seasonsItemId of -1 means the seasons of the item itself. For example, (42, true, -1)
        // loads the seasons of 42, while (42, true, 99) loads the seasons of 99.
        if (withSeasons) {
            single = getSeasons(seasonsItemId == -1 ? mediaItemId : seasonsItemId);
        } else {
            // Without seasons, an empty SeasonList is used so the zip below still has three
            // sources.
            single = Single.just(SeasonList.Companion.emptyList());
        }

        // The item and view requests are each subscribed on io so they run in parallel, while the
        // seasons source keeps the caller's scheduler. ArgsMapper.mapperFour combines the three
        // results, and a failure in any source fails the whole Single.
        return Single.zip(
                this.api.getMediaItem(mediaItemId, this.sessionProvider.getSelectedProfileId()).subscribeOn(this.schedulers.io()),
                this.api.getMediaViewForItem(mediaItemId).subscribeOn(this.schedulers.io()),
                single, ArgsMapper.mapperFour);
    }

    @Override // content.ContentRepository
    public Single<MediaItemFullInfo> getMediaItem(int mediaItemId) {
        return this.api.getMediaItem(mediaItemId, this.sessionProvider.getSelectedProfileId());
    }

    @Override // content.ContentRepository
    public Single<CollectionDictionariesResponse> getCollectionDictionaries(int id) {
        return this.api.getCollectionDictionaries(id);
    }

    @Override // content.ContentRepository
    public Single<MediaView> getMediaViewForCategory(int categoryId) {
        return this.api.getMediaViewForCategory(categoryId);
    }

    @Override // content.ContentRepository
    public Single<MediaView> getMediaViewForItem(int itemId) {
        return this.api.getMediaViewForItem(itemId);
    }

    @Override // content.ContentRepository
    public Single<Playlist> getPlaylist() {
        return this.api.getPlaylist();
    }

    @Override // content.ContentRepository
    public Single<MediaView> getMediaView(String mediaViewName, Integer id) {
        // Rejects a null view name before the API call; id may be null and is passed on as is.
        Intrinsics.checkNotNullParameter(mediaViewName, "mediaViewName");
        return this.api.getMediaView(mediaViewName, id, this.sessionProvider.getSelectedProfileId());
    }

    @Override // content.ContentRepository
    public Single<List<SeasonWithEpisodes>> getSeasonsWithEpisodes(List<Season> seasons) {
        Intrinsics.checkNotNullParameter(seasons, "seasons");
        // FunctionDispatcher(this) maps each season to a Single, and flatMapSingle runs them
        // concurrently, so the list order follows completion, not input order. Items failing
        // ItemPredicate.HAS_EPISODES are dropped, and any inner failure fails the whole list.
        return new ObservableFromIterable(seasons).flatMapSingle(new FunctionDispatcher(this)).filter(ItemPredicate.HAS_EPISODES).toList();
    }

    public final String joinIds(List<? extends Object> list) {
        // A limit of -1 joins every element, so the "..." truncation marker never appears; for
        // example, [1, 2, 3] gives "1,2,3" with no prefix or suffix.
        return CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
    }
}
