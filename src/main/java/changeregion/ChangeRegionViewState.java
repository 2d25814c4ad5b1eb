/*
 * Moxy view state for the region list screen, mirroring ChangeRegionView: each method builds a
 * command holding its arguments, passes it to beforeApply so its strategy can update the command
 * queue, calls the method on every attached view, and finishes with afterApply. Queued commands
 * are replayed through their apply methods on attach, so clearSearchQuery is lost when no view is
 * present, focus, analytics and the error fragment run once, and every showAvailableRegions call
 * stays in the queue.
 */
package changeregion;

import app.analytic.data.ScreenAnalyticData;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.regions.RegionListItem;

public class ChangeRegionViewState extends MvpViewState<ChangeRegionView> implements ChangeRegionView {

    /**
     * SkipStrategy keeps this out of the queue, so a clear requested while no view is attached
     * never reaches a view.
     */
    public class ClearSearchQueryCommand extends ViewCommand {
        public ClearSearchQueryCommand() {
            super("clearSearchQuery", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionView) view).clearSearchQuery();
        }
    }

    /**
     * Stores the position so a view that attaches later focuses the same index, once.
     */
    public class MakeFocusedCommand extends ViewCommand {
        public final int position;

        public MakeFocusedCommand(int i) {
            super("makeFocused", OneExecutionStateStrategy.class);
            this.position = i;
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionView) view).makeFocused(this.position);
        }
    }

    /**
     * The tag matches the method name, unlike the open-screen command below.
     */
    public class SendLastOpenScreenAnalyticStateCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticStateCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionView) view).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * The tag is sendOpenScreenAnalytic, yet apply calls showAnalyticData with the stored data.
     */
    public class SendOpenScreenAnalyticStateCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screenData;

        public SendOpenScreenAnalyticStateCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenData = screenData;
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionView) view).showAnalyticData(this.screenData);
        }
    }

    /**
     * AddToEndStrategy appends each call, so after three updates a newly attached view is given
     * all three lists in call order.
     */
    public class ShowAvailableRegionsCommand extends ViewCommand {
        public final List<? extends RegionListItem> regions;

        public ShowAvailableRegionsCommand(List<? extends RegionListItem> list) {
            super("showAvailableRegions", AddToEndStrategy.class);
            this.regions = list;
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionView) view).showAvailableRegions(this.regions);
        }
    }

    /**
     * One-execution: shown once on a view, then removed from the queue by afterApply.
     */
    public class ShowErrorFragmentCommand extends ViewCommand {
        public ShowErrorFragmentCommand() {
            super("showErrorFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((ChangeRegionView) view).showErrorFragment();
        }
    }

    /**
     * Without views the call ends after beforeApply, and SkipStrategy leaves nothing queued, so
     * the clear is dropped.
     */
    @Override
    public void clearSearchQuery() {
        ClearSearchQueryCommand clearSearchQueryCommand = new ClearSearchQueryCommand();
        this.viewCommands.beforeApply(clearSearchQueryCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().clearSearchQuery();
            }
            this.viewCommands.afterApply(clearSearchQueryCommand);
        }
    }

    /**
     * Each focus request is kept until a view runs it; with views attached it runs immediately and
     * afterApply removes it.
     */
    @Override
    public void makeFocused(int i) {
        MakeFocusedCommand makeFocusedCommand = new MakeFocusedCommand(i);
        this.viewCommands.beforeApply(makeFocusedCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().makeFocused(i);
            }
            this.viewCommands.afterApply(makeFocusedCommand);
        }
    }

    /**
     * The screen data travels in the command so a queued call delivers it on replay.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticStateCommand sendOpenScreenAnalyticStateCommand = new SendOpenScreenAnalyticStateCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticStateCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticStateCommand);
        }
    }

    /**
     * With views attached the list goes to each of them now and also stays queued for views that
     * attach later.
     */
    @Override
    public void showAvailableRegions(List<? extends RegionListItem> list) {
        ShowAvailableRegionsCommand showAvailableRegionsCommand = new ShowAvailableRegionsCommand(list);
        this.viewCommands.beforeApply(showAvailableRegionsCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showAvailableRegions(list);
            }
            this.viewCommands.afterApply(showAvailableRegionsCommand);
        }
    }

    /**
     * If no view is attached, the error fragment command waits in the queue and is shown on the
     * next attach.
     */
    @Override
    public void showErrorFragment() {
        ShowErrorFragmentCommand showErrorFragmentCommand = new ShowErrorFragmentCommand();
        this.viewCommands.beforeApply(showErrorFragmentCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showErrorFragment();
            }
            this.viewCommands.afterApply(showErrorFragmentCommand);
        }
    }

    /**
     * Same dispatch as the other one-execution commands, with no arguments to keep.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticStateCommand sendLastOpenScreenAnalyticStateCommand = new SendLastOpenScreenAnalyticStateCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticStateCommand);
        if (!hasNotView()) {
            Iterator<ChangeRegionView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticStateCommand);
        }
    }
}
