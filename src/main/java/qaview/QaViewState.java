/*
 * Moxy view-state proxy for the QA screen. Each interface call is wrapped in a command, registered
 * with the command queue, forwarded to every attached view, and then reported as applied. The
 * strategy of each command decides whether it is replayed to views that attach later. Calls made
 * while no view is attached can therefore still reach the screen. Each nested command class stores
 * one call's arguments and, in apply, repeats that call on a given view.
 */
package qaview;

import java.util.Iterator;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QaViewState extends MvpViewState<QaView> implements QaView {

   /**
    * Carries a router action; its one-execution strategy keeps it queued only until a view has run
    * it once.
    */
   public class NavigateCommand extends ViewCommand<QaView> {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(QaView qaView) {
            qaView.applyUpdate(this.action);
        }
    }

    /**
     * Add-to-end-single means a new enabled state replaces any queued earlier one, and the latest
     * value is replayed to each newly attached view.
     */
    public class SetCustomServerUrlViewEnabledCommand extends ViewCommand<QaView> {
        public final boolean enabled;

        public SetCustomServerUrlViewEnabledCommand(boolean z) {
            super("setCustomServerUrlViewEnabledState", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(QaView qaView) {
            qaView.setCustomServerUrlViewEnabledState(this.enabled);
        }
    }

    public class SetPaymentsUrlSwitcherCheckedStateCommand extends ViewCommand<QaView> {
        public final int checkedId;

        public SetPaymentsUrlSwitcherCheckedStateCommand(int i) {
            super("setPaymentsUrlSwitcherCheckedState", OneExecutionStateStrategy.class);
            this.checkedId = i;
        }

        @Override
        public void apply(QaView qaView) {
            qaView.setPaymentsUrlSwitcherCheckedState(this.checkedId);
        }
    }

    public class SetServerUrlSwitcherCheckedStateCommand extends ViewCommand<QaView> {
        public final boolean checked;
        public final int switcherId;

        public SetServerUrlSwitcherCheckedStateCommand(int i, boolean z) {
            super("setServerUrlSwitcherCheckedState", OneExecutionStateStrategy.class);
            this.switcherId = i;
            this.checked = z;
        }

        @Override
        public void apply(QaView qaView) {
            qaView.setServerUrlSwitcherCheckedState(this.switcherId, this.checked);
        }
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        // The command is queued before delivery so a screen with no attached view still receives
        // it on attach.
        NavigateCommand command = new NavigateCommand(action);
        this.viewCommands.beforeApply(command);
        // When no view is attached, afterApply is skipped and the command waits in the queue.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ((QaView)iterator.next()).applyUpdate(action);
            }

            // afterApply lets the strategy drop or keep the command now that all attached views
            // have run it; this one-execution command is dropped.
            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setCustomServerUrlViewEnabledState(boolean enabled) {
        // Same queue, forward and report sequence as applyUpdate, but add-to-end-single leaves the
        // value queued after afterApply for future views.
        SetCustomServerUrlViewEnabledCommand command = new SetCustomServerUrlViewEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ((QaView)iterator.next()).setCustomServerUrlViewEnabledState(enabled);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setPaymentsUrlSwitcherCheckedState(int resId) {
        // Queued with the one-execution strategy, so a view that attaches after delivery does not
        // get this call again.
        SetPaymentsUrlSwitcherCheckedStateCommand command = new SetPaymentsUrlSwitcherCheckedStateCommand(resId);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ((QaView)iterator.next()).setPaymentsUrlSwitcherCheckedState(resId);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setServerUrlSwitcherCheckedState(int resId, boolean checked) {
        // Both arguments are captured in the command, so a delayed apply uses this call's values,
        // not later ones.
        SetServerUrlSwitcherCheckedStateCommand command = new SetServerUrlSwitcherCheckedStateCommand(resId, checked);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ((QaView)iterator.next()).setServerUrlSwitcherCheckedState(resId, checked);
            }

            this.viewCommands.afterApply(command);
        }

    }
}
