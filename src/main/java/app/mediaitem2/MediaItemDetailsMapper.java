/*
 * Mapping steps of the media item details loading chain, bound to a presenter and chosen by kind.
 * Kind 0 pairs a PresenterState with a result from the channel API, or with TRUE once the
 * presenter's isFavoriteChecked is set. Kind 1 adds the parent series info to an episode's
 * details; kind 2 switches the presenter to the first episode of a list and loads it; any other
 * kind loads the media view for given full info. Kind 2 chains into kind 3, so a season ends up
 * loading its first episode's view.
 */
package app.mediaitem2;

import app.api.ChannelApi;

import app.ui.callbacks.ResultMapper;

import mediaitem.MediaItemDetails;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleFlatMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.EpisodeList;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

/**
* Mapping functions of {@link MediaItemDetailsPresenter}; {@code kind} selects the mapping.
*/
public final class MediaItemDetailsMapper implements Function {
    /**
     * Selects the mapping; the input object must be of the type that mapping casts to.
     */
    public final int kind;
    public final MediaItemDetailsPresenter presenter;

    public MediaItemDetailsMapper(MediaItemDetailsPresenter mediaItemDetailsPresenter, int n) {
        this.kind = n;
        this.presenter = mediaItemDetailsPresenter;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                MediaItemDetailsPresenter.PresenterState presenterState = (MediaItemDetailsPresenter.PresenterState) object;
                Observable result;
                if (!mediaItemDetailsPresenter.isFavoriteChecked) {
                    ChannelApi contentInteractor = mediaItemDetailsPresenter.contentInteractor;
                    MediaItemDetails mediaItemData = presenterState.itemWrapper;
                    // Zero is sent when the details, their full info or the age level is missing.
                    int ageLevelId = 0;
                    if (mediaItemData != null) {
                        MediaItemFullInfo info = mediaItemData.getMediaItemFullInfo();
                        if (info != null) {
                            AgeLevel ageLevel = info.getAgeLevel();
                            if (ageLevel != null) {
                                ageLevelId = ageLevel.getId();
                            }
                        }
                    }
                    Observable pinCode = ChannelApi.DefaultImpls.getChannels(contentInteractor, R.id.pinCodeContainer, ageLevelId, null, true, null,
                            null, 52, null);
                    ResultMapper resultMapper = new ResultMapper(mediaItemDetailsPresenter, presenterState);
                    // take(1) keeps only the first mapped result and then completes.
                    result = new ObservableMap<>(pinCode, resultMapper).take(1L);
                } else {
                    // Already checked: the state is emitted at once paired with TRUE, with no API
                    // call.
                    Boolean value = Boolean.TRUE;
                    Pair pair = new Pair<>(presenterState, value);
                    result = new ObservableJust<>(pair);
                }
                return result;
            }
            case 1: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                MediaItemDetails mediaItemDetails = (MediaItemDetails) object;
                MediaItemType type = mediaItemDetails.getMediaItemFullInfo().getType();
                MediaItemFullInfo seriesInfo = null;
                if (type == MediaItemType.EPISODE) {
                    Integer seriesId = mediaItemDetails.getMediaItemFullInfo().getSeriesId();
                    if (seriesId != null) {
                        // blockingGet waits on the calling thread for the series; a failure there
                        // is thrown out of apply and fails the chain.
                        seriesInfo = (MediaItemFullInfo) mediaItemDetailsPresenter.mediaItemRepository.getMediaItem(seriesId.intValue()).blockingGet();
                    }
                }
                // A new details object is built with the same info, media view and seasons, plus
                // the series info, which stays null for non-episodes and for episodes without a
                // series id.
                return new MediaItemDetails(mediaItemDetails.getMediaItemFullInfo(), mediaItemDetails.getMediaView(), mediaItemDetails.getSeasons(), seriesInfo);
            }
            case 2: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                EpisodeList episodes = (EpisodeList) object;
                // first throws NoSuchElementException on an empty episode list; the id is also
                // written into presenter.mediaItemId, so later steps see the episode rather than
                // the season.
                int episodeId = mediaItemDetailsPresenter.mediaItemId = CollectionsKt.first(episodes.getItems()).getId();
                Single single = mediaItemDetailsPresenter.mediaItemRepository.getMediaItem(episodeId);
                MediaItemDetailsMapper mapper = new MediaItemDetailsMapper(mediaItemDetailsPresenter, 3);
                return new SingleFlatMap<>(single, mapper);
            }
            default: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                MediaItemFullInfo info = (MediaItemFullInfo) object;
                return mediaItemDetailsPresenter.loadMediaViewWithSeasons(info);
            }
        }
    }
}
