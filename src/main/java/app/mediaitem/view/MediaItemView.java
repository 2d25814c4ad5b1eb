package app.mediaitem.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import com.google.android.exoplayer2.PlaybackException;

import player.MediaMetaData;

import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.mediaview.DortaLor;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

/**
 * Each method's strategy decides what Moxy replays when a view reattaches after recreation.
 */
public interface MediaItemView extends ProgressView, AnalyticsView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEpisodes(Episode prevEpisode, Episode nextEpisode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMediaInfo(PlaybackException e);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmptyState();

    /**
     * Shares SEE_ALSO_ROW_TAG with hideSeeAlso, so only the latest show or hide of that row is
     * kept and replayed.
     */
    @StateStrategyType(tag = "SEE_ALSO_ROW_TAG", value = AddToEndSingleTagStrategy.class)
    void showSeeAlso(DortaLor relatedMedia);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showName(String name);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRetry();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setButtonEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setPosition(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideContent();

    /**
     * AddToEndSingle keeps only the latest call, so a reattached view gets the last media item,
     * progress and metadata once.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaItem(MediaItemFullInfo media, int progress, MediaMetaData metaData);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    /**
     * SkipStrategy records nothing, so an error code sent while no view is attached is lost and
     * never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void showErrorCode(int errorCode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMediaItemInfo(MediaItemFullInfo mediaItem);

    @StateStrategyType(tag = "SEE_ALSO_ROW_TAG", value = AddToEndSingleTagStrategy.class)
    void hideSeeAlso();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDescription();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTitle(String name);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDetails();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideTrailer();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMediaView(String actionBlockName, MediaView mediaView);
}
