/*
 * Moxy view state for PlayerScreenView. Each method wraps its call and arguments in a ViewCommand
 * and lets viewCommands apply the command's strategy to the replay queue through beforeApply. It
 * then forwards the call to every attached view and calls afterApply. When no view is attached,
 * the method returns right after beforeApply. The command then waits in the queue, unless its
 * strategy kept it out, and reaches a view once one attaches. Each inner command class carries the
 * call's arguments, a tag and a strategy, and its apply replays the same call on one view.
 */
package app.mediaitemdetails;

import java.util.List;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ScreenAnalyticData.ScreenData;
import app.ui.item.UiItem;
import app.mediaitem.ui.SeasonAndSeriesPosition;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

public class PlayerScreenViewState extends MvpViewState<PlayerScreenView> implements PlayerScreenView {
    /**
     * Queued with AddToEndSingleStrategy, so a newer seasons update drops the older one. A view
     * attaching later sees only the latest list and selection.
     */
    @Override
    public void updateSeasonsAndEpisodes(List<SeasonWithEpisodes> seasons, SeasonAndSeriesPosition selectedSeasonAndSeries) {
        UpdateSeasonsAndEpisodesCommand command = new UpdateSeasonsAndEpisodesCommand(seasons, selectedSeasonAndSeries);
        // beforeApply has to run ahead of the early return. Otherwise a call made while no view is
        // attached would never be replayed.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped. A one-execution command is therefore not
        // removed yet and stays for the next attach.
        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.updateSeasonsAndEpisodes(seasons, selectedSeasonAndSeries);
        }

        // afterApply lets the strategy update the queue after delivery; for example, one-execution
        // commands are removed here.
        viewCommands.afterApply(command);
    }

    /**
     * EnterFullscreenCommand shares FULLSCREEN_TAG with the exit and show-controls commands. For
     * example, enterFullscreen followed by exitFullscreen leaves only ExitFullscreenCommand
     * queued, so a view attached later just exits fullscreen.
     */
    @Override
    public void enterFullscreen() {
        EnterFullscreenCommand command = new EnterFullscreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.enterFullscreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the FAVORITE tag with hideFavoriteButton; whichever of the two ran last is the one
     * replayed to a new view.
     */
    @Override
    public void showFavoriteButton() {
        ShowFavoriteButtonCommand command = new ShowFavoriteButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.showFavoriteButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Repeated selections keep only the newest position for replay.
     */
    @Override
    public void selectSeasonAndSeries(SeasonAndSeriesPosition seasonAndSeries) {
        SelectSeasonAndSeriesCommand command = new SelectSeasonAndSeriesCommand(seasonAndSeries);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.selectSeasonAndSeries(seasonAndSeries);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces any queued enterFullscreen or showFullscreenControls command, since all three use
     * FULLSCREEN_TAG.
     */
    @Override
    public void exitFullscreen() {
        ExitFullscreenCommand command = new ExitFullscreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.exitFullscreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: if called with no view, the focus request is delivered once to the next view
     * that attaches, then dropped.
     */
    @Override
    public void requestFocusPurchaseButton() {
        RequestFocusPurchaseButtonCommand command = new RequestFocusPurchaseButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.requestFocusPurchaseButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the most recent rating text resource id is kept for views that attach later.
     */
    @Override
    public void setRatingButtonText(int ratingTextResId) {
        SetRatingButtonTextCommand command = new SetRatingButtonTextCommand(ratingTextResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.setRatingButtonText(ratingTextResId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, so the removal reaches a view once and is not repeated on later re-attaches.
     */
    @Override
    public void removePlayerView() {
        RemovePlayerViewCommand command = new RemovePlayerViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.removePlayerView();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Implements the AnalyticsView method. Each call is queued separately and delivered once.
     */
    @Override
    public void showAnalyticData(ScreenData analyticsData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(analyticsData);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.showAnalyticData(analyticsData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy keeps the error out of the queue. With no view attached the message is simply
     * not shown, and it is never replayed.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four arguments are captured in the command, so a deferred replay passes the same values;
     * it is delivered once.
     */
    @Override
    public void reattachPlayerFragment(int analyticId, MediaItemFullInfo mediaItem, Asset asset, String shortDescriptionLink) {
        ReattachPlayerFragmentCommand command =
                new ReattachPlayerFragmentCommand(analyticId, mediaItem, asset, shortDescriptionLink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.reattachPlayerFragment(analyticId, mediaItem, asset, shortDescriptionLink);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution commands are not merged: two calls before a view attaches are both queued and
     * replayed in order, each with its own media item.
     */
    @Override
    public void updateFullscreenPurchaseButton(MediaItemFullInfo mediaItem) {
        UpdateFullscreenPurchaseButtonCommand command = new UpdateFullscreenPurchaseButtonCommand(mediaItem);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PlayerScreenView view : views) {
            view.updateFullscreenPurchaseButton(mediaItem);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tagged MODEL: a newer list replaces the queued one, and the command stays after delivery, so
     * a re-attached view gets the latest models again.
     */
    @Override
    public void setModelItems(List<UiItem> models) {
        SetModelItemsCommand command = new SetModelItemsCommand(models);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.setModelItems(models);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each focus data object gets its own queued command and is sent once.
     */
    @Override
    public void sendBlockFocusData(BlockFocusRequestData blockFocusData) {
        SendBlockFocusDataCommand command = new SendBlockFocusDataCommand(blockFocusData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.sendBlockFocusData(blockFocusData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hiding after showing leaves only the hide command under the FAVORITE tag for replay.
     */
    @Override
    public void hideFavoriteButton() {
        HideFavoriteButtonCommand command = new HideFavoriteButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.hideFavoriteButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also uses FULLSCREEN_TAG, so showing controls replaces a queued enterFullscreen. A view
     * attaching afterwards gets showFullscreenControls but not enterFullscreen.
     */
    @Override
    public void showFullscreenControls() {
        ShowFullscreenControlsCommand command = new ShowFullscreenControlsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.showFullscreenControls();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A pending seek-and-pause is applied once to the next attached view and then removed.
     */
    @Override
    public void seekToStartAndPause() {
        SeekToStartAndPauseCommand command = new SeekToStartAndPauseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.seekToStartAndPause();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The image path travels inside the command, so a deferred delivery uses the path from the
     * original call.
     */
    @Override
    public void showPlaceHolder(String imagePath) {
        ShowPlaceHolderCommand command = new ShowPlaceHolderCommand(imagePath);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.showPlaceHolder(imagePath);
        }

        viewCommands.afterApply(command);
    }

    /**
     * From AnalyticsView; it carries no arguments and is delivered once.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlayerScreenView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No fields, so every instance replays the same call.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<PlayerScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Named sendOpenScreenAnalytic, but apply calls showAnalyticData with the captured screen
     * data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<PlayerScreenView> {
        public final ScreenData analyticsData;

        public SendOpenScreenAnalyticCommand(ScreenData analyticsData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsData = analyticsData;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.showAnalyticData(analyticsData);
        }
    }

    /**
     * apply hands the view the same focus data object that was passed in.
     */
    public class SendBlockFocusDataCommand extends ViewCommand<PlayerScreenView> {
        public final BlockFocusRequestData blockFocusData;

        public SendBlockFocusDataCommand(BlockFocusRequestData blockFocusData) {
            super("sendBlockFocusData", OneExecutionStateStrategy.class);
            this.blockFocusData = blockFocusData;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.sendBlockFocusData(blockFocusData);
        }
    }

    public class ShowPlaceHolderCommand extends ViewCommand<PlayerScreenView> {
        public final String imagePath;

        public ShowPlaceHolderCommand(String imagePath) {
            super("showPlaceHolder", OneExecutionStateStrategy.class);
            this.imagePath = imagePath;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.showPlaceHolder(imagePath);
        }
    }

    /**
     * Stores all four reattach arguments as final fields so the replay matches the original call.
     */
    public class ReattachPlayerFragmentCommand extends ViewCommand<PlayerScreenView> {
        public final int analyticId;
        public final MediaItemFullInfo mediaItem;
        public final Asset asset;
        public final String shortDescriptionLink;

        public ReattachPlayerFragmentCommand(int analyticId, MediaItemFullInfo mediaItem, Asset asset, String shortDescriptionLink) {
            super("reattachPlayerFragment", OneExecutionStateStrategy.class);
            this.analyticId = analyticId;
            this.mediaItem = mediaItem;
            this.asset = asset;
            this.shortDescriptionLink = shortDescriptionLink;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.reattachPlayerFragment(analyticId, mediaItem, asset, shortDescriptionLink);
        }
    }

    /**
     * Its tag text, selectedSeasonAndSeries, differs from the method name. AddToEndSingleStrategy
     * matches earlier commands by type, not by this text.
     */
    public class SelectSeasonAndSeriesCommand extends ViewCommand<PlayerScreenView> {
        public final SeasonAndSeriesPosition seasonAndSeries;

        public SelectSeasonAndSeriesCommand(SeasonAndSeriesPosition seasonAndSeries) {
            super("selectedSeasonAndSeries", AddToEndSingleStrategy.class);
            this.seasonAndSeries = seasonAndSeries;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.selectSeasonAndSeries(seasonAndSeries);
        }
    }

    public class RequestFocusPurchaseButtonCommand extends ViewCommand<PlayerScreenView> {
        public RequestFocusPurchaseButtonCommand() {
            super("requestFocusPurchaseButton", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.requestFocusPurchaseButton();
        }
    }

    /**
     * Carries the media item for a later updateFullscreenPurchaseButton replay.
     */
    public class UpdateFullscreenPurchaseButtonCommand extends ViewCommand<PlayerScreenView> {

        public final MediaItemFullInfo mediaItem;

        public UpdateFullscreenPurchaseButtonCommand(MediaItemFullInfo mediaItem) {
            super("updateFullscreenPurchaseButton", OneExecutionStateStrategy.class);
            this.mediaItem = mediaItem;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.updateFullscreenPurchaseButton(mediaItem);
        }
    }

    public class RemovePlayerViewCommand extends ViewCommand<PlayerScreenView> {
        public RemovePlayerViewCommand() {
            super("removePlayerView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.removePlayerView();
        }
    }

    public class SeekToStartAndPauseCommand extends ViewCommand<PlayerScreenView> {
        public SeekToStartAndPauseCommand() {
            super("seekToStartAndPause", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.seekToStartAndPause();
        }
    }

    /**
     * Uses FULLSCREEN_TAG as its tag, so AddToEndSingleTagStrategy can swap it for
     * ExitFullscreenCommand or ShowFullscreenControlsCommand.
     */
    public class EnterFullscreenCommand extends ViewCommand<PlayerScreenView> {
        public EnterFullscreenCommand() {
            super(FULLSCREEN_TAG, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.enterFullscreen();
        }
    }

    /**
     * Same tag as the enter and exit commands; the newest of the three wins.
     */
    public class ShowFullscreenControlsCommand
            extends ViewCommand<PlayerScreenView> {

        public ShowFullscreenControlsCommand() {
            super(FULLSCREEN_TAG, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.showFullscreenControls();
        }
    }

    public class ExitFullscreenCommand extends ViewCommand<PlayerScreenView> {
        public ExitFullscreenCommand() {
            super(FULLSCREEN_TAG, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.exitFullscreen();
        }
    }

    /**
     * The tag text setRaringButtonText is only a label here; the strategy matches on command type.
     */
    public class SetRatingButtonTextCommand extends ViewCommand<PlayerScreenView> {

        public final int ratingTextResId;

        public SetRatingButtonTextCommand(int ratingTextResId) {
            super("setRaringButtonText", AddToEndSingleStrategy.class);
            this.ratingTextResId = ratingTextResId;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.setRatingButtonText(ratingTextResId);
        }
    }

    /**
     * Keeps the season list and the selected position together, so one replay restores both.
     */
    public class UpdateSeasonsAndEpisodesCommand extends ViewCommand<PlayerScreenView> {
        public final List<SeasonWithEpisodes> seasons;
        public final SeasonAndSeriesPosition selectedSeasonAndSeries;

        public UpdateSeasonsAndEpisodesCommand(List<SeasonWithEpisodes> seasons, SeasonAndSeriesPosition selectedSeasonAndSeries) {
            super("updateSeasonsAndEpisodes", AddToEndSingleStrategy.class);
            this.seasons = seasons;
            this.selectedSeasonAndSeries = selectedSeasonAndSeries;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.updateSeasonsAndEpisodes(seasons, selectedSeasonAndSeries);
        }
    }

    /**
     * Built on every showError call, although SkipStrategy never stores it.
     */
    public class ShowErrorCommand extends ViewCommand<PlayerScreenView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.showError(message);
        }
    }

    /**
     * Paired with HideFavoriteButtonCommand through the FAVORITE tag.
     */
    public class ShowFavoriteButtonCommand extends ViewCommand<PlayerScreenView> {
        public ShowFavoriteButtonCommand() {
            super(FAVORITE, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.showFavoriteButton();
        }
    }

    public class HideFavoriteButtonCommand
            extends ViewCommand<PlayerScreenView> {

        public HideFavoriteButtonCommand() {
            super(FAVORITE, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.hideFavoriteButton();
        }
    }

    /**
     * Under the MODEL tag only the newest model list remains queued.
     */
    public class SetModelItemsCommand extends ViewCommand<PlayerScreenView> {

        public final List<UiItem> models;

        public SetModelItemsCommand(List<UiItem> models) {
            super(MODEL, AddToEndSingleTagStrategy.class);
            this.models = models;
        }

        @Override
        public void apply(PlayerScreenView view) {
            view.setModelItems(models);
        }
    }
}
