/*
 * Stands between the presenter and any attached EpgDetailsView under Moxy. Each view method wraps
 * its arguments in a ViewCommand, lets viewCommands queue it by the command's strategy, calls the
 * same method on every attached view if there is one, then tells the queue it ran. Each nested
 * command class stores one call's arguments and replays that call through apply on a view that
 * attaches later. The queue is the shared state: what survives in it decides what a re-created
 * screen sees, and the strategy passed to each command's constructor decides what survives.
 */
package epg.details.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import androidx.leanback.widget.Action;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public class EpgDetailsViewState extends MvpViewState<EpgDetailsView> implements EpgDetailsView {

    /**
     * Command for setFavoriteAction; its tag is shared with FavoriteActionStateCommand, so under
     * AddToEndSingleTagStrategy queuing one removes the other. For example, calling
     * setFavoriteAction and then setFavoriteActionState with no view attached leaves only the
     * state command, so a new view receives only setFavoriteActionState.
     */
    public class FavoriteActionCommand extends ViewCommand {

        public FavoriteActionCommand() {
            super("FAVORITE_ACTION_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).setFavoriteAction();
        }
    }

    /**
     * Counterpart of FavoriteActionCommand under the same tag; whichever of the two was queued
     * last is the one replayed.
     */
    public class FavoriteActionStateCommand extends ViewCommand {

        public FavoriteActionStateCommand() {
            super("FAVORITE_ACTION_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).setFavoriteActionState();
        }
    }

    /**
     * Wraps a router step given to applyUpdate; apply hands the stored function back to the view's
     * applyUpdate.
     */
    public class NavigateCommand extends ViewCommand {

        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            // Under OneExecutionStateStrategy a navigation runs once. If no view is attached it
            // waits in the queue and runs on the next attach, then it is removed, so it never
            // repeats on later re-attaches.
            super("navigate", OneExecutionStateStrategy.class);
            this.action = function1;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).applyUpdate(this.action);
        }
    }

    /**
     * Command for setReminderAction, sharing REMINDER_ACTION_STATE with
     * ReminderActionStateCommand, so the two displace each other as the favorite pair does.
     */
    public class ReminderActionCommand extends ViewCommand {

        public ReminderActionCommand() {
            super("REMINDER_ACTION_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).setReminderAction();
        }
    }

    public class ReminderActionStateCommand extends ViewCommand {

        public ReminderActionStateCommand() {
            super("REMINDER_ACTION_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).setReminderActionState();
        }
    }

    public class ShowActionsCommand extends ViewCommand {

        public final List<? extends Action> actions;

        /**
         * Stores the list reference as given, so a replay passes the same list object that was
         * shown first.
         */
        public ShowActionsCommand(List<? extends Action> list) {
            // AddToEndSingleStrategy keeps only the newest showActions, so a re-attached view gets
            // the latest action set rather than each set in turn.
            super("showActions", AddToEndSingleStrategy.class);
            this.actions = list;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).showActions(this.actions);
        }
    }

    public class ShowEpgGenreCommand extends ViewCommand {

        public final Epg epg;
        public final String genre;

        public ShowEpgGenreCommand(Epg epg, String genre) {
            super("showEpgGenre", AddToEndSingleStrategy.class);
            this.epg = epg;
            this.genre = genre;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).showEpgGenre(this.epg, this.genre);
        }
    }

    public class ShowErrorCommand extends ViewCommand {

        public final Object[] args;
        public final int errorCode;

        /**
         * Replays showFormattedError with the stored code and the same array that came in as
         * varargs.
         */
        public ShowErrorCommand(int errorCode, Object[] args) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
            this.args = args;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).showFormattedError(this.errorCode, this.args);
        }
    }

    /**
     * Replays showError with a plain message; because it is one-execution, an error raised while
     * no view is attached is shown once on the next attach.
     */
    public class ShowErrorMessageCommand extends ViewCommand {

        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).showError(this.message);
        }
    }

    /**
     * Same one-shot handling, applied to showMessage.
     */
    public class ShowMessageCommand extends ViewCommand {

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).showMessage(this.message);
        }
    }

    public class UpdateBasicInfoCommand extends ViewCommand {

        public final Channel channel;
        public final Epg epg;

        public UpdateBasicInfoCommand(Channel channel, Epg epg) {
            // AddToEndSingle keeps only the latest channel and program pair, so a re-attached view
            // redraws the current program, not a history of them.
            super("updateBasicInfo", AddToEndSingleStrategy.class);
            this.channel = channel;
            this.epg = epg;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).updateBasicInfo(this.channel, this.epg);
        }
    }

    /**
     * One-shot command for the inherited sendLastOpenScreenAnalytic, which takes no arguments.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Records a showAnalyticData call and its screen data; apply replays it once on a view that
     * attaches later.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {

        public final ScreenAnalyticData.ScreenData openScreenData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.openScreenData = screenData;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EpgDetailsView) mvpView).showAnalyticData(this.openScreenData);
        }
    }

    @Override
    public void showFormattedError(int errorCode, Object... args) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorCode, args);
        // Queue first, even when no view is attached, so the call is not lost: the command replays
        // when a view attaches.
        this.viewCommands.beforeApply(showErrorCommand);
        // Returning here skips afterApply, which keeps a one-execution command in the queue until
        // a view attaches and receives it.
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.showFormattedError(errorCode, args);
        }
        // For one-execution commands, afterApply removes the command now that the views have it;
        // for the AddToEndSingle kinds the command stays for replay.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void updateBasicInfo(Channel channel, Epg epg) {
        UpdateBasicInfoCommand updateBasicInfoCommand = new UpdateBasicInfoCommand(channel, epg);
        this.viewCommands.beforeApply(updateBasicInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.updateBasicInfo(channel, epg);
        }
        this.viewCommands.afterApply(updateBasicInfoCommand);
    }

    @Override
    public void showEpgGenre(Epg epg, String genre) {
        ShowEpgGenreCommand showEpgGenreCommand = new ShowEpgGenreCommand(epg, genre);
        this.viewCommands.beforeApply(showEpgGenreCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.showEpgGenre(epg, genre);
        }
        this.viewCommands.afterApply(showEpgGenreCommand);
    }

    @Override
    public void showActions(List<? extends Action> list) {
        ShowActionsCommand showActionsCommand = new ShowActionsCommand(list);
        this.viewCommands.beforeApply(showActionsCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.showActions(list);
        }
        this.viewCommands.afterApply(showActionsCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.showError(message);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void setFavoriteActionState() {
        // Follows the same tag path as setFavoriteAction: this call replaces any queued
        // FavoriteActionCommand.
        FavoriteActionStateCommand favoriteActionStateCommand = new FavoriteActionStateCommand();
        this.viewCommands.beforeApply(favoriteActionStateCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.setFavoriteActionState();
        }
        this.viewCommands.afterApply(favoriteActionStateCommand);
    }

    @Override
    public void setReminderActionState() {
        // Replaces any queued ReminderActionCommand, since both carry the reminder tag.
        ReminderActionStateCommand reminderActionStateCommand = new ReminderActionStateCommand();
        this.viewCommands.beforeApply(reminderActionStateCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.setReminderActionState();
        }
        this.viewCommands.afterApply(reminderActionStateCommand);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            // The function goes unchanged to each attached view's applyUpdate; with several views
            // attached it runs once per view.
            epgDetailsView.applyUpdate(function1);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.showMessage(message);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setReminderAction() {
        ReminderActionCommand reminderActionCommand = new ReminderActionCommand();
        this.viewCommands.beforeApply(reminderActionCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.setReminderAction();
        }
        this.viewCommands.afterApply(reminderActionCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // There are no arguments to store; the command only marks that the call must reach a view
        // once.
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void setFavoriteAction() {
        FavoriteActionCommand favoriteActionCommand = new FavoriteActionCommand();
        this.viewCommands.beforeApply(favoriteActionCommand);
        if (hasNotView()) {
            return;
        }
        for (EpgDetailsView epgDetailsView : this.views) {
            epgDetailsView.setFavoriteAction();
        }
        this.viewCommands.afterApply(favoriteActionCommand);
    }
}
