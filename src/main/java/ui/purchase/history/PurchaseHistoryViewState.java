/*
 * Moxy view state for the purchase history screen. Each view method wraps its arguments in a
 * command and lets the command queue apply that command's strategy through beforeApply. It then
 * forwards the call to every attached view and calls afterApply. With no view attached, the
 * command stays queued and is replayed later through its apply method. Each command carries a tag
 * and a strategy class, and the two progress commands share one tag.
 */
package ui.purchase.history;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import app.ui.item.UiItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

import ru.rt.video.app.payment.api.data.BankCard;

public class PurchaseHistoryViewState extends MvpViewState<PurchaseHistoryView> implements PurchaseHistoryView {

    @Override
    public void updatePaymentMethods(List<? extends UiItem> list) {
        UpdatePaymentMethodsCommand updatePaymentMethodsCommand = new UpdatePaymentMethodsCommand(list);
        // beforeApply comes before the view check, so the strategy records the command even when
        // no view is attached and can replay it later.
        this.viewCommands.beforeApply(updatePaymentMethodsCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.updatePaymentMethods(list);
            }
            // afterApply runs only after at least one view got the call; for one-execution
            // strategies this is the step that drops the command from the queue.
            this.viewCommands.afterApply(updatePaymentMethodsCommand);
        }
    }

    @Override
    public void openBankCardDeleteScreen(BankCard bankCard) {
        OpenBankCardDeleteScreenCommand openBankCardDeleteScreenCommand = new OpenBankCardDeleteScreenCommand(bankCard);
        // If no view is attached, this one-execution command waits in the queue and opens the
        // delete screen when a view attaches.
        this.viewCommands.beforeApply(openBankCardDeleteScreenCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.openBankCardDeleteScreen(bankCard);
            }
            this.viewCommands.afterApply(openBankCardDeleteScreenCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        // The command for showAnalyticData is tagged sendOpenScreenAnalytic and replays
        // showAnalyticData with the same screen data.
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void clearPurchaseHistory() {
        ClearPurchaseHistoryCommand clearPurchaseHistoryCommand = new ClearPurchaseHistoryCommand();
        // Under SingleStateStrategy this command replaces the whole queue, so earlier history,
        // payment-method and progress commands are not replayed after it.
        this.viewCommands.beforeApply(clearPurchaseHistoryCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.clearPurchaseHistory();
            }
            this.viewCommands.afterApply(clearPurchaseHistoryCommand);
        }
    }

    @Override
    public void showProgress() {
        // Shares PROGRESS_TAG with hide; AddToEndSingleTagStrategy keeps only the newest of the
        // two. For example, show, hide, show leaves a single show queued.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Queuing a hide removes a queued show, so a view attaching later does not see a stale
        // spinner.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showError(int errorCode) {
        // The error code is stored in the command so a view that attaches before it runs still
        // gets the same code.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorCode);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.showError(errorCode);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void openAccountInfoScreen() {
        OpenAccountInfoScreenCommand openAccountInfoScreenCommand = new OpenAccountInfoScreenCommand();
        this.viewCommands.beforeApply(openAccountInfoScreenCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.openAccountInfoScreen();
            }
            this.viewCommands.afterApply(openAccountInfoScreenCommand);
        }
    }

    @Override
    public void showPurchaseHistory(List<? extends UiItem> list) {
        // AddToEndStrategy keeps each call, so lists A then B are replayed as A then B, until
        // clearPurchaseHistory resets the queue.
        ShowPurchaseHistoryCommand showPurchaseHistoryCommand = new ShowPurchaseHistoryCommand(list);
        this.viewCommands.beforeApply(showPurchaseHistoryCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.showPurchaseHistory(list);
            }
            this.viewCommands.afterApply(showPurchaseHistoryCommand);
        }
    }

    @Override
    public void retryConnectionClicked() {
        // Forwarded to the views like any other one-execution call; nothing here reacts to the
        // retry itself.
        RetryConnectionClickedCommand retryConnectionClickedCommand = new RetryConnectionClickedCommand();
        this.viewCommands.beforeApply(retryConnectionClickedCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.retryConnectionClicked();
            }
            this.viewCommands.afterApply(retryConnectionClickedCommand);
        }
    }

    @Override
    public void showNoData() {
        // Not replayed after it has run once, so a reattached view does not show the empty state
        // again from this call.
        ShowNoDataCommand showNoDataCommand = new ShowNoDataCommand();
        this.viewCommands.beforeApply(showNoDataCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.showNoData();
            }
            this.viewCommands.afterApply(showNoDataCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Carries no arguments; the attached views decide what the last-screen analytic contains.
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!this.hasNotView()) {
            for (PurchaseHistoryView purchaseHistoryView : this.views) {
                purchaseHistoryView.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
    /**
     * Each nested command keeps the arguments of its call so apply can replay it on a view that
     * attaches later; the tag string identifies it to its strategy.
     */
    public class UpdatePaymentMethodsCommand extends ViewCommand<PurchaseHistoryView> {
        public final List<? extends UiItem> paymentMethods;

        public UpdatePaymentMethodsCommand(List<? extends UiItem> list) {
            // The payment-method list is held as given and replayed to later views without being
            // copied here.
            super("updatePaymentMethods", AddToEndSingleStrategy.class);
            this.paymentMethods = list;
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.updatePaymentMethods(this.paymentMethods);
        }
    }
    /**
     * A one-execution command holding the card to delete.
     */
    public class OpenBankCardDeleteScreenCommand extends ViewCommand<PurchaseHistoryView> {
        public final BankCard bankCard;

        public OpenBankCardDeleteScreenCommand(BankCard bankCard) {
            super("openBankCardDeleteScreen", OneExecutionStateStrategy.class);
            this.bankCard = bankCard;
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.openBankCardDeleteScreen(this.bankCard);
        }
    }
    /**
     * Replays the same screen data; one execution keeps analytics from being sent again on
     * reattach.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<PurchaseHistoryView> {
        public final ScreenAnalyticData.ScreenData screenData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenData = screenData;
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.showAnalyticData(this.screenData);
        }
    }
    /**
     * A command with no arguments that clears the queue under its single-state strategy.
     */
    public class ClearPurchaseHistoryCommand extends ViewCommand<PurchaseHistoryView> {
        public ClearPurchaseHistoryCommand() {
            super("clearPurchaseHistory", SingleStateStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.clearPurchaseHistory();
        }
    }
    /**
     * The tag PROGRESS_TAG, not the method name, is what links this command with
     * HideProgressCommand.
     */
    public class ShowProgressCommand extends ViewCommand<PurchaseHistoryView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.showProgress();
        }
    }
    /**
     * Same tag and strategy as ShowProgressCommand, so the two replace each other in the queue.
     */
    public class HideProgressCommand extends ViewCommand<PurchaseHistoryView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.hideProgress();
        }
    }
    /**
     * Holds the error code for replay.
     */
    public class ShowErrorCommand extends ViewCommand<PurchaseHistoryView> {
        public final int errorCode;

        public ShowErrorCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.showError(this.errorCode);
        }
    }
    /**
     * Navigation runs once and is not repeated on reattach.
     */
    public class OpenAccountInfoScreenCommand extends ViewCommand<PurchaseHistoryView> {
        public OpenAccountInfoScreenCommand() {
            super("openAccountInfoScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.openAccountInfoScreen();
        }
    }
    /**
     * Each instance holds one list, so several instances can coexist in the queue under
     * AddToEndStrategy.
     */
    public class ShowPurchaseHistoryCommand extends ViewCommand<PurchaseHistoryView> {
        public final List<? extends UiItem> purchaseHistory;

        public ShowPurchaseHistoryCommand(List<? extends UiItem> list) {
            super("showPurchaseHistory", AddToEndStrategy.class);
            this.purchaseHistory = list;
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.showPurchaseHistory(this.purchaseHistory);
        }
    }
    /**
     * A one-execution command with no arguments.
     */
    public class RetryConnectionClickedCommand extends ViewCommand<PurchaseHistoryView> {
        public RetryConnectionClickedCommand() {
            super("retryConnectionClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.retryConnectionClicked();
        }
    }
    /**
     * A one-execution command with no arguments.
     */
    public class ShowNoDataCommand extends ViewCommand<PurchaseHistoryView> {
        public ShowNoDataCommand() {
            super("showNoData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.showNoData();
        }
    }
    /**
     * A one-execution command with no arguments that replays sendLastOpenScreenAnalytic.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<PurchaseHistoryView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseHistoryView purchaseHistoryView) {
            purchaseHistoryView.sendLastOpenScreenAnalytic();
        }
    }
}
