/*
 * Moxy view state for the region-change step: each view method wraps its arguments in a command,
 * lets the command queue record it according to the command's strategy, forwards the call to every
 * attached view, and then marks it applied. Navigation and the two analytics calls are kept until
 * a view has run them, while error toasts are skipped outright. Commands kept in the queue are
 * replayed through their apply methods when a view attaches, which is why each command stores its
 * arguments.
 */
package changeregion;

import app.analytic.data.ScreenAnalyticData;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

public class ChangeRegionGuidedStepViewState extends MvpViewState<ChangeRegionGuidedStepView> implements ChangeRegionGuidedStepView {

    /**
     * Carries a navigation lambda that is run against the screen router; its tag is navigate, not
     * the method name applyUpdate.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> navigateAction;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigateAction = function1;
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionGuidedStepView) view).applyUpdate(this.navigateAction);
        }
    }

    /**
     * Has no arguments, so a replay calls sendLastOpenScreenAnalytic exactly as the original call
     * did.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionGuidedStepView) view).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * The tag is sendOpenScreenAnalytic, but apply calls showAnalyticData with the stored screen
     * data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData openScreenData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.openScreenData = screenData;
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionGuidedStepView) view).showAnalyticData(this.openScreenData);
        }
    }

    /**
     * Uses SkipStrategy, so the queue never keeps it and a toast raised with no view attached is
     * lost.
     */
    public class ShowErrorToastCommand extends ViewCommand {
        public final String message;

        public ShowErrorToastCommand(String str) {
            super("showErrorToast", SkipStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionGuidedStepView) view).showErrorToast(this.message);
        }
    }

    /**
     * beforeApply runs first so the strategy can update the queue even when no view is attached;
     * afterApply runs only after the views have received the call.
     */
    @Override
    public void showErrorToast(String str) {
        ShowErrorToastCommand showErrorToastCommand = new ShowErrorToastCommand(str);
        this.viewCommands.beforeApply(showErrorToastCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionGuidedStepView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showErrorToast(str);
            }
            this.viewCommands.afterApply(showErrorToastCommand);
        }
    }

    /**
     * With no view attached the navigation command stays queued under its one-execution strategy
     * and runs on the next attach, after which it is dropped.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionGuidedStepView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().applyUpdate(function1);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    /**
     * Same pattern; the screen data is stored in the command so a view that attaches later still
     * receives it once.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionGuidedStepView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionGuidedStepView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
}
