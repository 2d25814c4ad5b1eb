/*
 * Declares the commands a media item screen accepts from its presenter. Each command carries a
 * Moxy strategy that decides whether the view state keeps it and replays it to a view that
 * attaches later. One-shot actions such as closing, opening selectors, purchase errors and
 * subtitle changes run once and are then dropped. Episode neighbours, full info and the see-also
 * row are kept, so a recreated view receives their latest values. Progress and analytics commands
 * come from the two extended interfaces.
 */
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
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

public interface MediaItemView extends ProgressView, AnalyticsView {

    /**
     * A newer call replaces the kept one, so a reattached view gets only the current previous and
     * next episodes, not every earlier pair.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePrevAndNextEpisodes(Episode prevEpisode, Episode nextEpisode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void savePositionAndShowPlayerErrorFragment(PlaybackException e);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideRecommendation();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onClickSeasonsAndEpisodesAction();

    /**
     * Shares its tag with clearSeeAlsoRow, so only whichever of the two ran last is kept: after a
     * clear, a reattached view does not get the old row back.
     */
    @StateStrategyType(tag = "SEE_ALSO_ROW_TAG", value = AddToEndSingleTagStrategy.class)
    void showSeeAlsoRow(MediaBlock relatedMedia);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onChangeSubtitleAction(String name);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startAgeLevelCount();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onVisibleSubtitles(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSeasonsAndEpisodesSelector(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPurchaseError();

    /**
     * Info, progress and metadata travel in one command, so they are always replayed together as
     * the latest set.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateMediaItemFullInfo(MediaItemFullInfo media, int progress, MediaMetaData metaData);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    /**
     * Skipped commands are never stored, so a view that is not attached when this is sent never
     * sees the code; the no-argument showError instead waits for a view and runs once.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(int errorCode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMediaItemDetailsInFullScreen(MediaItemFullInfo mediaItem);

    @StateStrategyType(tag = "SEE_ALSO_ROW_TAG", value = AddToEndSingleTagStrategy.class)
    void clearSeeAlsoRow();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideSubtitles();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void changeSubtitles(String name);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSubtitles();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRecommendation(String actionBlockName, MediaView mediaView);

    /** A player event trigger fired; views with nothing to show for it ignore it. */
    @StateStrategyType(OneExecutionStateStrategy.class)
    default void onEventTriggered() {}
}
