/*
 * Reads channels, programme guides and the TV dictionary through IRemoteApi. Each is cached in a
 * StoreHolder that a read checks first and a successful fetch fills, so two reads that both miss
 * each make a request. Composite queries chain these reads: the channel list, then one bulk
 * programme request for all its channels, then the dictionary for genre lookup. A PublishSubject
 * passes channel-programme pairs from saveChannelEpgData straight on to current observers.
 */
package app.epg2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.epg.ChannelEpgAndEpgGenre;
import app.epg.ChannelEpgPair;
import app.epg.ChannelEpgRepository;
import app.favorites.ContentApi;
import app.toast.RxUtils;
import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;
import app.util4.Optional;
import app.util4.ResourceResolver;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ChannelList;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.EpgList;
import ru.rt.video.app.networkdata.data.EpgResponse;
import ru.rt.video.app.networkdata.data.TvDictionary;

import tv.ConfigProvider;

/**
 * Channels, programmes and the TV dictionary from the server, kept in memory until refresh(), the
 * cache manager's clearAll() or a favourite change of a channel (clears the channels) or programme
 * (clears the programmes). Programme lists are fetched per channel and kept per channel.
 */
public final class EpgRepository implements ChannelEpgRepository {

    // Class-initialisation markers the decompiled lambdas read before they run; they hold no state.
    public static final int MARKER = 0;
    public static final int ZERO = 0;
    public static final int DEFAULT_VALUE = 0;

    public final MemoryPolicyHelper memoryPolicyHelper;
    public final CacheManager cacheManager;
    public final ContentApi favoritesInteractor;
    public final ResourceResolver resourceResolver;
    public final IRemoteApi api;
    public final ConfigProvider configProvider;

    public final StoreHolder<List<Channel>> channelsStoreHolder = new StoreHolder<>();
    public final StoreHolder<Map<Integer, List<Epg>>> epgStoreHolder = new StoreHolder<>();
    public final StoreHolder<TvDictionary> dictionaryStoreHolder = new StoreHolder<>();

    private final PublishSubject<ChannelEpgDataPair> channelEpgDataSubject = PublishSubject.create();

    /**
     * One cached value; clear() (or setting value to null) makes the next read go to the server.
     */
    public static final class StoreHolder<T> implements CacheManager.Cache {
        /**
         * Volatile so that a value stored by doOnSuccess, on whatever thread the request
         * completes, is seen by later reads on other threads. Null means nothing is cached.
         */
        public volatile T value;

        @Override
        public void clear() {
            this.value = null;
        }
    }

    /** Key of a programme request: the channel and, when set, the time the programme covers. */
    public static final class EpgRequest {
        public final int channelId;
        public final Long time;

        public EpgRequest(int channelId, Long time) {
            this.channelId = channelId;
            this.time = time;
        }
    }

    /** Lookup table by ContentType ordinal: 1 for CHANNEL, 2 for EPG, 0 for the others. */
    public static final class ContentTypeSwitchMap {
        /**
         * Entries default to 0, so any content type other than CHANNEL and EPG maps to 0 and the
         * favourites handler ignores it.
         */
        public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$ContentType;

        static {
            int[] map = new int[ContentType.values().length];
            map[ContentType.CHANNEL.ordinal()] = 1;
            map[ContentType.EPG.ordinal()] = 2;
            $SwitchMap$ru$rt$video$app$networkdata$data$ContentType = map;
        }
    }

    public EpgRepository(MemoryPolicyHelper memoryPolicyHelper, CacheManager cacheManager, ContentApi favoritesInteractor,
                         ResourceResolver resourceResolver, IRemoteApi api, ConfigProvider configProvider) {
        Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        Intrinsics.checkNotNullParameter(favoritesInteractor, "favoritesInteractor");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(configProvider, "configProvider");
        this.memoryPolicyHelper = memoryPolicyHelper;
        this.cacheManager = cacheManager;
        this.favoritesInteractor = favoritesInteractor;
        this.resourceResolver = resourceResolver;
        this.api = api;
        this.configProvider = configProvider;
        // Registering lets the cache manager reset all three holders through their clear().
        cacheManager.register(this.channelsStoreHolder);
        cacheManager.register(this.epgStoreHolder);
        cacheManager.register(this.dictionaryStoreHolder);
        // A favourite change makes the cached channels (CHANNEL) or programmes (EPG) stale.
        favoritesInteractor.getFavoriteItems().subscribe(state -> {
            ContentType contentType = state.getContentType();
            // A null content type becomes -1 and an unlisted type 0, so only CHANNEL (1) and EPG
            // (2) clear a holder; the dictionary is never cleared by a favourite change.
            int kind = contentType == null ? -1 : ContentTypeSwitchMap.$SwitchMap$ru$rt$video$app$networkdata$data$ContentType[contentType.ordinal()];
            if (kind == 1) {
                this.channelsStoreHolder.value = null;
            } else if (kind == 2) {
                this.epgStoreHolder.value = null;
            }
        }, Functions.ON_ERROR_MISSING);
    }

    @Override
    public Single<List<Channel>> getChannels(boolean forceRefresh, boolean applyFilter) {
        // The cache always holds the unfiltered list, because doOnSuccess stores the items before
        // the filter map runs. Filtering is redone on every read, so one cached list serves both
        // applyFilter values.
        List<Channel> cached = this.channelsStoreHolder.value;
        Single<List<Channel>> channels;
        if (cached != null && !forceRefresh) {
            channels = Single.just(cached);
        } else {
            // With the current programme of each channel (epg_limit 1).
            channels = this.api.getChannels(null, null, true, 1, null, null)
                    .map(ChannelList::getItems)
                    .doOnSuccess(items -> this.channelsStoreHolder.value = items);
        }
        return applyFilter ? channels.map(EpgRepository::filterChannels) : channels;
    }

    /** Drops the advertising entries, which are no channels to watch or list in the guide. */
    private static List<Channel> filterChannels(List<Channel> channels) {
        ArrayList<Channel> result = new ArrayList<>();
        for (Channel channel : channels) {
            // isAdvertising may be null, and Boolean.TRUE.equals keeps such a channel, so only an
            // explicit true removes one.
            if (!Boolean.TRUE.equals(channel.isAdvertising())) {
                result.add(channel);
            }
        }
        return result;
    }

    @Override
    public Single<Channel> getChannel(int id) {
        // Uses the unfiltered list, from the cache when present, and unwraps with get() the
        // Optional that getChannelResult yields for the id.
        return getChannelResult(id, false, false).map(Optional::get);
    }

    @Override
    public Single<Optional<Channel>> getChannelResult(int id, boolean forceRefresh, boolean applyFilter) {
        return getChannels(forceRefresh, applyFilter).map(new IdMatcher(id, 0));
    }

    @Override
    public Single<Channel> getChannelByNumber(int number) {
        // Scans the unfiltered list in order, so with duplicate numbers the first channel wins. No
        // match fails the Single with IllegalArgumentException rather than emitting null.
        return getChannels(false, false).map(channels -> {
            for (Channel channel : channels) {
                if (channel.getNumber() == number) {
                    return channel;
                }
            }
            throw new IllegalArgumentException("No channel with number " + number);
        });
    }

    @Override
    public Single<List<Epg>> getEpgList(int id) {
        // An empty list cached for a channel also counts as a hit, so a channel with no programmes
        // is not requested again until the cache is cleared.
        Map<Integer, List<Epg>> cached = this.epgStoreHolder.value;
        List<Epg> programs = cached == null ? null : cached.get(id);
        if (programs != null) {
            return Single.just(programs);
        }
        // 0 for the times leaves the period to the server.
        return this.api.getEpg(String.valueOf(id), 0L, 0L, 0).map(response -> {
            List<Epg> list = Collections.emptyList();
            // The loop goes on after a match, so if the response lists the channel twice the last
            // list wins; with no match the channel gets an empty list.
            for (EpgList epgList : response.getItems()) {
                if (epgList.getChannelId() == id) {
                    list = epgList.getChannelPrograms();
                }
            }
            // The map is reread here rather than reusing cached, and copied before the put. A map
            // already handed to a reader is never changed, and entries stored by other requests
            // since this call began are kept; if the holder was cleared meanwhile, a fresh map
            // starts.
            Map<Integer, List<Epg>> store = this.epgStoreHolder.value;
            Map<Integer, List<Epg>> updated = store == null ? new HashMap<>() : new HashMap<>(store);
            updated.put(id, list);
            this.epgStoreHolder.value = updated;
            return list;
        });
    }

    @Override
    public Single<EpgResponse> loadEpgPrograms(List<Integer> channelIds) {
        // Joins the ids with commas, e.g. [3, 7, 12] becomes "3,7,12". The result is neither read
        // from nor written to the programme cache.
        StringBuilder ids = new StringBuilder();
        for (Integer channelId : channelIds) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(channelId);
        }
        return this.api.getEpg(ids.toString(), 0L, 0L, 0);
    }

    @Override
    public Single<Epg> getEpgByTime(int id, Long time) {
        // A null time means now. The match is half-open: for a programme from 10:00 to 11:00,
        // 10:00 finds it and 11:00 finds the next programme or the placeholder.
        long at = time == null ? System.currentTimeMillis() : time;
        return getEpgList(id).map(programs -> {
            Epg found = findAt(programs, at);
            // Where the schedule has a gap, a placeholder covers the hour around the time.
            return found != null ? found : placeholder(id, at);
        });
    }

    /** The placeholder that stands for a channel's programme where it has none: the hour from the time. */
    public static Epg placeholder(int channelId, long at) {
        // The placeholder runs from the given time to one hour (3600000 ms) later.
        return Epg.Companion.generateFakeEpg(new Date(at), new Date(at + 3600000L), channelId, new AgeLevel(0, 0, ""), "");
    }

    private static Epg findAt(List<Epg> programs, long at) {
        for (Epg epg : programs) {
            // Programmes are checked in list order and the first that covers the time wins, so
            // overlaps resolve to the earlier entry; a gap or an empty list yields null.
            if (epg.getStartTime().getTime() <= at && at < epg.getEndTime().getTime()) {
                return epg;
            }
        }
        return null;
    }

    @Override
    public Single<Epg> getCurrentEpg(int id) {
        // Goes through getEpgByTime with the current time, so a gap gives a placeholder instead of
        // an empty result.
        return getEpgByTime(id, null);
    }

    @Override
    public Single<Optional<Epg>> getEpgResult(int id) {
        // Unlike getCurrentEpg, a gap here gives an empty Optional rather than a placeholder.
        return getEpgList(id).map(programs -> RxUtils.toOptional(findAt(programs, System.currentTimeMillis())));
    }

    @Override
    public Single<Optional<EpgData>> getEpgData(int id) {
        return getEpgResult(id).flatMap(epg -> {
            // When nothing is on air, the dictionary is not requested at all.
            if (epg.valueOrNull() == null) {
                return Single.just(RxUtils.<EpgData>toOptional(null));
            }
            // The genre is null when the dictionary has no genre with the programme's genre id.
            return getTvDictionary().map(dictionary -> RxUtils.toOptional(new EpgData(epg.get(), findGenre(dictionary, epg.get().getGenre()), false)));
        });
    }

    private static EpgGenre findGenre(TvDictionary dictionary, int genreId) {
        for (EpgGenre genre : dictionary.getEpgGenres()) {
            if (genre.getId() == genreId) {
                return genre;
            }
        }
        return null;
    }

    @Override
    public Single<TvDictionary> getTvDictionary() {
        TvDictionary cached = this.dictionaryStoreHolder.value;
        if (cached != null) {
            return Single.just(cached);
        }
        // Only a successful response is cached; an error passes through, and the next call tries
        // the server again.
        return this.api.getTvDictionary().doOnSuccess(dictionary -> this.dictionaryStoreHolder.value = dictionary);
    }

    @Override
    public Single<List<EpgGenre>> getEpgGenres() {
        return getTvDictionary().map(TvDictionary::getEpgGenres);
    }

    @Override
    public Single<List<ChannelEpgPair>> getChannelEpgPairs(boolean forceRefresh, boolean applyFilter) {
        // Programmes for the pairs come from one bulk request, not from the per-channel cache that
        // getEpgList uses, so every call makes a programme request unless the channel list is
        // empty.
        return getChannels(forceRefresh, applyFilter).flatMap(channels -> currentPrograms(channels).map(current -> {
            ArrayList<ChannelEpgPair> pairs = new ArrayList<>();
            for (Channel channel : channels) {
                // Pairs follow the order of the channel list, and a channel with nothing on air
                // now gets a null programme.
                pairs.add(new ChannelEpgPair(channel, current.get(channel.getId())));
            }
            return pairs;
        }));
    }

    @Override
    public Single<List<ChannelEpgAndEpgGenre>> getChannelEpgAndGenres(boolean forceRefresh, boolean applyFilter) {
        // zip subscribes to both sources and emits only when both succeed; an error from either
        // fails the result.
        return Single.zip(getChannelEpgPairs(forceRefresh, applyFilter), getTvDictionary(), (pairs, dictionary) -> {
            ArrayList<ChannelEpgAndEpgGenre> result = new ArrayList<>();
            for (ChannelEpgPair pair : pairs) {
                // The genre is null both when the pair has no programme and when the dictionary
                // lacks its genre id.
                EpgGenre genre = pair.epg == null ? null : findGenre(dictionary, pair.epg.getGenre());
                result.add(new ChannelEpgAndEpgGenre(pair.channel, pair.epg, genre));
            }
            return result;
        });
    }

    /** The programme on air now of each channel, by channel id, in one request. */
    private Single<Map<Integer, Epg>> currentPrograms(List<Channel> channels) {
        // Returning early skips a request whose id string would be empty.
        if (channels.isEmpty()) {
            return Single.just(Collections.emptyMap());
        }
        ArrayList<Integer> ids = new ArrayList<>();
        for (Channel channel : channels) {
            ids.add(channel.getId());
        }
        return loadEpgPrograms(ids).map(response -> {
            long now = System.currentTimeMillis();
            HashMap<Integer, Epg> current = new HashMap<>();
            for (EpgList epgList : response.getItems()) {
                Epg epg = findAt(epgList.getChannelPrograms(), now);
                if (epg != null) {
                    // A channel missing from the response or with nothing on air is left out of
                    // the map, and a channel listed twice keeps the later match.
                    current.put(epgList.getChannelId(), epg);
                }
            }
            return current;
        });
    }

    @Override
    public Observable<ChannelEpgDataPair> observeChannelEpgData() {
        // A PublishSubject keeps nothing, so an observer sees only pairs saved after it
        // subscribes.
        return this.channelEpgDataSubject;
    }

    @Override
    public void saveChannelEpgData(ChannelEpgDataPair data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.channelEpgDataSubject.onNext(data);
    }

    @Override
    public void refresh() {
        // Only the in-memory values are dropped; nothing is fetched until the next read of each
        // kind.
        this.channelsStoreHolder.clear();
        this.epgStoreHolder.clear();
        this.dictionaryStoreHolder.clear();
    }
}
