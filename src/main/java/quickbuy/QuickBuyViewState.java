/*
 * Buffers and forwards QuickBuyView calls for the Moxy presenter. Each method wraps its arguments
 * in a ViewCommand and passes it to viewCommands.beforeApply, where the command's strategy stores
 * or drops it. It then calls every attached view directly and finally calls afterApply, so
 * strategies such as one-execution can remove the command once it has run. When no view is
 * attached, the method returns right after beforeApply. Only what the strategy kept is then
 * replayed through each command's apply when a view attaches.
 */
package quickbuy;

import app.analytic.data.ScreenAnalyticData;
import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public class QuickBuyViewState extends MvpViewState<QuickBuyView> implements QuickBuyView {

    @Override
    public void showBuyButtonProgress() {

        ShowBuyButtonProgressCommand showBuyButtonProgressCommand = new ShowBuyButtonProgressCommand();
        // Queued before the views are checked, so a progress state requested while detached still
        // appears on reattach.
        viewCommands.beforeApply(showBuyButtonProgressCommand);

        // With no views attached, afterApply is skipped and the queued command is what gets
        // applied later.
        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.showBuyButtonProgress();
        }

        viewCommands.afterApply(showBuyButtonProgressCommand);
    }

    /**
     * Uses the shared progress tag, so queueing it replaces a queued hide command and the reverse.
     * After show then hide, only the hide survives.
     */
    public class ShowBuyButtonProgressCommand extends ViewCommand<QuickBuyView> {
        public ShowBuyButtonProgressCommand() {
            super("BUY_BUTTON_PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.showBuyButtonProgress();
        }
    }

    @Override
    public void invalidDataError(final String message) {

        InvalidDataErrorCommand invalidDataErrorCommand = new InvalidDataErrorCommand(message);
        viewCommands.beforeApply(invalidDataErrorCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.invalidDataError(message);
        }

        viewCommands.afterApply(invalidDataErrorCommand);
    }

    /**
     * Skip strategy: the message is not stored, so an error raised while detached is lost rather
     * than replayed.
     */
    public class InvalidDataErrorCommand extends ViewCommand<QuickBuyView> {
        public final String message;

        public InvalidDataErrorCommand(String message) {
            super("invalidDataError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.invalidDataError(message);
        }
    }

    @Override
    public void hideBuyButtonProgress() {

        HideBuyButtonProgressCommand hideBuyButtonProgressCommand = new HideBuyButtonProgressCommand();
        viewCommands.beforeApply(hideBuyButtonProgressCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.hideBuyButtonProgress();
        }

        viewCommands.afterApply(hideBuyButtonProgressCommand);
    }

    /**
     * Same tag as the show command, so it replaces any queued show; for example, a reattached view
     * gets only the hide.
     */
    public class HideBuyButtonProgressCommand extends ViewCommand<QuickBuyView> {
        public HideBuyButtonProgressCommand() {
            super("BUY_BUTTON_PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.hideBuyButtonProgress();
        }
    }

    /**
     * The command's tag, sendOpenScreenAnalytic, differs from the method name. Only the tag is
     * recorded, and the view still receives showAnalyticData.
     */
    @Override
    public void showAnalyticData(final ScreenAnalyticData.ScreenData analytics) {

        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(analytics);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.showAnalyticData(analytics);
        }

        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<QuickBuyView> {
        public final ScreenAnalyticData.ScreenData analytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analytics) {
            // One-execution: the analytic is delivered once, either now or on the next attach, and
            // is then removed.
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytics = analytics;
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.showAnalyticData(analytics);
        }
    }

    @Override
    public void showData(final int serviceId, final int contentId, final PurchaseOption purchaseOption) {

        ShowDataCommand showDataCommand = new ShowDataCommand(serviceId, contentId, purchaseOption);
        viewCommands.beforeApply(showDataCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.showData(serviceId, contentId, purchaseOption);
        }

        viewCommands.afterApply(showDataCommand);
    }

    /**
     * Keeps all three values so the latest showData can be reapplied in full. The
     * add-to-end-single strategy drops the previous showData command when a new one is queued.
     */
    public class ShowDataCommand extends ViewCommand<QuickBuyView> {
        public final int serviceId;
        public final int contentId;
        public final PurchaseOption purchaseOption;

        public ShowDataCommand(int serviceId, int contentId, PurchaseOption purchaseOption) {
            super("showData", AddToEndSingleStrategy.class);
            this.serviceId = serviceId;
            this.contentId = contentId;
            this.purchaseOption = purchaseOption;
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.showData(serviceId, contentId, purchaseOption);
        }
    }

    @Override
    public void showErrorMessage(final String message) {

        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    /**
     * Skip strategy, like invalidDataError: nothing is replayed to a view that attaches later.
     */
    public class ShowErrorMessageCommand extends ViewCommand<QuickBuyView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Queued while detached and removed by afterApply after it runs once, so a reattached view is
     * not closed a second time.
     */
    @Override
    public void closeScreen() {

        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    public class CloseScreenCommand extends ViewCommand<QuickBuyView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Passes the same navigation function to attached views that NavigateCommand keeps for replay.
     */
    @Override
    public void applyUpdate(final Function1<? super ScreenRouter, Unit> navigation) {

        NavigateCommand navigateCommand = new NavigateCommand(navigation);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.applyUpdate(navigation);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * With the one-execution strategy, each navigation queued while detached runs once on the next
     * attach, in the order it was queued.
     */
    public class NavigateCommand extends ViewCommand<QuickBuyView> {
        public final Function1<? super ScreenRouter, Unit> navigation;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigation) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.applyUpdate(navigation);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {

        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (QuickBuyView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    /**
     * Carries no data, so replay only asks the view to resend its last open-screen analytic.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<QuickBuyView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuickBuyView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }
}
