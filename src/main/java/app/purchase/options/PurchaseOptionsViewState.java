/*
 * A Moxy view state that stands in for every attached PurchaseOptionsView. Each view method wraps
 * its arguments in a ViewCommand, passes it to viewCommands.beforeApply, forwards the call to each
 * attached view, and calls afterApply only if at least one view is attached. The option-list and
 * tab commands use AddToEndSingleStrategy, so they stay queued and are replayed to views that
 * attach later. Navigation and analytics commands use OneExecutionStateStrategy, so they run once
 * and are then dropped. A presenter can therefore call these methods while no view is attached
 * without losing the command.
 */
package app.purchase.options;

import app.analytic.data.ScreenAnalyticData.ScreenData;
import app.tabs.card.TabsModel.TabItem;
import app.ui.support.ScreenRouter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.PurchaseOption;

import kotlin.Unit;

public class PurchaseOptionsViewState extends MvpViewState<PurchaseOptionsView> implements PurchaseOptionsView {

    /**
     * Keeps the option list so the call can be replayed later; apply casts the generic MvpView
     * back to PurchaseOptionsView.
     */
    public class ShowPurchaseOptionsCommand extends ViewCommand {
        public final ArrayList<PurchaseOption> options;

        public ShowPurchaseOptionsCommand(ArrayList<PurchaseOption> arrayList) {
            // The strategy class passed here decides how long the command stays in the queue; this
            // one keeps only the newest option list.
            super("showPurchaseOptions", AddToEndSingleStrategy.class);
            this.options = arrayList;
        }

        @Override
        public void apply(MvpView view) {
            ((PurchaseOptionsView) view).showPurchaseOptions(this.options);
        }
    }

    public class ShowTabsCommand extends ViewCommand {
        public final List<TabItem> tabs;

        public ShowTabsCommand(List<TabItem> list) {
            super("showTabs", AddToEndSingleStrategy.class);
            this.tabs = list;
        }

        @Override
        public void apply(MvpView view) {
            ((PurchaseOptionsView) view).showTabs(this.tabs);
        }
    }

    /**
     * The command is named after analytics but is delivered through showAnalyticData.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenData event;

        public SendOpenScreenAnalyticCommand(ScreenData screenData) {
            // A one-execution strategy keeps an analytics event from being sent twice when a view
            // reattaches.
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.event = screenData;
        }

        @Override
        public void apply(MvpView view) {
            ((PurchaseOptionsView) view).showAnalyticData(this.event);
        }
    }

    /**
     * Carries a function of the ScreenRouter; applying the command hands that function to the
     * view's applyUpdate.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = function1;
        }

        @Override
        public void apply(MvpView view) {
            ((PurchaseOptionsView) view).applyUpdate(this.action);
        }
    }

    /**
     * Has no arguments, so replaying the command only repeats the call on the view.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PurchaseOptionsView) view).sendLastOpenScreenAnalytic();
        }
    }

    @Override
    public void showPurchaseOptions(ArrayList<PurchaseOption> arrayList) {
        ShowPurchaseOptionsCommand showPurchaseOptionsCommand = new ShowPurchaseOptionsCommand(arrayList);
        // The command is queued before the check for views, so a call made while no view is
        // attached is not lost and runs when a view attaches.
        this.viewCommands.beforeApply(showPurchaseOptionsCommand);
        // If no view is attached, the method returns without afterApply and leaves the command
        // pending in the queue.
        if (!hasNotView()) {
            for (PurchaseOptionsView purchaseOptionsView : this.views) {
                purchaseOptionsView.showPurchaseOptions(arrayList);
            }
            // afterApply runs only after every view has handled the call; for this strategy the
            // command stays queued for replay.
            this.viewCommands.afterApply(showPurchaseOptionsCommand);
        }
    }

    @Override
    public void showTabs(List<TabItem> list) {
        ShowTabsCommand showTabsCommand = new ShowTabsCommand(list);
        this.viewCommands.beforeApply(showTabsCommand);
        if (!hasNotView()) {
            for (PurchaseOptionsView purchaseOptionsView : this.views) {
                purchaseOptionsView.showTabs(list);
            }
            this.viewCommands.afterApply(showTabsCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (PurchaseOptionsView purchaseOptionsView : this.views) {
                purchaseOptionsView.showAnalyticData(screenData);
            }
            // For the one-execution strategy, afterApply removes the command, so the event is sent
            // only once.
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply(navigateCommand);
        // A navigation requested while no view is attached, as the click handler may do, waits in
        // the queue and runs once on the next attach.
        if (!hasNotView()) {
            for (PurchaseOptionsView purchaseOptionsView : this.views) {
                purchaseOptionsView.applyUpdate(function1);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (PurchaseOptionsView purchaseOptionsView : this.views) {
                purchaseOptionsView.sendLastOpenScreenAnalytic();
            }
            // Like the other one-execution commands, this is removed here once it has been sent to
            // the attached views.
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
}
