/*
 * Sits between the refill presenter and its attached views. Each call builds a command object,
 * records it in the command queue and forwards the call to every attached view. It then lets the
 * queue apply the command's strategy. When no view is attached, the command stays queued and is
 * replayed through its apply method once a view attaches. The tag and strategy passed to each
 * command's constructor decide what is kept, so they must match the annotations on RefillView.
 */
package app.refill.view;

import app.analytic.data.ScreenAnalyticData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.push.PushMessage;

public class RefillViewState extends MvpViewState<RefillView> implements RefillView {
    @Override
    public void setRefillButtonEnableState(boolean enabled) {
        SetRefillButtonEnabledCommand setRefillButtonEnabledCommand
                = new SetRefillButtonEnabledCommand(enabled);
        // beforeApply runs before the view check, so a command sent while detached is still
        // recorded for replay.
        this.viewCommands.beforeApply(setRefillButtonEnabledCommand);
        // Returning here skips afterApply, which leaves the command in the queue for the next view
        // that attaches.
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.setRefillButtonEnableState(enabled);
        }

        // For a one-shot command this removes it again once it has reached the views, so it is not
        // replayed.
        this.viewCommands.afterApply(setRefillButtonEnabledCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticsData) {
        // The command is named after the open-screen event but forwards to showAnalyticData; it
        // keeps the data so a later view can receive it.
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand
                = new SendOpenScreenAnalyticCommand(analyticsData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.showAnalyticData(analyticsData);
        }

        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand showErrorCommand
                = new ShowErrorCommand(errorMessage);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.showError(errorMessage);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.hideProgress();
        }

        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand
                = new SendLastOpenScreenAnalyticCommand();
        // No view is needed for the command to be queued; the send happens on whichever view
        // attaches first, and then the command is removed.
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void onRefillSuccess(PushMessage pushMessage) {
        OnRefillSuccessCommand onRefillSuccessCommand
                = new OnRefillSuccessCommand(pushMessage);
        this.viewCommands.beforeApply(onRefillSuccessCommand);
        if (this.hasNotView()) return;

        for (RefillView refillView : views) {
            refillView.onRefillSuccess(pushMessage);
        }

        this.viewCommands.afterApply(onRefillSuccessCommand);
    }

    /**
     * Carries no data; apply repeats the call on a view that attached after it was sent, and the
     * one-shot strategy drops it afterwards.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<RefillView> {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * The tag string differs from the method that apply calls; the tag only identifies the command
     * in the queue.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<RefillView> {

        public final ScreenAnalyticData.ScreenData analyticsData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analyticsData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsData = analyticsData;
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.showAnalyticData(analyticsData);
        }
    }

    /**
     * Shares "PROGRESS_TAG" with ShowProgressCommand, so the tag strategy keeps only the latest of
     * show and hide. For example, showProgress then hideProgress while detached replays only
     * hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<RefillView> {

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<RefillView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * The tag matches the method name, so a newer state replaces the older one. Sending false and
     * then true leaves only true to replay.
     */
    public class SetRefillButtonEnabledCommand extends ViewCommand<RefillView> {
        public final boolean enabled;

        public SetRefillButtonEnabledCommand(boolean enabled) {
            super("setRefillButtonEnableState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.setRefillButtonEnableState(enabled);
        }
    }

    /**
     * Stays queued until a newer error replaces it, so the same message is shown again on each
     * reattach.
     */
    public class ShowErrorCommand extends ViewCommand<RefillView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    /**
     * One-shot: the push message is delivered once and then dropped, so a recreated view does not
     * repeat the success handling.
     */
    public class OnRefillSuccessCommand extends ViewCommand<RefillView> {
        public final PushMessage pushMessage;

        public OnRefillSuccessCommand(PushMessage pushMessage) {
            super("onRefillSuccess", OneExecutionStateStrategy.class);
            this.pushMessage = pushMessage;
        }

        @Override
        public void apply(RefillView mvpView) {
            mvpView.onRefillSuccess(pushMessage);
        }
    }

}
