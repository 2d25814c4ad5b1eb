/*
 * Moxy view state for the UI-kit demo screen, whose only command is navigation. applyUpdate queues
 * a NavigateCommand and forwards the function to attached views. The one-execution strategy then
 * drops the command after it runs. While no view is attached, the command waits and is applied
 * once on attach.
 */
package uikit.demo;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UiKitDemoViewState extends MvpViewState<UiKitDemoView> implements UiKitDemoView {

    @Override
    public void applyUpdate(final Function1<? super ScreenRouter, Unit> navigation) {

        NavigateCommand navigateCommand = new NavigateCommand(navigation);
        viewCommands.beforeApply(navigateCommand);

        // When detached, the queued command is replayed through NavigateCommand.apply when a view
        // attaches.
        if (hasNotView()) return;

        for (UiKitDemoView view : views) {
            view.applyUpdate(navigation);
        }

        viewCommands.afterApply(navigateCommand);
    }

    public class NavigateCommand extends ViewCommand<UiKitDemoView> {
        public final Function1<? super ScreenRouter, Unit> navigation;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigation) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(UiKitDemoView mvpView) {
            mvpView.applyUpdate(navigation);
        }
    }
}
