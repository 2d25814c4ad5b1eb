/*
 * Moxy view state for the payment-method screen. Each call, including navigate from
 * NavigationView, becomes a one-execution command that is queued, forwarded to every attached
 * view, and then removed from the queue. If no view is attached, the command stays queued and is
 * delivered once to the next view that attaches, so errors or navigation raised in the background
 * are not lost.
 */
package ui.screen;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Variant;

import kotlin.Unit;

public class PaymentMethodsViewState extends MvpViewState<PaymentMethodsView> implements PaymentMethodsView {

    public class NavigateCommand extends ViewCommand {

        /**
         * The routing function is kept until the command is applied, so whatever it captures lives
         * as long as the queued command.
         */
        public final Function1<? super ScreenRouter, Unit> listener;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.listener = function1;
        }

        /**
         * Re-dispatches the stored function to a view that attaches after navigate was called.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((PaymentMethodsView) mvpView).navigate(this.listener);
        }
    }

    public class ShowAddGoogleAccountCommand extends ViewCommand {
        public ShowAddGoogleAccountCommand() {
            super("showAddGoogleAccount", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PaymentMethodsView) mvpView).showAddGoogleAccount();
        }
    }

    /**
     * Stores all three arguments so a delayed delivery shows the chooser with the same response
     * and variants.
     */
    public class ShowChoicePaymentMethodCommand extends ViewCommand {

        public final Variant premiumVariant;

        public final PaymentMethodsResponse response;

        public final PurchaseOption serviceVariant;

        public ShowChoicePaymentMethodCommand(PaymentMethodsResponse paymentMethodsResponse, PurchaseOption purchaseOption, Variant variant) {
            super("showChoicePaymentMethodFragment", OneExecutionStateStrategy.class);
            this.response = paymentMethodsResponse;
            this.serviceVariant = purchaseOption;
            this.premiumVariant = variant;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PaymentMethodsView) mvpView).showChoicePaymentMethodFragment(this.response, this.serviceVariant, this.premiumVariant);
        }
    }

    /**
     * Carries showAsDialog unchanged to the view together with the message.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final String message;
        public final boolean showAsDialog;

        public ShowErrorCommand(String str, boolean z) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
            this.showAsDialog = z;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PaymentMethodsView) mvpView).showError(this.message, this.showAsDialog);
        }
    }

    @Override
    public void showError(String str, boolean z) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str, z);
        // Queued before forwarding so the error is kept when no view is attached.
        this.viewCommands.beforeApply((ViewCommand) showErrorCommand);
        if (!hasNotView()) {
            for (PaymentMethodsView showError : this.views) {
                showError.showError(str, z);
            }
            // Skipped when no view is attached, which leaves the command queued for the next view
            // instead of discarding it.
            this.viewCommands.afterApply((ViewCommand) showErrorCommand);
        }
    }

    @Override
    public void showChoicePaymentMethodFragment(PaymentMethodsResponse paymentMethodsResponse, PurchaseOption purchaseOption, Variant variant) {
        ShowChoicePaymentMethodCommand showChoicePaymentMethodCommand = new ShowChoicePaymentMethodCommand(paymentMethodsResponse, purchaseOption, variant);
        this.viewCommands.beforeApply((ViewCommand) showChoicePaymentMethodCommand);
        // Every attached view receives the same three arguments that were stored in the command.
        if (!hasNotView()) {
            for (PaymentMethodsView showChoicePaymentMethodFragment : this.views) {
                showChoicePaymentMethodFragment.showChoicePaymentMethodFragment(paymentMethodsResponse, purchaseOption, variant);
            }
            this.viewCommands.afterApply((ViewCommand) showChoicePaymentMethodCommand);
        }
    }

    @Override
    public void showAddGoogleAccount() {
        ShowAddGoogleAccountCommand showAddGoogleAccountCommand = new ShowAddGoogleAccountCommand();
        this.viewCommands.beforeApply((ViewCommand) showAddGoogleAccountCommand);
        if (!hasNotView()) {
            for (PaymentMethodsView showAddGoogleAccount : this.views) {
                showAddGoogleAccount.showAddGoogleAccount();
            }
            this.viewCommands.afterApply((ViewCommand) showAddGoogleAccountCommand);
        }
    }

    /**
     * Same queue, forward and remove sequence as the other methods; navigation requested while no
     * view is attached runs once a view attaches.
     */
    @Override
    public void navigate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply((ViewCommand) navigateCommand);
        if (!hasNotView()) {
            for (PaymentMethodsView navigate : this.views) {
                navigate.navigate(function1);
            }
            this.viewCommands.afterApply((ViewCommand) navigateCommand);
        }
    }
}
