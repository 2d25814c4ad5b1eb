/*
 * Moxy view state for MyScreenView. It sits between presenter and views, forwarding each call to
 * every attached view and recording it as a ViewCommand so it can be replayed to views that attach
 * later. Every method keeps the same order: build a command holding the arguments, call
 * beforeApply so the queue applies the command's strategy, then return early if no view is
 * attached. Otherwise it calls each view directly and then calls afterApply. Each nested command's
 * apply repeats the original call on one view during replay, and its tag with its strategy class
 * decides which queued commands it replaces.
 */
package myscreen;

import app.analytic.data.ScreenAnalyticData.ScreenData;
import app.ui.menu.CollectionMenuItem;
import app.ui.menu.MyScreenItem;
import app.ui.support.ScreenRouter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.MediaPosition;

import kotlin.Unit;

public class MyScreenViewState extends MvpViewState<MyScreenView> implements MyScreenView {

    /**
     * Uses the tag "addBottomActions" with AddToEndSingleStrategy. Queuing a new command removes
     * any earlier one with the same tag, so only the latest bottom menu list is replayed.
     */
    public class AddBottomActionsCommand extends ViewCommand<MyScreenView> {
        /**
         * Assigned as given, without a copy, so a replay uses the same list object the presenter
         * passed in.
         */
        public final List<MyScreenItem> bottomActions;

        public AddBottomActionsCommand(List<MyScreenItem> list) {
            super("addBottomActions", AddToEndSingleStrategy.class);
            this.bottomActions = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.addBottomActions(this.bottomActions);
        }
    }

    /**
     * Same replace-the-previous rule as the bottom actions, keyed on "addTopActions", for the
     * collection menu row.
     */
    public class AddTopActionsCommand extends ViewCommand<MyScreenView> {
        public final List<CollectionMenuItem> topActions;

        public AddTopActionsCommand(List<CollectionMenuItem> list) {
            super("addTopActions", AddToEndSingleStrategy.class);
            this.topActions = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.addTopActions(this.topActions);
        }
    }

    /**
     * Carries the router function for applyUpdate under the tag "navigate" rather than the method
     * name. Being one-shot, a navigation issued while no view is attached runs on the next attach
     * and is then removed, so it does not repeat on every reattach.
     */
    public class NavigateCommand extends ViewCommand<MyScreenView> {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = function1;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.applyUpdate(this.action);
        }
    }

    /**
     * The int is forwarded unchanged. The one-shot strategy keeps a reattached view from being
     * notified twice for the same change.
     */
    public class NotifyMediaPositionsChangedCommand extends ViewCommand<MyScreenView> {
        public final int changeType;

        public NotifyMediaPositionsChangedCommand(int i) {
            super("notifyMediaPositionsChanged", OneExecutionStateStrategy.class);
            this.changeType = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.notifyMediaPositionsChanged(this.changeType);
        }
    }

    /**
     * Takes no arguments. Being one-shot, the clear is applied once, either live or on the next
     * attach, and is then dropped.
     */
    public class RemoveAllMediaPositionsCommand extends ViewCommand<MyScreenView> {
        public RemoveAllMediaPositionsCommand() {
            super("removeAllMediaPositions", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.removeAllMediaPositions();
        }
    }

    /**
     * Replays sendLastOpenScreenAnalytic once, under its own tag.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MyScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Tagged "sendOpenScreenAnalytic", but its apply calls showAnalyticData with the stored screen
     * data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<MyScreenView> {
        public final ScreenData openScreenInfo;

        public SendOpenScreenAnalyticCommand(ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.openScreenInfo = screenData;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.showAnalyticData(this.openScreenInfo);
        }
    }

    /**
     * The map is stored by reference. Only the newest command under this tag stays queued for
     * replay.
     */
    public class ShowDevicesMediaPositionsCommand extends ViewCommand<MyScreenView> {
        public final Map<Device, ? extends List<MediaPosition>> devicesMediaPositions;

        public ShowDevicesMediaPositionsCommand(Map<Device, ? extends List<MediaPosition>> map) {
            super("showDevicesMediaPositions", AddToEndSingleStrategy.class);
            this.devicesMediaPositions = map;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.showDevicesMediaPositions(this.devicesMediaPositions);
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so an error raised while no view is attached is
     * dropped rather than shown later.
     */
    public class ShowErrorCommand extends ViewCommand<MyScreenView> {
        public final String message;

        public ShowErrorCommand(String str) {
            super("showError", SkipStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.showError(this.message);
        }
    }

    /**
     * Same skip rule as errors: an info message is shown only to views attached at the moment of
     * the call.
     */
    public class ShowInfoMessageCommand extends ViewCommand<MyScreenView> {
        public final String message;

        public ShowInfoMessageCommand(String str) {
            super("showInfoMessage", SkipStrategy.class);
            this.message = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.showInfoMessage(this.message);
        }
    }

    /**
     * Both arguments are kept so a replay restores the list and the fromCache flag together.
     */
    public class ShowRecentMediaPositionsCommand extends ViewCommand<MyScreenView> {
        public final boolean fromCache;
        public final List<MediaPosition> mediaPositions;

        public ShowRecentMediaPositionsCommand(List<MediaPosition> list, boolean z) {
            super("showRecentMediaPositions", AddToEndSingleStrategy.class);
            this.mediaPositions = list;
            this.fromCache = z;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MyScreenView myScreenView) {
            myScreenView.showRecentMediaPositions(this.mediaPositions, this.fromCache);
        }
    }

    /**
     * Shows the shared sequence in full. With two views attached, both receive the list directly,
     * and the single queued command is what a view attaching later would receive.
     */
    @Override
    public void addBottomActions(List<MyScreenItem> list) {
        AddBottomActionsCommand addBottomActionsCommand = new AddBottomActionsCommand(list);
        // Recorded before the view check, so a call made with no view attached is still kept
        // according to its strategy.
        this.viewCommands.beforeApply(addBottomActionsCommand);
        // With no view attached, afterApply is skipped and the command stays in the queue until a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).addBottomActions(list);
        }
        // Lets the strategy finish with the command once every live view has run it. For this
        // strategy the command stays queued as the latest state.
        this.viewCommands.afterApply(addBottomActionsCommand);
    }

    /**
     * Same sequence as addBottomActions, for the top collection items.
     */
    @Override
    public void addTopActions(List<CollectionMenuItem> list) {
        AddTopActionsCommand addTopActionsCommand = new AddTopActionsCommand(list);
        this.viewCommands.beforeApply(addTopActionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).addTopActions(list);
        }
        this.viewCommands.afterApply(addTopActionsCommand);
    }

    /**
     * Receives the action objects from the item click handler, and every attached view gets the
     * same function instance.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).applyUpdate(function1);
        }
        // For this one-shot command, afterApply removes it, so a later attach does not navigate a
        // second time.
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * A change type sent while no view is attached waits in the queue and is delivered once on the
     * next attach.
     */
    @Override
    public void notifyMediaPositionsChanged(int i) {
        NotifyMediaPositionsChangedCommand notifyMediaPositionsChangedCommand = new NotifyMediaPositionsChangedCommand(i);
        this.viewCommands.beforeApply(notifyMediaPositionsChangedCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).notifyMediaPositionsChanged(i);
        }
        this.viewCommands.afterApply(notifyMediaPositionsChangedCommand);
    }

    /**
     * A clear-all called while detached is replayed once when a view attaches, then removed.
     */
    @Override
    public void removeAllMediaPositions() {
        RemoveAllMediaPositionsCommand removeAllMediaPositionsCommand = new RemoveAllMediaPositionsCommand();
        this.viewCommands.beforeApply(removeAllMediaPositionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).removeAllMediaPositions();
        }
        this.viewCommands.afterApply(removeAllMediaPositionsCommand);
    }

    /**
     * Queued as a one-shot command under the "sendOpenScreenAnalytic" tag, so the screen data
     * reaches the next attached view once.
     */
    @Override
    public void showAnalyticData(ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    /**
     * Replaces any earlier device position command in the queue, so only the last map is replayed.
     */
    @Override
    public void showDevicesMediaPositions(Map<Device, ? extends List<MediaPosition>> map) {
        ShowDevicesMediaPositionsCommand showDevicesMediaPositionsCommand = new ShowDevicesMediaPositionsCommand(map);
        this.viewCommands.beforeApply(showDevicesMediaPositionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).showDevicesMediaPositions(map);
        }
        this.viewCommands.afterApply(showDevicesMediaPositionsCommand);
    }

    /**
     * With no view attached, the message is lost, because the skip strategy never stored the
     * command.
     */
    @Override
    public void showError(String str) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).showError(str);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Follows the same skip rule as showError.
     */
    @Override
    public void showInfoMessage(String str) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(str);
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).showInfoMessage(str);
        }
        this.viewCommands.afterApply(showInfoMessageCommand);
    }

    /**
     * Replaces earlier calls in the queue. For example, calling with list A and then list B while
     * detached replays only B, with B's flag, on attach.
     */
    @Override
    public void showRecentMediaPositions(List<MediaPosition> list, boolean z) {
        ShowRecentMediaPositionsCommand showRecentMediaPositionsCommand = new ShowRecentMediaPositionsCommand(list, z);
        this.viewCommands.beforeApply(showRecentMediaPositionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).showRecentMediaPositions(list, z);
        }
        this.viewCommands.afterApply(showRecentMediaPositionsCommand);
    }

    /**
     * Runs once per call. With no view attached, it waits in the queue for the next attach and is
     * then dropped.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MyScreenView) it.next()).sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
