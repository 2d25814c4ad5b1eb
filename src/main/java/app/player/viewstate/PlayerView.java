/*
 * Declares the commands a player screen accepts from its presenter, each with a Moxy state
 * strategy that decides whether a call is kept for replay to a view that attaches later. Calls
 * that share a tag replace one another, so only the newest survives: the keep-screen-on pair, the
 * favourite-icon pair and the progress-indicator pair. One-shot calls such as errors, dialogs and
 * navigation are held until delivered once, and showError is never kept. A nested helper fills in
 * omitted showErrorFragment arguments before calling the view.
 */
package app.player.viewstate;

import ads.AliveAdsProvider;

import app.mvp.AnalyticsView;

import app.error3.RecoverableException;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp2.ScreenView;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.Service;

import app.ui.support.PlaybackErrorType;

/**
 * The view also extends ScreenView and AnalyticsView, so any implementing view state must relay
 * their members as well. That is why PlayerViewState carries analytics and navigation commands
 * that are not declared in this interface.
 */
public interface PlayerView extends MvpView, ScreenView, AnalyticsView {
    /**
     * Turns keep-screen-on mode on.
     */
    @StateStrategyType(tag = "KEEP_SCREEN_ON_TAG", value = AddToEndSingleTagStrategy.class)
    void showKeepScreenOn();

    /**
     * Shows toast error.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToastError(int errorMessageTextId);

    /**
     * Sets favourite state.
     */
    @StateStrategyType(tag = "FAV_ICON", value = AddToEndSingleTagStrategy.class)
    void showFavIcon(int errorMessageTextId);

    /**
     * Shows player error.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPlayerError(RecoverableException exception, PlaybackErrorType errorType);

    /**
     * Shows error fragment.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorFragment(String str, String str2);

    /**
     * AddToEndSingleStrategy drops any queued command of the same class before appending. Ticks
     * that arrive while no view is attached therefore collapse to the last one: ticks at 1000,
     * 2000 and 3000 leave only 3000 for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onTimeTick(long timeInMillis);

    /**
     * Turns keep-screen-on mode off.
     */
    @StateStrategyType(tag = "KEEP_SCREEN_ON_TAG", value = AddToEndSingleTagStrategy.class)
    void hideKeepScreenOn();

    /**
     * Show timeshift dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTimeShiftServiceDialog(Epg epg);

    /**
     * Notify about purchase error.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPurchaseError();

    /**
     * Shows that error message.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    /**
     * Only the newest pair of programme entries stays queued, so a view that attaches gets the
     * latest current and next entries rather than every earlier request.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void loadPrevAndNextDrawable(Epg currentEpg, Epg nextEpg);

    /**
     * Show player controls with animation.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPlayerControlsWithAnimation();

    /**
     * All five values travel together in one command, so replay restores a consistent set. A later
     * call replaces the whole earlier one, including its isCatchup flag.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateMetaData(Channel channel, Epg currentEpg, EpgGenre epgGenre, AliveAdsProvider.AliveAdsHolder aliveAds, boolean isCatchup);

    /**
     * Show player controls.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPlayerControls();

    /**
     * Show progress indicator.
     */
    @StateStrategyType(tag = "PROGRESS_INDICATOR", value = AddToEndSingleTagStrategy.class)
    void showProgressIndicator();

    /**
     * Close current and open demo screen.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeAndOpenDemoScreen(Channel channel);

    /**
     * Continue to play live tv.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void continuePlayingLive();

    /**
     * Sets to retry connection.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void retryConnection(PlaybackErrorType errorType);

    /**
     * Updates favourite icon.
     */
    @StateStrategyType(tag = "FAV_ICON", value = AddToEndSingleTagStrategy.class)
    void updateFavIcon(int isFavorite);

    /**
     * Shows timeshift service fragment.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTimeShiftServiceDetailsFragment(Service service);

    /**
     * Hides progress
     */
    @StateStrategyType(tag = "PROGRESS_INDICATOR", value = AddToEndSingleTagStrategy.class)
    void hideProgressIndicator();

    /**
     * Static helper that takes a bitmask of omitted arguments: bit value 1 covers the first string
     * and 2 covers the second. The trailing Object parameter is not read.
     */
    public static final class DefaultImpls {
        // Default-argument bridge; an omitted second argument falls back to null.
        public static void showErrorFragment$default(PlayerView playerView, String str, String str2, int i, Object obj) {
            // With mask 1 only the first argument becomes null; with mask 3 both do, so
            // showErrorFragment receives (null, null).
            if ((i & 1) != 0) {
                str = null;
            }
            // This bit is checked independently of the first, so mask 2 keeps str and clears only
            // str2.
            if ((i & 2) != 0) {
                str2 = null;
            }
            // The call goes to the given view itself, so when that view is a PlayerViewState the
            // usual queueing applies to it.
            playerView.showErrorFragment(str, str2);
        }
    }
}
