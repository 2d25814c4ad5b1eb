/*
 * Moxy view state for PaymentView that records every view call as a command and forwards it to the
 * attached views. Each public method wraps its arguments in a ViewCommand subclass, hands it to
 * viewCommands.beforeApply, calls the same method on every view in views when one is attached,
 * then reports afterApply. The strategy class given to each command decides what stays queued for
 * views that attach later: showBankCards uses AddToEndSingleStrategy, every other command uses
 * OneExecutionStateStrategy.
 */
package app.paymentcards;

import app.analytic.data.ScreenAnalyticData;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.payment.bankcard.BankCardAction;
import app.refill.RefillAccountData;
import app.ui.support.ScreenRouter;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.payment.api.data.BankCard;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * Stores the router callback passed to applyUpdate under the tag navigate and replays it
     * through applyUpdate.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> listener;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.listener = function1;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).applyUpdate(this.listener);
        }
    }

    /**
     * Carries the selected card to onBankCardSelected when applied to a view.
     */
    public class OnBankCardSelectedCommand extends ViewCommand {
        public final BankCard card;

        public OnBankCardSelectedCommand(BankCard bankCard) {
            super("onBankCardSelected", OneExecutionStateStrategy.class);
            this.card = bankCard;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).onBankCardSelected(this.card);
        }
    }

    /**
     * Holds both card and refill data so a queued navigation is replayed with the exact arguments
     * of the original call.
     */
    public class OpenRefillAccountWithBankCardCommand extends ViewCommand {
        public final BankCard card;
        public final RefillAccountData info;

        public OpenRefillAccountWithBankCardCommand(BankCard bankCard, RefillAccountData refillAccountData) {
            super("openRefillAccountWithBankCard", OneExecutionStateStrategy.class);
            this.card = bankCard;
            this.info = refillAccountData;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).openRefillAccountWithBankCard(this.card, this.info);
        }
    }

    public class OpenRefillAccountWithNewCardCommand extends ViewCommand {
        public final RefillAccountData info;

        public OpenRefillAccountWithNewCardCommand(RefillAccountData refillAccountData) {
            super("openRefillAccountWithNewCard", OneExecutionStateStrategy.class);
            this.info = refillAccountData;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).openRefillAccountWithNewCard(this.info);
        }
    }

    /**
     * Has no payload; applying it calls sendLastOpenScreenAnalytic on the view.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Tagged sendOpenScreenAnalytic but replays through showAnalyticData with the stored screen
     * data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData info;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.info = screenData;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).showAnalyticData(this.info);
        }
    }

    /**
     * Keeping the card list under AddToEndSingleStrategy lets a view that attaches later receive
     * the most recent list.
     */
    public class ShowBankCardsCommand extends ViewCommand {
        public final List<BankCardAction> cards;

        public ShowBankCardsCommand(List<BankCardAction> list) {
            super("showBankCards", AddToEndSingleStrategy.class);
            this.cards = list;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentView) view).showBankCards(this.cards);
        }
    }

    /**
     * The command is created and passed to beforeApply first even with no view attached, so it can
     * reach views that attach later under its strategy.
     */
    @Override
    public void onBankCardSelected(BankCard bankCard) {
        OnBankCardSelectedCommand onBankCardSelectedCommand = new OnBankCardSelectedCommand(bankCard);
        this.viewCommands.beforeApply(onBankCardSelectedCommand);
        // With no attached view, neither the views nor afterApply are touched.
        if (!hasNotView()) {
            for (PaymentView onBankCardSelected : this.views) {
                onBankCardSelected.onBankCardSelected(bankCard);
            }
            // afterApply runs once, after every view received the call, so the strategy can drop a
            // one-execution command.
            this.viewCommands.afterApply(onBankCardSelectedCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (PaymentView sendOpenScreenAnalytic : this.views) {
                sendOpenScreenAnalytic.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void openRefillAccountWithNewCard(RefillAccountData refillAccountData) {
        OpenRefillAccountWithNewCardCommand openRefillAccountWithNewCardCommand = new OpenRefillAccountWithNewCardCommand(refillAccountData);
        this.viewCommands.beforeApply(openRefillAccountWithNewCardCommand);
        if (!hasNotView()) {
            for (PaymentView openRefillAccountWithNewCard : this.views) {
                openRefillAccountWithNewCard.openRefillAccountWithNewCard(refillAccountData);
            }
            this.viewCommands.afterApply(openRefillAccountWithNewCardCommand);
        }
    }

    /**
     * applyUpdate is queued as a NavigateCommand; the function reaches each view unchanged.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            for (PaymentView navigate : this.views) {
                navigate.applyUpdate(function1);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    /**
     * Under AddToEndSingleStrategy a new list replaces the stored one rather than queuing
     * alongside it.
     */
    @Override
    public void showBankCards(List<BankCardAction> list) {
        ShowBankCardsCommand showBankCardsCommand = new ShowBankCardsCommand(list);
        this.viewCommands.beforeApply(showBankCardsCommand);
        if (!hasNotView()) {
            for (PaymentView showBankCards : this.views) {
                showBankCards.showBankCards(list);
            }
            this.viewCommands.afterApply(showBankCardsCommand);
        }
    }

    /**
     * Card and refill data are forwarded together in a single call per view.
     */
    @Override
    public void openRefillAccountWithBankCard(BankCard bankCard, RefillAccountData refillAccountData) {
        OpenRefillAccountWithBankCardCommand openRefillAccountWithBankCardCommand = new OpenRefillAccountWithBankCardCommand(bankCard, refillAccountData);
        this.viewCommands.beforeApply(openRefillAccountWithBankCardCommand);
        if (!hasNotView()) {
            for (PaymentView openRefillAccountWithBankCard : this.views) {
                openRefillAccountWithBankCard.openRefillAccountWithBankCard(bankCard, refillAccountData);
            }
            this.viewCommands.afterApply(openRefillAccountWithBankCardCommand);
        }
    }

    /**
     * Same queue-then-forward order as the other methods, with a command that carries no data.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (PaymentView sendLastOpenScreenAnalytic : this.views) {
                sendLastOpenScreenAnalytic.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
}
