/*
 * Moxy view state that records each showMessageInfo call as a command, forwards it to every
 * attached view, and replays the stored command to views that attach later. Because the command
 * uses AddToEndSingleStrategy, a new call replaces any earlier queued one, so a reattached view
 * sees only the latest message.
 */
package messages;

import app.message.UserMessageItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MessageInfoViewState extends MvpViewState<MessageInfoView> implements MessageInfoView {

    public class ShowMessageInfoCommand extends ViewCommand<MessageInfoView> {
        public final UserMessageItem message;

        public ShowMessageInfoCommand(UserMessageItem message) {
            super("showMessageInfo", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.showMessageInfo(this.message);
        }
    }

    @Override
    public void showMessageInfo(UserMessageItem message) {
        ShowMessageInfoCommand showMessageInfoCommand = new ShowMessageInfoCommand(message);
        this.viewCommands.beforeApply(showMessageInfoCommand);

        // With no view attached the command stays queued by beforeApply and reaches the next view
        // that attaches.
        if (this.hasNotView()) {
            return;
        }

        for (MessageInfoView view : this.views) {
            view.showMessageInfo(message);
        }

        this.viewCommands.afterApply(showMessageInfoCommand);
    }
}
