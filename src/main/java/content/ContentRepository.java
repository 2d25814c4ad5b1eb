/*
 * Declares each load as an RxJava Single, which emits one response or fails. The two default
 * methods are built only from the abstract ones, so an implementation supplies just the abstract
 * calls. loadSeasons chains getSeasons into getSeasonsWithEpisodes, so episodes are requested only
 * after the season list has arrived.
 */
package content;

import java.util.List;

import io.reactivex.Single;

import mediaitem.MediaItemDetails;

import ru.rt.video.app.networkdata.data.CollectionDictionariesResponse;
import ru.rt.video.app.networkdata.data.CollectionResponse;
import ru.rt.video.app.networkdata.data.EpisodeList;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemList;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Playlist;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.SortDir;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

/**
 * Media items, their seasons and episodes, collections and media views, as the screens load them.
 */
public interface ContentRepository {
    Single<EpisodeList> getEpisodes(int seasonId, boolean withMediaPositions);

    /**
     * Its SeasonList is what loadSeasons inspects before loading any episodes.
     */
    Single<SeasonList> getSeasons(int mediaItemId);

    Single<CollectionResponse> getCollection(int collectionId, int offset, int limit, String optParameters, List<Integer> ids, List<Integer> otherIds, List<String> values);

    Single<MediaItemList> getMediaItems(int offset, int limit, Integer firstId, Integer secondId, String firstFilter, String secondFilter, boolean flag, Integer thirdId, String sortField, SortDir sortDir);

    Single<NotificationResponse> exchangeContent(int currentViewId, int viewId);

    Single<MediaItemDetails> getMediaItemDetails(int mediaItemId, boolean withSeasons, int seasonsItemId);

    Single<MediaItemFullInfo> getMediaItem(int mediaItemId);

    Single<CollectionDictionariesResponse> getCollectionDictionaries(int id);

    Single<MediaView> getMediaViewForCategory(int categoryId);

    Single<MediaView> getMediaViewForItem(int itemId);

    Single<Playlist> getPlaylist();

    Single<MediaView> getMediaView(String mediaViewName, Integer id);

    /**
     * Gets the episodes for the whole list of seasons in one call. Both default methods below end
     * up here.
     */
    Single<List<SeasonWithEpisodes>> getSeasonsWithEpisodes(List<Season> seasons);

    /** The seasons with their episodes (getSeasonsWithEpisodes). */
    default Single<List<SeasonWithEpisodes>> mapSeasons(List<Season> seasons) {
        // Forwards unchanged, so overriding getSeasonsWithEpisodes also changes what this method
        // returns.
        return getSeasonsWithEpisodes(seasons);
    }

    /**
     * The seasons of a media item with their episodes; empty when the item has no seasons.
     */
    default Single<List<SeasonWithEpisodes>> loadSeasons(int mediaItemId) {
        // If getSeasons fails, the chain fails and no episodes are requested. A SeasonList with no
        // items gives the immutable Collections.emptyList() without calling
        // getSeasonsWithEpisodes. Three seasons are passed together in one getSeasonsWithEpisodes
        // call.
        return getSeasons(mediaItemId)
                .flatMap(seasonList -> seasonList.getItems().isEmpty()
                        ? Single.just(java.util.Collections.<SeasonWithEpisodes>emptyList())
                        : getSeasonsWithEpisodes(seasonList.getItems()));
    }
}
