/*
 * Moxy view contract for the media item details screen with its player. Each method's strategy
 * decides whether the call is kept for replay to views that attach later. FULLSCREEN_TAG, FAVORITE
 * and MODEL group calls that replace each other in that replay queue.
 */
package app.mediaitemdetails;

import java.util.List;

import app.analytic.data.BlockFocusRequestData;
import app.ui.item.UiItem;
import app.mediaitem.ui.SeasonAndSeriesPosition;
import app.mvp.AnalyticsView;
import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

public interface PlayerScreenView extends MvpView, AnalyticsView {
    /**
     * Shared by enterFullscreen, exitFullscreen and showFullscreenControls. Only the last of the
     * three called stays queued for replay.
     */
    String FULLSCREEN_TAG = "FULLSCREEN_TAG";
    /**
     * Shared by showFavoriteButton and hideFavoriteButton, so a new view gets only the most recent
     * of the two.
     */
    String FAVORITE = "FAVORITE";
    /**
     * Tag for setModelItems. A newer model list replaces the queued one.
     */
    String MODEL = "MODEL";

    /**
     * Kept for replay, with a newer call of the same method replacing the older one.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateSeasonsAndEpisodes(List<SeasonWithEpisodes> seasons, SeasonAndSeriesPosition selectedSeasonAndSeries);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class,  tag = FULLSCREEN_TAG)
    void enterFullscreen();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class,  tag = FAVORITE)
    void showFavoriteButton();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void selectSeasonAndSeries(SeasonAndSeriesPosition seasonAndSeries);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class,  tag = FULLSCREEN_TAG)
    void exitFullscreen();

    /**
     * One-execution calls are held until a view receives them once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestFocusPurchaseButton();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRatingButtonText(int ratingTextResId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void removePlayerView();

    /**
     * Skipped calls are never queued: a view that is not attached at call time never sees the
     * message.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void reattachPlayerFragment(int analyticId, MediaItemFullInfo mediaItem, Asset asset, String shortDescriptionLink);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateFullscreenPurchaseButton(MediaItemFullInfo mediaItem);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = MODEL)
    void setModelItems(List<UiItem> models);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void sendBlockFocusData(BlockFocusRequestData blockFocusData);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = FAVORITE)
    void hideFavoriteButton();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = FULLSCREEN_TAG)
    void showFullscreenControls();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void seekToStartAndPause();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPlaceHolder(String imagePath);
}
