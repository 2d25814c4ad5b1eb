/*
 * Moxy view state for the media item screen, sitting between the presenter and any attached views.
 * Each call builds a command, hands it to the queue's beforeApply, forwards the call to every
 * attached view and then calls afterApply. The strategy on each command sets what a later view
 * gets on attach: the newest icon state, pending navigation and analytics, and nothing for errors
 * or screen opening.
 */
package ui.account;

import app.analytic.data.ScreenAnalyticData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.ui.support.ScreenRouter;

public class MediaItemViewState extends MvpViewState<MediaItemView> implements MediaItemView {

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MediaItemView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so a message raised while no view is attached is
     * lost rather than shown later.
     */
    public class ShowErrorCommand extends ViewCommand<MediaItemView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Carries a function to run against a ScreenRouter; apply hands it to the view's applyUpdate,
     * and because it is one-execution it waits in the queue if no view is attached.
     */
    public class NavigateCommand extends ViewCommand<MediaItemView> {
        public final Function1<? super ScreenRouter, Unit> navigator;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigator) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigator = navigator;
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.applyUpdate(navigator);
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<MediaItemView> {
        public final ScreenAnalyticData.ScreenData analyticsData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            analyticsData = screenData;
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.showAnalyticData(analyticsData);
        }
    }

    /**
     * AddToEndSingleStrategy keeps at most one showAccountIcon command, which is replayed to every
     * view that attaches.
     */
    public class ShowAccountIconCommand extends ViewCommand<MediaItemView> {
        public ShowAccountIconCommand() {
            super("showAccountIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.showAccountIcon();
        }
    }

    /**
     * Only the newest URL survives in the queue: each updateIcon command replaces the previous
     * one, so a view attaching after two updates gets only the second.
     */
    public class UpdateIconCommand extends ViewCommand<MediaItemView> {
        public final String iconUrl;

        public UpdateIconCommand(String iconUrl) {
            super("updateIcon", AddToEndSingleStrategy.class);
            this.iconUrl = iconUrl;
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.updateIcon(iconUrl);
        }
    }

    /**
     * Skipped while no view is attached, so the screen opens only if a view is attached at the
     * moment of the call.
     */
    public class OpenMediaItemScreenCommand extends ViewCommand<MediaItemView> {
        public OpenMediaItemScreenCommand() {
            super("openMediaItemScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MediaItemView mvpView) {
            mvpView.openMediaItemScreen();
        }
    }

    @Override
    public void updateIcon(String iconUrl) {
        UpdateIconCommand updateIconCommand = new UpdateIconCommand(iconUrl);
        // Recorded before the view check so that the icon can be replayed to a view that attaches
        // later.
        viewCommands.beforeApply(updateIconCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.updateIcon(iconUrl);
        }
        viewCommands.afterApply(updateIconCommand);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> navigator) {
        NavigateCommand navigateCommand = new NavigateCommand(navigator);
        // A navigation requested with no view attached stays queued, since the early return skips
        // afterApply, and runs once on the next attach.
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.applyUpdate(navigator);
        }
        // afterApply removes the one-execution command, so the navigation is not repeated on a
        // later attach.
        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void openMediaItemScreen() {
        OpenMediaItemScreenCommand openMediaItemScreenCommand = new OpenMediaItemScreenCommand();
        viewCommands.beforeApply(openMediaItemScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.openMediaItemScreen();
        }
        viewCommands.afterApply(openMediaItemScreenCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // For a skip command beforeApply stores nothing, so the early return simply drops the
        // message.
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.showError(message);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showAccountIcon() {
        ShowAccountIconCommand showAccountIconCommand = new ShowAccountIconCommand();
        viewCommands.beforeApply(showAccountIconCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.showAccountIcon();
        }
        viewCommands.afterApply(showAccountIconCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        // Like navigation, the last-open-screen analytic is held until a view attaches if none is
        // present.
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.sendLastOpenScreenAnalytic();
        }
        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        // The screen data goes into the command first, so the same data reaches a view that
        // attaches after this call.
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaItemView mediaItemView : views) {
            mediaItemView.showAnalyticData(screenData);
        }
        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }
}
