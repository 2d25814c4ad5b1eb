/*
 * Moxy view state for the purchase-channel screen: each view call is wrapped in a command,
 * recorded in the command queue, then forwarded to every attached view. Each command is an inner
 * class whose constructor fixes a tag and a strategy and whose apply repeats the call on one view.
 * When no view is attached, a method returns right after beforeApply, so the command stays queued
 * and is delivered when a view attaches. afterApply runs only after forwarding, which lets
 * one-execution commands leave the queue once delivered.
 */
package app.preview;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.Service;

public class BuyChannelViewState extends MvpViewState<BuyChannelView> implements BuyChannelView {

    /**
     * Shares DATA_TAG with SetServiceCommand, so the tag strategy keeps at most one of the two
     * queued: a clear replaces a pending service, and a new service replaces a pending clear.
     */
    public class ClearDataCommand extends ViewCommand<BuyChannelView> {
        public ClearDataCommand() {
            super("DATA_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.clearData();
        }
    }

    /**
     * One-execution strategy: the close reaches a view once and is not replayed after the view
     * re-attaches.
     */
    public class CloseScreenCommand extends ViewCommand<BuyChannelView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.closeScreen();
        }
    }

    /**
     * HideProgressCommand and ShowProgressCommand share PROGRESS_TAG, so only the latest of the
     * pair stays queued; a view that attaches after show then hide receives only hide.
     */
    public class HideProgressCommand extends ViewCommand<BuyChannelView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.hideProgress();
        }
    }

    public class NavigateCommand extends ViewCommand<BuyChannelView> {
        /**
         * Navigation callback handed to the view's applyUpdate; it is held so a queued command can
         * replay it on a view that attaches later.
         */
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.applyUpdate(this.action);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<BuyChannelView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<BuyChannelView> {
        public final ScreenAnalyticData.ScreenData analytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytics = screenData;
        }

        /**
         * Replays showAnalyticData on the view with the stored screen data.
         */
        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.showAnalyticData(this.analytics);
        }
    }

    public class SetServiceCommand extends ViewCommand<BuyChannelView> {
        public final Service service;

        public SetServiceCommand(Service service) {
            super("DATA_TAG", AddToEndSingleTagStrategy.class);
            this.service = service;
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.showService(this.service);
        }
    }

    /**
     * Under AddToEndSingleStrategy a new basic-info command replaces an earlier queued one, so a
     * late view gets only the most recent items and texts.
     */
    public class ShowBasicInfoCommand extends ViewCommand<BuyChannelView> {
        public final List<BuyChannelPresenter.Action> items;
        public final String title;
        public final String subtitle;
        public final String waterMark;

        public ShowBasicInfoCommand(List<BuyChannelPresenter.Action> items, String title, String subtitle, String waterMark) {
            super("showBasicInfo", AddToEndSingleStrategy.class);
            this.items = items;
            this.title = title;
            this.subtitle = subtitle;
            this.waterMark = waterMark;
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.showBasicInfo(this.items, this.title, this.subtitle, this.waterMark);
        }
    }

    public class ShowProgressCommand extends ViewCommand<BuyChannelView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BuyChannelView buyChannelView) {
            buyChannelView.showProgress();
        }
    }

    /**
     * Every method below repeats these steps: build the command, beforeApply, return early when
     * there is no view, forward to each view, then afterApply. Without beforeApply a view attached
     * later would miss the call, and reaching afterApply with no view would drop a one-execution
     * command before any view saw it.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        NavigateCommand navigateCommand = new NavigateCommand(action);
        this.viewCommands.beforeApply(navigateCommand);
        // With no view attached the navigation stays queued, and the skipped afterApply keeps it
        // waiting for the next view.
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.applyUpdate(action);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(closeScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.closeScreen();
        }
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void clearData() {
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        this.viewCommands.beforeApply(clearDataCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.clearData();
        }
        this.viewCommands.afterApply(clearDataCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analytics) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(analytics);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.showAnalyticData(analytics);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showBasicInfo(List<BuyChannelPresenter.Action> basicInfoItems, String title, String subtitle, String waterMark) {
        ShowBasicInfoCommand showBasicInfoCommand = new ShowBasicInfoCommand(basicInfoItems, title, subtitle, waterMark);
        this.viewCommands.beforeApply(showBasicInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.showBasicInfo(basicInfoItems, title, subtitle, waterMark);
        }
        this.viewCommands.afterApply(showBasicInfoCommand);
    }

    /**
     * Each attached view receives the same Service reference that the queued command holds.
     */
    @Override
    public void showService(Service service) {
        SetServiceCommand setServiceCommand = new SetServiceCommand(service);
        this.viewCommands.beforeApply(setServiceCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.showService(service);
        }
        this.viewCommands.afterApply(setServiceCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Unlike showAnalyticData, this command carries no data, so each replay calls the view
        // with no arguments.
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (BuyChannelView buyChannelView : this.views) {
            buyChannelView.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
