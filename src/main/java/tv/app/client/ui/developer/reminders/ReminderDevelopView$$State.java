/*
 * Each show method wraps its argument in a command, passes it to the command queue before touching
 * any view, then calls the same method on every attached view and tells the queue it was applied.
 * The strategy class given to each command decides what the queue keeps: the newest item list
 * stays for views that attach later, while an error or message is delivered once and then dropped.
 */
package tv.app.client.ui.developer.reminders;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.Epg;

/**
 * Moxy view state for ReminderDevelopView: each call is recorded under its strategy and forwarded
 * to the attached views, so a view that attaches later gets the kept commands replayed.
 */
public class ReminderDevelopView$$State extends MvpViewState<ReminderDevelopView> implements ReminderDevelopView {

    @Override
    public void showItems(List<Epg> programs) {
        ShowItemsCommand command = new ShowItemsCommand(programs);
        // The queue records the command before the no-view check, so a call made while no view is
        // attached is still kept and reaches the view once it attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Returning here skips afterApply, so a one-time error or message is not yet dropped
            // and waits in the queue for the next view.
            return;
        }
        for (ReminderDevelopView view : this.views) {
            view.showItems(programs);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReminderDevelopView view : this.views) {
            view.showError(errorMessage);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReminderDevelopView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<ReminderDevelopView> {
        public final List<Epg> programs;

        ShowItemsCommand(List<Epg> programs) {
            // AddToEndSingleStrategy keeps only the newest showItems command, so a returning view
            // gets the last list rather than every list sent before.
            super("showItems", AddToEndSingleStrategy.class);
            this.programs = programs;
        }

        @Override
        public void apply(ReminderDevelopView view) {
            view.showItems(programs);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ReminderDevelopView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            // Once applied to the attached views this command leaves the queue, so the same error
            // is not shown again when the view is recreated.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ReminderDevelopView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ReminderDevelopView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReminderDevelopView view) {
            view.showMessage(message);
        }
    }
}
