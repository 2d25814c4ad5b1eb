/*
 * Stands between a presenter and the attached DevicesView instances. Each view method builds a
 * command, lets its Moxy strategy update the saved queue, and then forwards the call to every
 * attached view. If no view is attached the call ends after the queue update, and a view that
 * attaches later gets the kept commands replayed through apply. List, info, deletion and title
 * commands each keep only their latest instance, progress show and hide replace each other, errors
 * are never kept, and navigation and analytics commands are delivered once.
 */
package app.devices.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import java.util.List;

import device.DeviceAction;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import kotlin.Unit;

public class DevicesViewState extends MvpViewState<DevicesView> implements DevicesView {

    @Override
    public void showInfo(int count, int number) {
        // AddToEndSingleStrategy drops any earlier ShowInfoCommand before queuing this one. For
        // example, showInfo(3, 5) followed by showInfo(2, 5) while detached leaves only (2, 5) to
        // replay.
        ShowInfoCommand command = new ShowInfoCommand(count, number);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply; the command stays in the queue for the next attaching
        // view.
        if (hasNotView()) return;
        for (DevicesView view : views) view.showInfo(count, number);
        viewCommands.afterApply(command);
    }

    @Override public void notifyItemDeleted(String deviceId) {
        // Only the newest deletion notice is kept. If two devices are deleted while detached, an
        // attaching view is told only about the second deviceId.
        NotifyItemDeletedCommand command = new NotifyItemDeletedCommand(deviceId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.notifyItemDeleted(deviceId);
        viewCommands.afterApply(command);
    }

    @Override
    public void showDevices(List<DeviceAction> devices) {
        // Replaces any earlier queued list, so a reattaching view redraws from the last list it
        // was sent.
        ShowDevicesCommand command = new ShowDevicesCommand(devices);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.showDevices(devices);
        viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenData);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.showAnalyticData(screenData);
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // SkipStrategy: the message is not queued, so an error sent while no view is attached is
        // not shown later.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.showError(message);
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Shares PROGRESS_TAG with showProgress, so whichever of the two ran last is the only
        // progress state replayed.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.hideProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.showProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> destination) {
        // Navigation is queued once and removed after delivery, so a reattaching view does not
        // navigate again.
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.applyUpdate(destination);
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(int messageId) {
        // The latest title id replaces any earlier one and is replayed on every attach.
        SetTitleCommand command = new SetTitleCommand(messageId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.setTitle(messageId);
        viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DevicesView view : views) view.sendLastOpenScreenAnalytic();
        viewCommands.afterApply(command);
    }

    public class ShowDevicesCommand extends ViewCommand<DevicesView> {

        /**
         * The caller's list reference is stored as it is, and the same list object is passed on
         * replay.
         */
        public final List<DeviceAction> devices;

        public ShowDevicesCommand(List<DeviceAction> devices) {
            super("showDevices", AddToEndSingleStrategy.class);
            this.devices = devices;
        }

        @Override
        public void apply(DevicesView view) {
            view.showDevices(devices);
        }
    }

    public class ShowErrorCommand extends ViewCommand<DevicesView> {

        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DevicesView view) {
            view.showError(message);
        }
    }

    public class NotifyItemDeletedCommand extends ViewCommand<DevicesView> {

        /**
         * The field is named name but holds the deviceId passed to notifyItemDeleted, which apply
         * sends back unchanged.
         */
        public final String name;

        public NotifyItemDeletedCommand(String name) {
            super("notifyItemDeleted", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(DevicesView view) {
            view.notifyItemDeleted(name);
        }
    }

    public class ShowInfoCommand extends ViewCommand<DevicesView> {

        public final int count;
        public final int number;

        public ShowInfoCommand(int count, int number) {
            super("showInfo", AddToEndSingleStrategy.class);
            this.count = count;
            this.number = number;
        }

        @Override
        public void apply(DevicesView view) {
            view.showInfo(count, number);
        }
    }

    public class SetTitleCommand extends ViewCommand<DevicesView> {

        public final int title;

        public SetTitleCommand(int title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(DevicesView view) {
            view.setTitle(title);
        }
    }

    /**
     * Uses the same PROGRESS_TAG as ShowProgressCommand under AddToEndSingleTagStrategy; queuing
     * either one removes the other.
     */
    public class HideProgressCommand extends ViewCommand<DevicesView> {

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DevicesView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<DevicesView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DevicesView view) {
            view.showProgress();
        }
    }

    /**
     * The routing function is passed to applyUpdate once and then dropped by
     * OneExecutionStateStrategy.
     */
    public class NavigateCommand extends ViewCommand<DevicesView> {
        public final Function1<? super ScreenRouter, Unit> destination;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> destination) {
            super("navigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DevicesView view) {
            view.applyUpdate(destination);
        }
    }

    /**
     * Created by showAnalyticData; the one-execution strategy delivers the ScreenData once per
     * queued call.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<DevicesView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(DevicesView view) {
            view.showAnalyticData(data);
        }
    }

    /**
     * Carries no data; the view's sendLastOpenScreenAnalytic decides what to send, and the call is
     * replayed at most once.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<DevicesView> {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DevicesView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }
}
