/*
 * Implements the seasons view as a Moxy view state that records each call as a command and
 * forwards it to every attached view. Each view method builds its command and hands it to
 * viewCommands.beforeApply so the strategy can queue or replace it. The method returns early when
 * no view is attached; otherwise it calls each view directly, and afterApply then lets the
 * strategy drop what should not be replayed. The nested command classes hold the call's arguments
 * and replay them through apply when a view attaches later.
 */
package app.mediaview3;

import app.analytic.data.ScreenAnalyticData;
import app.purchase3.PurchaseOptionState;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.Season;

public class SeasonsViewState extends MvpViewState<SeasonsView> implements SeasonsView {

    /**
     * Stored under the updateStatusLabel tag with AddToEndSingle, so a new label replaces an
     * earlier queued one and only the newest is replayed to a reattached view.
     */
    public class UpdateStatusLabelCommand extends ViewCommand {
        public final PurchaseOptionState.StatusLabel statusLabel;

        public UpdateStatusLabelCommand(PurchaseOptionState.StatusLabel statusLabel) {
            super("updateStatusLabel", AddToEndSingleStrategy.class);
            this.statusLabel = statusLabel;
        }

        /**
         * Replay casts the view to SeasonsView, so every view given to this state must implement
         * it.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).updateStatusLabel(statusLabel);
        }
    }

    /**
     * One-shot command: it stays queued until a view takes it and is then removed, so the season
     * list, current season and title reach a view once.
     */
    public class ShowScreenDataCommand extends ViewCommand {
        public final List<Season> seasons;

        public final Season season;

        public final String title;

        public ShowScreenDataCommand(List<Season> seasons, Season season, String title) {
            super("showScreenData", OneExecutionStateStrategy.class);
            this.seasons = seasons;
            this.season = season;
            this.title = title;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showScreenData(seasons, season, title);
        }
    }

    /**
     * Keeps the text, enabled and purchaseAvailable together; two calls while detached leave only
     * the second, so a view that attaches later sees just the latest button state.
     */
    public class UpdatePurchaseButtonCommand extends ViewCommand {
        public final String buttonText;

        public final boolean enabled;

        public final boolean purchaseAvailable;

        public UpdatePurchaseButtonCommand(String buttonText, boolean enabled, boolean purchaseAvailable) {
            super("updatePurchaseButton", AddToEndSingleStrategy.class);
            this.buttonText = buttonText;
            this.enabled = enabled;
            this.purchaseAvailable = purchaseAvailable;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).updatePurchaseButton(buttonText, enabled, purchaseAvailable);
        }
    }

    /**
     * The fields keep the constructor's order of media item id, season id and option, and apply
     * passes them back unchanged.
     */
    public class ShowBillingScreenCommand extends ViewCommand {
        public final int mediaItemId;

        public final PurchaseOption purchaseOption;

        public final int seasonId;

        public ShowBillingScreenCommand(int mediaItemId, int seasonId, PurchaseOption purchaseOption) {
            super("showBillingScreen", OneExecutionStateStrategy.class);
            this.mediaItemId = mediaItemId;
            this.seasonId = seasonId;
            this.purchaseOption = purchaseOption;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showBillingScreen(mediaItemId, seasonId, purchaseOption);
        }
    }

    /**
     * The last visibility wins, because repeated calls replace one another in the queue.
     */
    public class SetPurchaseOptionsVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetPurchaseOptionsVisibilityCommand(boolean visible) {
            super("setPurchaseOptionsVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).setPurchaseOptionsVisibility(visible);
        }
    }

    /**
     * Tagged sendOpenScreenAnalytic but replayed through showAnalyticData; it is one-shot, so
     * screen data queued while detached is sent once on attach.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showAnalyticData(screen);
        }
    }

    /**
     * Carries the purchase parameter for the options screen; it is one-shot, so the screen opens
     * at most once per call.
     */
    public class ShowPurchaseOptionsScreenCommand extends ViewCommand {
        public final PurchaseParam purchaseParam;

        public ShowPurchaseOptionsScreenCommand(PurchaseParam purchaseParam) {
            super("showPurchaseOptionsScreen", OneExecutionStateStrategy.class);
            this.purchaseParam = purchaseParam;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showPurchaseOptionsScreen(purchaseParam);
        }
    }

    /**
     * Carries no arguments; each call queues its own replay of sendLastOpenScreenAnalytic.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Shares PROGRESS_TAG with HideProgressCommand under AddToEndSingleTag, so queuing either one
     * removes any earlier command with that tag, and a reattached view sees only the current
     * progress state.
     */
    public class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showProgress();
        }
    }

    /**
     * showSeasonData's first argument lands in seasonId and its third in title; apply passes them
     * back in the same positions, so the view receives them exactly as called.
     */
    public class ShowSeasonDataCommand extends ViewCommand {
        public final CharSequence description;

        public final String seasonId;

        public final String title;

        public ShowSeasonDataCommand(String seasonId, CharSequence description, String title) {
            super("showSeasonData", AddToEndSingleStrategy.class);
            this.seasonId = seasonId;
            this.description = description;
            this.title = title;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showSeasonData(seasonId, description, title);
        }
    }

    /**
     * One-shot, so a queued close is carried out once, by the first view to attach.
     */
    public class SetResultAndCloseCommand extends ViewCommand {
        public final Season season;

        public SetResultAndCloseCommand(Season season) {
            super("setResultAndClose", OneExecutionStateStrategy.class);
            this.season = season;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).setResultAndClose(season);
        }
    }

    /**
     * Has no arguments; an error raised while detached is shown once when a view attaches.
     */
    public class ShowSeasonsLoadErrorCommand extends ViewCommand {
        public ShowSeasonsLoadErrorCommand() {
            super("showSeasonsLoadError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).showSeasonsLoadError();
        }
    }

    /**
     * Counterpart of ShowProgressCommand under the same tag, so hiding replaces a pending show.
     */
    public class HideProgressCommand extends ViewCommand {
        @Override
        public void apply(MvpView mvpView) {
            ((SeasonsView) mvpView).hideProgress();
        }


        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }
    }
    /**
     * Every method below follows the same pattern: record the command first so it is kept even
     * with no view attached, then deliver it directly and let afterApply finish the strategy.
     */
    @Override
    public void updateStatusLabel(PurchaseOptionState.StatusLabel statusLabel) {
        SeasonsViewState.UpdateStatusLabelCommand updateStatusLabelCommand = new SeasonsViewState.UpdateStatusLabelCommand(statusLabel);
        viewCommands.beforeApply(updateStatusLabelCommand);
        // With no view attached, the command stays queued according to its strategy and reaches
        // the next view through apply.
        if (hasNotView()) {
            return;
        }
        // Every attached view is called directly with the same arguments, not through apply.
        for ( SeasonsView itView : views) {
            itView.updateStatusLabel(statusLabel);
        }
        // For AddToEndSingle this leaves the command queued; the one-shot strategy removes it
        // here.
        viewCommands.afterApply(updateStatusLabelCommand);
    }

    @Override
    public void showScreenData(List<Season> seasons, Season season, String name) {
        SeasonsViewState.ShowScreenDataCommand showScreenDataCommand = new SeasonsViewState.ShowScreenDataCommand(seasons, season, name);
        viewCommands.beforeApply(showScreenDataCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showScreenData(seasons, season, name);
        }
        viewCommands.afterApply(showScreenDataCommand);
    }

    /**
     * enabled and purchaseAvailable are stored with the text, so a replay restores all three
     * together.
     */
    @Override
    public void updatePurchaseButton(String buttonText, boolean enabled, boolean purchaseAvailable) {
        SeasonsViewState.UpdatePurchaseButtonCommand updatePurchaseButtonCommand = new SeasonsViewState.UpdatePurchaseButtonCommand(buttonText, enabled, purchaseAvailable);
        viewCommands.beforeApply(updatePurchaseButtonCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.updatePurchaseButton(buttonText, enabled, purchaseAvailable);
        }
        viewCommands.afterApply(updatePurchaseButtonCommand);
    }

    @Override

    public void showBillingScreen(int mediaItemId, int seasonId, PurchaseOption purchaseOption) {
        // Billing happens once per call: after each attached view opens it, afterApply drops the
        // command, so a recreated view does not reopen billing.
        SeasonsViewState.ShowBillingScreenCommand showBillingScreenCommand = new SeasonsViewState.ShowBillingScreenCommand(mediaItemId, seasonId, purchaseOption);
        viewCommands.beforeApply(showBillingScreenCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showBillingScreen(mediaItemId, seasonId, purchaseOption);
        }
        viewCommands.afterApply(showBillingScreenCommand);
    }

    /**
     * Implements the analytics view method; its command is named sendOpenScreenAnalytic.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SeasonsViewState.SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SeasonsViewState.SendOpenScreenAnalyticCommand(screenData);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showAnalyticData(screenData);
        }
        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    /**
     * Visibility commands are replaced rather than accumulated, so toggling ten times while
     * detached replays just the final value.
     */
    @Override
    public void setPurchaseOptionsVisibility(boolean visible) {
        SeasonsViewState.SetPurchaseOptionsVisibilityCommand setPurchaseOptionsVisibilityCommand = new SeasonsViewState.SetPurchaseOptionsVisibilityCommand(visible);
        viewCommands.beforeApply(setPurchaseOptionsVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.setPurchaseOptionsVisibility(visible);
        }
        viewCommands.afterApply(setPurchaseOptionsVisibilityCommand);
    }

    /**
     * Show and hide replace each other in the queue through the shared tag; for example, show
     * followed by hide while detached leaves only hide, so the next view starts with progress
     * hidden.
     */
    @Override
    public void showProgress() {
        SeasonsViewState.ShowProgressCommand showProgressCommand = new SeasonsViewState.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        SeasonsViewState.HideProgressCommand hideProgressCommand = new SeasonsViewState.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.hideProgress();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Delivered once per call, so the options screen does not reopen when a view is recreated.
     */
    @Override
    public void showPurchaseOptionsScreen(PurchaseParam purchase) {
        SeasonsViewState.ShowPurchaseOptionsScreenCommand showPurchaseOptionsScreenCommand = new SeasonsViewState.ShowPurchaseOptionsScreenCommand(purchase);
        viewCommands.beforeApply(showPurchaseOptionsScreenCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showPurchaseOptionsScreen(purchase);
        }
        viewCommands.afterApply(showPurchaseOptionsScreenCommand);
    }

    @Override
    public void showSeasonsLoadError() {
        SeasonsViewState.ShowSeasonsLoadErrorCommand showSeasonsLoadErrorCommand = new SeasonsViewState.ShowSeasonsLoadErrorCommand();
        viewCommands.beforeApply(showSeasonsLoadErrorCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showSeasonsLoadError();
        }
        viewCommands.afterApply(showSeasonsLoadErrorCommand);
    }

    /**
     * Passes title, description and subscriptionErrorInfo by position into ShowSeasonDataCommand's
     * seasonId, description and title fields.
     */
    @Override
    public void showSeasonData(String title, CharSequence description, String subscriptionErrorInfo) {
        SeasonsViewState.ShowSeasonDataCommand showSeasonDataCommand = new SeasonsViewState.ShowSeasonDataCommand(title, description, subscriptionErrorInfo);
        viewCommands.beforeApply(showSeasonDataCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.showSeasonData(title, description, subscriptionErrorInfo);
        }
        viewCommands.afterApply(showSeasonDataCommand);
    }

    @Override
    public void setResultAndClose(Season season) {
        SeasonsViewState.SetResultAndCloseCommand setResultAndCloseCommand = new SeasonsViewState.SetResultAndCloseCommand(season);
        viewCommands.beforeApply(setResultAndCloseCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.setResultAndClose(season);
        }
        viewCommands.afterApply(setResultAndCloseCommand);
    }

    /**
     * An analytics call with no data, declared on a parent view interface; each invocation queues
     * its own one-shot command.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SeasonsViewState.SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SeasonsViewState.SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for ( SeasonsView itView : views) {
            itView.sendLastOpenScreenAnalytic();
        }
        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
