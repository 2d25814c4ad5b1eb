/*
 * Builds the loading pipeline of the media item details screen as RxJava functions bound to a
 * presenter and an item id. Kind 2 or above fetches the item's full info; kind 1 routes that info,
 * sending a season to its episode list and anything else to loadMediaViewWithSeasons. Kind 0 turns
 * loaded MediaItemDetails into a fresh PresenterState, loading seasons with episodes for
 * series-like items.
 */
package app.mediaitem2;

import app.cache.ChainFunction;

import mediaitem.MediaItemDetails;

import errors.WhenBranchException;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import app.rx.maybe.MaybeToSingle;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.karaoke3.ItemPredicate;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import app.startup2.ResponseMapper;

import timber.log.Timber;

/**
* Loading functions of {@link MediaItemDetailsPresenter} for one media item id; {@code kind} selects the function.
*/
public final class FullInfoMapper implements Function {
    /**
     * 0 maps details to state, 1 picks the loading path from full info, any other value fetches
     * the item; the input object's type must match the kind or the cast fails.
     */
    public final int kind;
    public final MediaItemDetailsPresenter presenter;
    /**
     * Item id captured at construction; kind 0 uses it only in its log message.
     */
    public final int mediaItemId;

    public FullInfoMapper(MediaItemDetailsPresenter mediaItemDetailsPresenter, int n, int n2) {
        this.kind = n2;
        this.presenter = mediaItemDetailsPresenter;
        this.mediaItemId = n;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int id = this.mediaItemId;
                MediaItemDetails mediaItemData = (MediaItemDetails) object;
                MediaItemDetailsPresenter.PresenterState presenterState = new MediaItemDetailsPresenter.PresenterState();
                MediaItemType type = mediaItemData.getMediaItemFullInfo().getType();
                // A missing type is logged at debug level and treated as FILM, so such items never
                // reach the series branch.
                if (type == null) {
                    Timber.Forest.d("MediaItem (id=" + id + ") has null type field!!!");
                    type = MediaItemType.FILM;
                }
                Single result;
                switch (type) {
                    // Films need no further loading: the state gets the details, the full info and
                    // the first available preview asset, and is emitted at once.
                    case FILM:
                        presenterState.itemWrapper = mediaItemData;
                        presenterState.mediaItemInfo = mediaItemData.getMediaItemFullInfo();
                        presenterState.asset = mediaItemData.getMediaItemFullInfo().getFirstAvailablePreviewAsset();
                        result = new SingleJust<>(presenterState);
                        break;
                    case SERIES:
                    case EPISODE:
                    case SEASON: {
                        // The first parent id, if any, is taken as the parent season; null or
                        // empty parent ids leave it null.
                        List<Integer> parentIds = mediaItemData.getMediaItemFullInfo().getParentIds();
                        Integer seasonOrderNumber = null;
                        Integer parentId;
                        if (parentIds == null) {
                            parentId = null;
                        } else {
                            parentId = CollectionsKt.firstOrNull(parentIds);
                        }
                        SeasonList seasonList = mediaItemData.getSeasons();
                        List seasons;
                        if (seasonList == null) {
                            seasons = null;
                        } else {
                            seasons = seasonList.getItems();
                        }
                        // A missing season list or items list becomes the empty list, so the
                        // isEmpty check below cannot hit null.
                        if (seasons == null) {
                            seasons = EmptyList.INSTANCE;
                        }
                        // the order number of the parent season is looked up but not used further
                        if (parentId != null) {
                            parentId.intValue();
                            Iterator iterator = seasons.iterator();
                            Object item;
                            // Linear search for the first season whose id equals parentId; item
                            // ends null when none matches. With parentIds [12, 7] and seasons with
                            // ids 5 and 12, the loop stops at the second season and its order
                            // number is read.
                            do {
                                if (!iterator.hasNext()) {
                                    item = null;
                                    break;
                                }
                                item = iterator.next();
                            } while (((Season) item).getId() != parentId.intValue());
                            Season season = (Season) item;
                            if (season != null) {
                                seasonOrderNumber = season.getOrderNumber();
                            }
                            if (seasonOrderNumber != null) {
                                seasonOrderNumber.intValue();
                            }
                        }
                        MediaItemFullInfo info = mediaItemData.getMediaItemFullInfo();
                        presenterState.mediaItemInfo = info;
                        presenterState.itemWrapper = mediaItemData;
                        // A series-like item with seasons loads their episodes; without seasons
                        // the state is emitted as it stands.
                        if (!seasons.isEmpty()) {
                            Single seasonEpisodes = mediaItemDetailsPresenter.mediaItemRepository.getSeasonsWithEpisodes(seasons);
                            // Results failing ItemPredicate.isNotEmptyList complete the Maybe
                            // empty, and MaybeToSingle then substitutes the empty list, so
                            // ChainFunction always receives a value.
                            MaybeFilterSingle filtered = new MaybeFilterSingle<>(seasonEpisodes, ItemPredicate.isNotEmptyList);
                            MaybeToSingle withDefault = new MaybeToSingle<>(filtered, EmptyList.INSTANCE);
                            ChainFunction chainFunction = new ChainFunction(mediaItemDetailsPresenter, presenterState);
                            // The season fetch and ChainFunction are subscribed on the presenter's
                            // io scheduler.
                            Single loaded = new SingleFlatMap<>(withDefault, chainFunction).subscribeOn(mediaItemDetailsPresenter.schedulers.io());
                            SeasonsLoadCallback callback = new SeasonsLoadCallback(mediaItemDetailsPresenter, 3);
                            // Errors are handed to SeasonsLoadCallback for a fallback Single; a
                            // success goes to MediaItemDetailsConsumer kind 3 before
                            // ResponseMapper maps it with the state.
                            Single resumed = new SingleResumeNext<>(loaded, callback).doOnSuccess(new MediaItemDetailsConsumer(mediaItemDetailsPresenter, 3));
                            ResponseMapper responseMapper = new ResponseMapper(presenterState);
                            result = new SingleFlatMap<>(resumed, responseMapper);
                            break;
                        }
                        result = new SingleJust<>(presenterState);
                        break;
                    }
                    default:
                        // Only reached for a type outside the four listed, since null was replaced
                        // by FILM above.
                        throw new WhenBranchException(2);
                }
                return result;
            }
            case 1: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int id = this.mediaItemId;
                MediaItemFullInfo info = (MediaItemFullInfo) object;
                Single result;
                // For a season, its episodes are fetched by the captured id with a false flag, and
                // MediaItemDetailsMapper kind 2 loads the first episode in its place.
                if (info.getType() == MediaItemType.SEASON) {
                    Single episodes = mediaItemDetailsPresenter.mediaItemRepository.getEpisodes(id, false);
                    MediaItemDetailsMapper mapper = new MediaItemDetailsMapper(mediaItemDetailsPresenter, 2);
                    result = new SingleFlatMap<>(episodes, mapper);
                } else {
                    result = mediaItemDetailsPresenter.loadMediaViewWithSeasons(info);
                }
                return result;
            }
            default: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int id = this.mediaItemId;
                // The input is ignored; only the captured id is fetched.
                return mediaItemDetailsPresenter.mediaItemRepository.getMediaItem(id);
            }
        }
    }
}
