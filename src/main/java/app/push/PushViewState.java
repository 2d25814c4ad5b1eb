/*
 * Moxy view state for the push screen. Each call becomes a command handed to the queue's
 * beforeApply; if any view is attached, the call is forwarded to all of them and then afterApply
 * runs. Token, list and single-push displays each replace their own earlier queued command by tag,
 * so a view that attaches replays at most one of each, in queue order.
 */
package app.push;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import push2.PushMessageInfo;

public class PushViewState extends MvpViewState<PushView> implements PushView {
    public class ShowPushTokenCommand extends ViewCommand<PushView> {
        public final String token;

        public ShowPushTokenCommand(String token) {
            super("showPushToken", AddToEndSingleStrategy.class);
            this.token = token;
        }

        @Override
        public void apply(PushView mvpView) {
            mvpView.showPushToken(this.token);
        }
    }

    public class ShowPushesCommand extends ViewCommand<PushView> {
        public final List<PushMessageInfo> pushes;

        public ShowPushesCommand(List<PushMessageInfo> pushes) {
            super("showPushes", AddToEndSingleStrategy.class);
            this.pushes = pushes;
        }

        @Override
        public void apply(PushView mvpView) {
            mvpView.showPushes(this.pushes);
        }
    }

    /**
     * Skip strategy keeps nothing in the queue, so a new-push notice made while no view is
     * attached is never shown.
     */
    public class NotifyAboutNewPushCommand extends ViewCommand<PushView> {
        public NotifyAboutNewPushCommand() {
            super("notifyAboutNewPush", SkipStrategy.class);
        }

        @Override
        public void apply(PushView mvpView) {
            mvpView.notifyAboutNewPush();
        }
    }

    public class ShowPushCommand extends ViewCommand<PushView> {
        public final PushMessageInfo push;

        /**
         * showPush and showPushes use different tags, so queuing one does not displace the other,
         * and both may be replayed.
         */
        public ShowPushCommand(PushMessageInfo push) {
            super("showPush", AddToEndSingleStrategy.class);
            this.push = push;
        }

        @Override
        public void apply(PushView mvpView) {
            mvpView.showPush(this.push);
        }
    }

    @Override
    public void showPushToken(String token) {
        ShowPushTokenCommand command = new ShowPushTokenCommand(token);
        // Queued before the view check so the latest token survives until a view attaches.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PushView view : this.views) {
                view.showPushToken(token);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPushes(List<PushMessageInfo> pushes) {
        // A later showPushes call replaces this queued list entirely, so a late-attaching view
        // sees only the newest list, not a merge.
        ShowPushesCommand command = new ShowPushesCommand(pushes);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PushView view : this.views) {
                view.showPushes(pushes);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void notifyAboutNewPush() {
        NotifyAboutNewPushCommand command = new NotifyAboutNewPushCommand();
        this.viewCommands.beforeApply(command);
        // Without a view the notice ends here and afterApply is never reached.
        if (!hasNotView()) {
            for (PushView view : this.views) {
                view.notifyAboutNewPush();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPush(PushMessageInfo push) {
        ShowPushCommand command = new ShowPushCommand(push);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (PushView view : this.views) {
                view.showPush(push);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
