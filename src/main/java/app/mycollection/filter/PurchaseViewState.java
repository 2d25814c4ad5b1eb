/*
 * Mirrors every purchase view call into a command queue, so that a view attaching later is brought
 * to the latest list, progress and empty state. Each method builds a command and hands it to
 * viewCommands.beforeApply, where its strategy updates the queue. It then forwards the call to
 * every attached view and calls afterApply. The command constructors pass a tag and a strategy,
 * and tags shared between commands let one call displace another in the queue.
 */
package app.mycollection.filter;

import app.analytic.data.ScreenAnalyticData;

import app.tabs.card.TabsModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public class PurchaseViewState extends MvpViewState<PurchaseView>
    implements PurchaseView {

    @Override
    public void addItems(List<? extends Object> items) {
        AddItemsCommand addItemsCommand = new AddItemsCommand(items);
        // AddToEndStrategy keeps every batch: after addItems(A) and addItems(B) with no view
        // attached, a new view receives A and then B.
        viewCommands.beforeApply(addItemsCommand);

        // With no view attached, the method stops before afterApply and leaves the queued command
        // for replay on attach; skip-strategy calls made at such a time are lost.
        if (hasNotView()) return;

        // The list instance the presenter passed is forwarded to every attached view and is also
        // kept in the command for replay.
        for (PurchaseView view : views) {
            view.addItems(items);
        }

        // Only one-execution commands leave the queue here; tagged and add-to-end commands stay
        // for replay.
        viewCommands.afterApply(addItemsCommand);
    }

    @Override
    public void showNoItems() {
        ShowNoItemsCommand showNoItemsCommand = new ShowNoItemsCommand();
        viewCommands.beforeApply(showNoItemsCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.showNoItems();
        }

        viewCommands.afterApply(showNoItemsCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        // A one-execution command is stored while no view is attached, delivered to the next one,
        // then removed by afterApply.
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screen);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.showAnalyticData(screen);
        }

        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void hideProgress() {
        // Hide and show progress share PROGRESS_TAG, so the queue holds only the later of the two:
        // show followed by hide leaves just hide for a new view.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void updatePurchasedItem(PurchaseOption purchaseOption) {
        // AddToEndSingleStrategy drops an earlier command of the same class, so after updates X
        // and then Y only Y is replayed.
        UpdatePurchasedItemCommand updatePurchasedItemCommand = new UpdatePurchasedItemCommand(purchaseOption);
        viewCommands.beforeApply(updatePurchasedItemCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.updatePurchasedItem(purchaseOption);
        }

        viewCommands.afterApply(updatePurchasedItemCommand);
    }

    @Override
    public void hideNoItems() {
        HideNoItemsCommand hideNoItemsCommand = new HideNoItemsCommand();
        viewCommands.beforeApply(hideNoItemsCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.hideNoItems();
        }

        viewCommands.afterApply(hideNoItemsCommand);
    }

    @Override
    public void setItems(List<TabsModel.TabItem> items) {
        // A new item set displaces every queued command tagged ITEM_LIFECYCLE: setItems(A),
        // appendItems(B), setItems(C) leaves only setItems(C) to replay.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.setItems(items);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void showLoadMoreError(String options) {
        // Under the skip strategy the error reaches only the views attached right now and is never
        // replayed.
        ShowLoadMoreErrorCommand showLoadMoreErrorCommand = new ShowLoadMoreErrorCommand(options);
        viewCommands.beforeApply(showLoadMoreErrorCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.showLoadMoreError(options);
        }

        viewCommands.afterApply(showLoadMoreErrorCommand);
    }

    @Override
    public void showError() {
        // Unlike the feedback screen's error, this one is one-execution, so it waits for a view if
        // none is attached.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void appendItems(List<? extends Object> items) {
        // Appends queue alongside addItems under the same tag, and a later setItems discards them
        // as well.
        AppendItemsCommand appendItemsCommand = new AppendItemsCommand(items);
        viewCommands.beforeApply(appendItemsCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.appendItems(items);
        }

        viewCommands.afterApply(appendItemsCommand);
    }

    @Override
    public void clearItems() {
        // Clearing shares NO_ITEMS_TAG with the empty-state calls, so whichever of showNoItems,
        // hideNoItems or clearItems came last is the only one replayed.
        ClearItemsCommand clearItemsCommand = new ClearItemsCommand();
        viewCommands.beforeApply(clearItemsCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.clearItems();
        }

        viewCommands.afterApply(clearItemsCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (PurchaseView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    // region ================================== Classes ==================================

    public class AddItemsCommand extends ViewCommand<PurchaseView> {

        public final List<? extends Object> items;

        public AddItemsCommand(List<? extends Object> items) {
            // AddToEndStrategy itself ignores the tag ITEM_LIFECYCLE, but the tag lets
            // SetItemsCommand find and remove this command.
            super("ITEM_LIFECYCLE", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.addItems(items);
        }
    }

    public class ShowNoItemsCommand extends ViewCommand<PurchaseView> {

        public ShowNoItemsCommand() {
            super("NO_ITEMS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showNoItems();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<PurchaseView> {

        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showAnalyticData(screen);
        }
    }

    public class HideProgressCommand extends ViewCommand<PurchaseView> {

        public HideProgressCommand() {
            // Shares its tag with ShowProgressCommand; the tag, not the class, is what makes the
            // two replace each other.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PurchaseView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showProgress();
        }
    }

    public class UpdatePurchasedItemCommand extends ViewCommand<PurchaseView> {

        public final PurchaseOption purchaseOption;

        public UpdatePurchasedItemCommand(PurchaseOption purchaseOption) {
            // The tag here is only a name, because AddToEndSingleStrategy matches earlier commands
            // by class.
            super("updatePurchasedItem", AddToEndSingleStrategy.class);
            this.purchaseOption = purchaseOption;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.updatePurchasedItem(purchaseOption);
        }
    }

    public class HideNoItemsCommand extends ViewCommand<PurchaseView> {

        public HideNoItemsCommand() {
            super("NO_ITEMS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.hideNoItems();
        }
    }

    public class SetItemsCommand extends ViewCommand<PurchaseView> {

        public final List<TabsModel.TabItem> items;

        public SetItemsCommand(List<TabsModel.TabItem> items) {
            // Shares ITEM_LIFECYCLE with the add and append commands, and its strategy removes
            // them from the queue before adding this one.
            super("ITEM_LIFECYCLE", AddToEndSingleTagStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.setItems(items);
        }
    }

    public class ShowLoadMoreErrorCommand extends ViewCommand<PurchaseView> {

        public final String options;

        public ShowLoadMoreErrorCommand(String options) {
            // The skip strategy never stores this command in the queue, so the string lives only
            // for the immediate call.
            super("showLoadMoreError", SkipStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showLoadMoreError(options);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PurchaseView> {

        public ShowErrorCommand() {
            // One-execution: the command is kept until it has been delivered once, then dropped by
            // afterApply.
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showError();
        }
    }

    public class AppendItemsCommand extends ViewCommand<PurchaseView> {

        public final List<? extends Object> items;

        public AppendItemsCommand(List<? extends Object> items) {
            // Same tag and strategy as AddItemsCommand, so adds and appends interleave in call
            // order during replay.
            super("ITEM_LIFECYCLE", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.appendItems(items);
        }
    }

    public class ClearItemsCommand extends ViewCommand<PurchaseView> {

        public ClearItemsCommand() {
            // Tagged NO_ITEMS_TAG rather than ITEM_LIFECYCLE, so clearing leaves queued item
            // commands in place: with setItems(A) and then clearItems() queued, a new view gets A
            // and then the clear.
            super("NO_ITEMS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.clearItems();
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<PurchaseView> {

        public SendLastOpenScreenAnalyticCommand() {
            // Carries no arguments; as a one-execution command, the request waits for a view and
            // fires once.
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    // endregion
}
