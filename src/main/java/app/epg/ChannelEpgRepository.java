package app.epg;

import java.util.List;

import app.util4.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.EpgResponse;
import ru.rt.video.app.networkdata.data.TvDictionary;

/**
 * Read access to channels, EPG and genres, plus refresh and save of the combined channel/EPG data.
 */
public interface ChannelEpgRepository {

    // Default-argument bridges: a set mask bit means the matching flag was omitted and is false.
    public static final class ChannelEpgRepositoryDefaults {
        /**
         * Mask bits follow parameter position: id is bit 1, forceRefresh bit 2, applyFilter bit 4.
         * id is always used as passed, and obj is ignored. For example, mask 6 makes both flags
         * false.
         */
        public static Single getChannelResult$default(ChannelEpgRepository channelEpgRepository, int id, boolean forceRefresh, boolean applyFilter, int mask, Object obj) {
            if ((mask & 2) != 0) {
                forceRefresh = false;
            }
            if ((mask & 4) != 0) {
                applyFilter = false;
            }
            return channelEpgRepository.getChannelResult(id, forceRefresh, applyFilter);
        }

        /**
         * With no id parameter, forceRefresh is bit 1 and applyFilter bit 2. Mask 3 makes both
         * false.
         */
        public static Single getChannels$default(ChannelEpgRepository channelEpgRepository, boolean forceRefresh, boolean applyFilter, int mask, Object obj) {
            if ((mask & 1) != 0) {
                forceRefresh = false;
            }
            if ((mask & 2) != 0) {
                applyFilter = false;
            }
            return channelEpgRepository.getChannels(forceRefresh, applyFilter);
        }
    }

    Single<Channel> getChannel(int id);

    Single<Optional<Channel>> getChannelResult(int id, boolean forceRefresh, boolean applyFilter);

    Single<Channel> getChannelByNumber(int id);

    Single<List<ChannelEpgAndEpgGenre>> getChannelEpgAndGenres(boolean forceRefresh, boolean applyFilter);

    Single<List<ChannelEpgPair>> getChannelEpgPairs(boolean forceRefresh, boolean applyFilter);

    Single<List<Channel>> getChannels(boolean forceRefresh, boolean applyFilter);

    Single<Epg> getCurrentEpg(int id);

    Single<List<Epg>> getEpgList(int id);

    Single<List<EpgGenre>> getEpgGenres();

    Single<TvDictionary> getTvDictionary();

    Observable<ChannelEpgDataPair> observeChannelEpgData();

    void refresh();

    void saveChannelEpgData(ChannelEpgDataPair data);

    Single<Epg> getEpgByTime(int id, Long time);

    Single<Optional<EpgData>> getEpgData(int id);

    Single<Optional<Epg>> getEpgResult(int id);

    /** The programmes of the given channels, one list per channel, as the server sends them. */
    Single<EpgResponse> loadEpgPrograms(List<Integer> channelIds);

    /** The programme with the id, from every channel's programmes (no channel ids: all channels); fails when none has it. */
    default Single<Epg> getEpg(int epgId) {
        return loadEpgPrograms(java.util.Collections.emptyList()).map(response -> {
            for (ru.rt.video.app.networkdata.data.EpgList epgList : response.getItems()) {
                for (Epg epg : epgList.getChannelPrograms()) {
                    if (epg.getId() == epgId) {
                        return epg;
                    }
                }
            }
            throw new java.util.NoSuchElementException("No programme with id " + epgId);
        });
    }

    /**
     * The programme a Program link names: the one with the original id (and, when startTime is not -1, that
     * start time) among every channel's programmes; fails when none has it.
     */
    default Single<Epg> getEpgByOriginalId(int originalId, long startTime) {
        return loadEpgPrograms(java.util.Collections.emptyList()).map(response -> {
            for (ru.rt.video.app.networkdata.data.EpgList epgList : response.getItems()) {
                for (Epg epg : epgList.getChannelPrograms()) {
                    if (epg.getOriginalId() == originalId && (startTime == -1L || epg.getStartTime().getTime() == startTime)) {
                        return epg;
                    }
                }
            }
            throw new java.util.NoSuchElementException("No programme with original id " + originalId);
        });
    }
}
