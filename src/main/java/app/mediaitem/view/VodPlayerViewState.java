/*
 * Moxy view state for MediaItemView: every call becomes a ViewCommand and is passed to its
 * strategy in the command queue. It is then forwarded to each attached view, and a view that
 * attaches later has the queued commands replayed through apply. The strategy decides what a
 * detached screen will see. Episode and media info updates are latest-only. Shared tags let
 * progress show/hide and the see-also row keep only their newest state. One-shot events wait in
 * the queue until delivered once. A skipped error code reaches only views attached at the moment
 * of the call.
 */
package app.mediaitem.view;

import app.analytic.data.ScreenAnalyticData;

import player.MediaMetaData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.google.android.exoplayer2.PlaybackException;

import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

public class VodPlayerViewState extends MvpViewState<MediaItemView> implements MediaItemView {

    /**
     * Shares PROGRESS_TAG with ShowProgressCommand, and the tag strategy removes queued commands
     * with the same tag, so at most one of the pair is queued. After show then hide while
     * detached, only hide is replayed.
     */
    public class HideProgressCommand extends ViewCommand<MediaItemView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.hideProgress();
        }
    }

    /**
     * Queued under the same tag rule as the hide command above, so a later hide discards it and a
     * later show replaces a pending hide.
     */
    public class ShowProgressCommand extends ViewCommand<MediaItemView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.showProgress();
        }
    }

    /**
     * Applying it calls clearSeeAlsoRow. It shares SEE_ALSO_ROW_TAG with ShowSeeAlsoBlockCommand,
     * so a clear replaces a pending row and a new row replaces a pending clear.
     */
    public class ShowSeeAlsoRowCommand extends ViewCommand<MediaItemView> {
        public ShowSeeAlsoRowCommand() {
            super("SEE_ALSO_ROW_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.clearSeeAlsoRow();
        }
    }

    /**
     * Holds the MediaBlock to show; only the newest see-also command, row or clear, survives in
     * the queue.
     */
    public class ShowSeeAlsoBlockCommand extends ViewCommand<MediaItemView> {
        public final MediaBlock block;

        public ShowSeeAlsoBlockCommand(MediaBlock block) {
            super("SEE_ALSO_ROW_TAG", AddToEndSingleTagStrategy.class);
            this.block = block;
        }

        @Override
        public void apply(MediaItemView view) {
            view.showSeeAlsoRow(block);
        }
    }

    /**
     * AddToEndSingleStrategy keys on the command class, so only the latest full info, position and
     * poster setter are kept for replay.
     */
    public class UpdateMediaItemFullInfoCommand extends ViewCommand<MediaItemView> {
        public final MediaItemFullInfo info;
        public final MediaMetaData posterSetter;
        public final int position;

        /**
         * The position stored here is the value updateMediaItemFullInfo receives as status.
         */
        public UpdateMediaItemFullInfoCommand(MediaItemFullInfo info, int position, MediaMetaData posterSetter) {
            super("updateMediaItemFullInfo", AddToEndSingleStrategy.class);
            this.info = info;
            this.position = position;
            this.posterSetter = posterSetter;
        }

        @Override
        public void apply(MediaItemView view) {
            view.updateMediaItemFullInfo(info, position, posterSetter);
        }
    }

    /**
     * Keeps only the latest previous/next episode pair for replay. The constructor takes the
     * previous episode first, and apply passes them back in that same order.
     */
    public class UpdatePrevAndNextEpisodesCommand extends ViewCommand<MediaItemView> {
        public final Episode nextEpisode;
        public final Episode prevEpisode;

        public UpdatePrevAndNextEpisodesCommand(Episode prevEpisode, Episode nextEpisode) {
            super("updatePrevAndNextEpisodes", AddToEndSingleStrategy.class);
            this.prevEpisode = prevEpisode;
            this.nextEpisode = nextEpisode;
        }

        @Override
        public void apply(MediaItemView view) {
            view.updatePrevAndNextEpisodes(prevEpisode, nextEpisode);
        }
    }

    /**
     * OneExecutionStateStrategy adds it to the queue and removes it after it is applied, so a
     * detached screen shows this error once on its next attach.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<MediaItemView> {
        public ShowDefaultErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.showError();
        }
    }

    /**
     * SkipStrategy never queues it. The code reaches only views attached at call time and is lost
     * otherwise, unlike the default error above.
     */
    public class ShowErrorSkipCommand extends ViewCommand<MediaItemView> {
        public final int code;

        public ShowErrorSkipCommand(int code) {
            super("showError", SkipStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(MediaItemView view) {
            view.showError(code);
        }
    }

    /**
     * This and the following commands with OneExecutionStateStrategy are events. They are queued
     * while no view is attached, applied once on attach, then removed, so a later attach does not
     * repeat them.
     */
    public class OnChangeSubtitleCommand extends ViewCommand<MediaItemView> {
        public final String language;

        public OnChangeSubtitleCommand(String language) {
            super("onChangeSubtitleAction", OneExecutionStateStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(MediaItemView view) {
            view.onChangeSubtitleAction(language);
        }
    }

    /**
     * Carries no data, and queued copies are not merged, so two calls while detached replay two
     * clicks.
     */
    public class OnClickSeasonsAndEpisodesCommand extends ViewCommand<MediaItemView> {
        public OnClickSeasonsAndEpisodesCommand() {
            super("onClickSeasonsAndEpisodesAction", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.onClickSeasonsAndEpisodesAction();
        }
    }

    /**
     * The visibility flag is captured per call, so each queued copy replays its own value in
     * order.
     */
    public class VisibleSubtitlesCommand extends ViewCommand<MediaItemView> {
        public final boolean visible;

        public VisibleSubtitlesCommand(boolean visible) {
            super("onVisibleSubtitles", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MediaItemView view) {
            view.onVisibleSubtitles(visible);
        }
    }

    /**
     * Holds the position to open the selector at, exactly as the caller gave it.
     */
    public class OpenSeasonsSelectorCommand extends ViewCommand<MediaItemView> {
        public final int position;

        public OpenSeasonsSelectorCommand(int position) {
            super("openSeasonsAndEpisodesSelector", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MediaItemView view) {
            view.openSeasonsAndEpisodesSelector(position);
        }
    }

    public class ShowPurchaseErrorCommand extends ViewCommand<MediaItemView> {
        public ShowPurchaseErrorCommand() {
            super("showPurchaseError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.showPurchaseError();
        }
    }

    /**
     * Keeps the PlaybackException instance so the view receives the same error object when it
     * runs.
     */
    public class SavePositionAndShowErrorCommand extends ViewCommand<MediaItemView> {
        public final PlaybackException playerError;

        public SavePositionAndShowErrorCommand(PlaybackException playerError) {
            super("savePositionAndShowPlayerErrorFragment", OneExecutionStateStrategy.class);
            this.playerError = playerError;
        }

        @Override
        public void apply(MediaItemView view) {
            view.savePositionAndShowPlayerErrorFragment(playerError);
        }
    }

    /**
     * If the screen is detached when closing is requested, the close is delivered once the view
     * attaches again.
     */
    public class CloseCommand extends ViewCommand<MediaItemView> {
        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.close();
        }
    }

    public class HideSubtitlesCommand extends ViewCommand<MediaItemView> {
        public HideSubtitlesCommand() {
            super("hideSubtitles", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.hideSubtitles();
        }
    }

    /**
     * Carries the language string for changeSubtitles; it is a separate command from
     * OnChangeSubtitleCommand, with its own tag and view method.
     */
    public class ChangeSubtitlesCommand extends ViewCommand<MediaItemView> {
        public final String language;

        public ChangeSubtitlesCommand(String language) {
            super("changeSubtitles", OneExecutionStateStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(MediaItemView view) {
            view.changeSubtitles(language);
        }
    }

    public class ShowSubtitlesCommand extends ViewCommand<MediaItemView> {
        public ShowSubtitlesCommand() {
            super("showSubtitles", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.showSubtitles();
        }
    }

    public class StartAgeLevelCountCommand extends ViewCommand<MediaItemView> {
        public StartAgeLevelCountCommand() {
            super("startAgeLevelCount", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.startAgeLevelCount();
        }
    }

    public class HideRecommendationCommand extends ViewCommand<MediaItemView> {
        public HideRecommendationCommand() {
            super("hideRecommendation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.hideRecommendation();
        }
    }

    /**
     * Hide and show recommendation use separate tags with the one-shot strategy, so neither
     * cancels the other and both replay in call order.
     */
    public class ShowRecommendationCommand extends ViewCommand<MediaItemView> {
        public final MediaView media;
        public final String title;

        public ShowRecommendationCommand(String title, MediaView media) {
            super("showRecommendation", OneExecutionStateStrategy.class);
            this.title = title;
            this.media = media;
        }

        @Override
        public void apply(MediaItemView view) {
            view.showRecommendation(title, media);
        }
    }

    public class ShowMediaItemDetailsCommand extends ViewCommand<MediaItemView> {
        public final MediaItemFullInfo info;

        public ShowMediaItemDetailsCommand(MediaItemFullInfo info) {
            super("showMediaItemDetailsInFullScreen", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(MediaItemView view) {
            view.showMediaItemDetailsInFullScreen(info);
        }
    }

    /**
     * Applying it calls showAnalyticData with the screen data captured at call time.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<MediaItemView> {
        public final ScreenAnalyticData.ScreenData screenAnalytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenAnalytics) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenAnalytics = screenAnalytics;
        }

        @Override
        public void apply(MediaItemView view) {
            view.showAnalyticData(screenAnalytics);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MediaItemView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Every method below follows the same pattern. It builds the command and lets its strategy
     * update the queue. It then forwards the call directly to each attached view and lets the
     * strategy finish.
     */
    @Override
    public void updatePrevAndNextEpisodes(Episode prevEpisode, Episode nextEpisode) {
        UpdatePrevAndNextEpisodesCommand command = new UpdatePrevAndNextEpisodesCommand(prevEpisode, nextEpisode);
        // beforeApply must run before the early return, so the command is queued even when no view
        // is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what leaves one-shot commands in the queue for
        // the next attach.
        if (hasNotView()) return;


        // Views are called directly rather than through apply; apply is used only when queued
        // commands are replayed.
        for (MediaItemView v : views) {
            v.updatePrevAndNextEpisodes(prevEpisode, nextEpisode);
        }
        // For AddToEndSingleStrategy this does nothing; for one-shot strategies it removes the
        // command just delivered.
        viewCommands.afterApply(command);

    }

    @Override
    public void savePositionAndShowPlayerErrorFragment(PlaybackException playerError) {
        SavePositionAndShowErrorCommand command = new SavePositionAndShowErrorCommand(playerError);
        viewCommands.beforeApply(command);

        // A playback error raised while detached stays queued and is delivered once on attach.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.savePositionAndShowPlayerErrorFragment(playerError);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void hideRecommendation() {
        HideRecommendationCommand command = new HideRecommendationCommand();
        viewCommands.beforeApply(command);

        // While detached, hide and show recommendation calls queue side by side and replay in the
        // order they were made.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.hideRecommendation();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void onClickSeasonsAndEpisodesAction() {
        OnClickSeasonsAndEpisodesCommand command = new OnClickSeasonsAndEpisodesCommand();
        viewCommands.beforeApply(command);

        // Each click made while detached is queued separately and replayed once.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.onClickSeasonsAndEpisodesAction();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showSeeAlsoRow(MediaBlock block) {
        ShowSeeAlsoBlockCommand command = new ShowSeeAlsoBlockCommand(block);
        // Queuing this drops any pending clear or earlier row because of the shared see-also tag.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showSeeAlsoRow(block);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void onChangeSubtitleAction(String lang) {
        // lang is captured in the command, so a replay uses the language from this call, not a
        // later one.
        OnChangeSubtitleCommand command = new OnChangeSubtitleCommand(lang);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.onChangeSubtitleAction(lang);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void startAgeLevelCount() {
        StartAgeLevelCountCommand command = new StartAgeLevelCountCommand();
        viewCommands.beforeApply(command);

        // Queued while detached, so the count start reaches the view on its next attach rather
        // than being lost.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.startAgeLevelCount();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void onVisibleSubtitles(boolean visible) {
        VisibleSubtitlesCommand command = new VisibleSubtitlesCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.onVisibleSubtitles(visible);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenAnalytics) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenAnalytics);
        viewCommands.beforeApply(command);

        // The screen data passed here is held by the command until it has been delivered once.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showAnalyticData(screenAnalytics);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void openSeasonsAndEpisodesSelector(int position) {
        OpenSeasonsSelectorCommand command = new OpenSeasonsSelectorCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.openSeasonsAndEpisodesSelector(position);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showPurchaseError() {
        ShowPurchaseErrorCommand command = new ShowPurchaseErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showPurchaseError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void updateMediaItemFullInfo(MediaItemFullInfo info, int status, MediaMetaData posterSetter) {
        // The status argument is stored in the command's position field and forwarded unchanged.
        UpdateMediaItemFullInfoCommand command = new UpdateMediaItemFullInfoCommand(info, status, posterSetter);
        viewCommands.beforeApply(command);

        // Only this latest info survives in the queue, so a view attaching later receives one
        // update, not every intermediate one.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.updateMediaItemFullInfo(info, status, posterSetter);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // Replaces a pending show under the progress tag, so a view attaching later does not
        // receive showProgress.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.hideProgress();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        // If several views are attached, each receives close in turn before the command is
        // removed.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.close();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showProgress();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showError(int code) {
        ShowErrorSkipCommand command = new ShowErrorSkipCommand(code);
        viewCommands.beforeApply(command);

        // With SkipStrategy, beforeApply and afterApply leave the queue unchanged, so this early
        // return simply drops the call.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showError(code);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showMediaItemDetailsInFullScreen(MediaItemFullInfo info) {
        ShowMediaItemDetailsCommand command = new ShowMediaItemDetailsCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showMediaItemDetailsInFullScreen(info);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void clearSeeAlsoRow() {
        // clearSeeAlsoRow is recorded with ShowSeeAlsoRowCommand, which shares the see-also tag
        // with showSeeAlsoRow.
        ShowSeeAlsoRowCommand command = new ShowSeeAlsoRowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.clearSeeAlsoRow();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void hideSubtitles() {
        // hideSubtitles, changeSubtitles and showSubtitles are separate one-shot commands, so a
        // detached screen replays all of them in the order called.
        HideSubtitlesCommand command = new HideSubtitlesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.hideSubtitles();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void changeSubtitles(String lang) {
        ChangeSubtitlesCommand command = new ChangeSubtitlesCommand(lang);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.changeSubtitles(lang);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        // Unlike showError(int), this overload is queued while detached.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showSubtitles() {
        ShowSubtitlesCommand command = new ShowSubtitlesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showSubtitles();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showRecommendation(String name, MediaView collection) {
        // The parameters name and collection are stored as the command's title and media.
        ShowRecommendationCommand command = new ShowRecommendationCommand(name, collection);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.showRecommendation(name, collection);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);

        // Like the other one-shot events, this waits in the queue when no view is attached.
        if (hasNotView()) return;


        for (MediaItemView v : views) {
            v.sendLastOpenScreenAnalytic();
        }
        viewCommands.afterApply(command);

    }
}
