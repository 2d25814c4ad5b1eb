/*
 * Moxy view state for the message list: each MessagesView method wraps its arguments in a command,
 * lets that command's strategy update the stored queue through beforeApply, forwards the call to
 * every attached view, then calls afterApply. Queued commands are replayed to views that attach
 * later, so the strategy fixed in each command constructor decides what a reattached view sees.
 */
package messages;

import java.util.List;

import app.message.UserMessageItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MessagesViewState extends MvpViewState<MessagesView> implements MessagesView {

    /**
     * Every update is appended under AddToEndStrategy, so a reattached view replays all item
     * updates in their original order.
     */
    public class UpdateItemCommand extends ViewCommand<MessagesView> {
        public final UserMessageItem message;

        public UpdateItemCommand(UserMessageItem message) {
            super("updateItem", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessagesView view) {
            view.updateItem(message);
        }
    }

    /**
     * Runs once: kept only until a view has executed it, then dropped from the queue.
     */
    public class ShowEmptyInfoCommand extends ViewCommand<MessagesView> {
        public ShowEmptyInfoCommand() {
            super("showEmptyInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesView view) {
            view.showEmptyInfo();
        }
    }

    /**
     * SkipStrategy never stores this command, so a toast sent while no view is attached is lost.
     */
    public class ShowErrorToastCommand extends ViewCommand<MessagesView> {
        public final String errorText;

        public ShowErrorToastCommand(String errorText) {
            super("showErrorToast", SkipStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showErrorToast(this.errorText);
        }
    }

    /**
     * The list reference itself is kept, so a caller changing that list before a queued replay
     * changes what the view receives.
     */
    public class ShowMessagesCommand extends ViewCommand<MessagesView> {
        public final List<UserMessageItem> messages;

        public ShowMessagesCommand(List<UserMessageItem> messages) {
            super("showMessages", OneExecutionStateStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.showMessages(this.messages);
        }
    }

    /**
     * Delivered once, either to the views attached now or, if none are, to the next view that
     * attaches.
     */
    public class InsertMessageCommand extends ViewCommand<MessagesView> {
        public final UserMessageItem message;

        public InsertMessageCommand(UserMessageItem message) {
            super("insertMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessagesView mvpView) {
            mvpView.insertMessage(this.message);
        }
    }

    @Override
    public void updateItem(UserMessageItem message) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(message);
        this.viewCommands.beforeApply(updateItemCommand);

        // Returning before afterApply leaves the command as beforeApply queued it, so it waits for
        // a view; for the one-time commands, afterApply is what drops them once delivered.
        if (this.hasNotView()) {
            return;
        }

        for (MessagesView view : this.views) {
            view.updateItem(message);
        }

        viewCommands.afterApply(updateItemCommand);
    }

    @Override
    public void showEmptyInfo() {
        ShowEmptyInfoCommand showEmptyInfoCommand = new ShowEmptyInfoCommand();
        this.viewCommands.beforeApply(showEmptyInfoCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MessagesView view : this.views) {
            view.showEmptyInfo();
        }

        this.viewCommands.afterApply(showEmptyInfoCommand);
    }

    @Override
    public void showErrorToast(String errorText) {
        ShowErrorToastCommand showErrorToastCommand = new ShowErrorToastCommand(errorText);
        this.viewCommands.beforeApply(showErrorToastCommand);

        // Here the early return simply discards the toast, since SkipStrategy queued nothing.
        if (this.hasNotView()) {
            return;
        }

        for (MessagesView view : this.views) {
            view.showErrorToast(errorText);
        }

        this.viewCommands.afterApply(showErrorToastCommand);
    }

    @Override
    public void showMessages(List<UserMessageItem> messages) {
        ShowMessagesCommand showMessagesCommand = new ShowMessagesCommand(messages);
        this.viewCommands.beforeApply(showMessagesCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MessagesView view : this.views) {
            view.showMessages(messages);
        }

        this.viewCommands.afterApply(showMessagesCommand);
    }

    @Override
    public void insertMessage(UserMessageItem message) {
        InsertMessageCommand insertMessageCommand = new InsertMessageCommand(message);
        this.viewCommands.beforeApply(insertMessageCommand);

        if (this.hasNotView()) {
            return;
        }
        for (MessagesView view : this.views) {
            view.insertMessage(message);
        }

        this.viewCommands.afterApply(insertMessageCommand);

    }
}
