/*
 * Every call goes through execute, which wraps it in a command tagged with the method name and
 * carrying the method's strategy, queues it, applies it to each attached view and then lets the
 * strategy decide whether it stays queued.
 */
package com.tordaria.zabava.ui.purchase.card.view.buy;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * Moxy view state for BuyConfirmationView: the title is kept for a view that attaches later; the
 * payment outcome, errors and navigation run once.
 */
public class BuyConfirmationViewState extends MvpViewState<BuyConfirmationView> implements BuyConfirmationView {

    /**
     * Lets each method pass its call as a lambda or method reference instead of defining a command
     * class of its own.
     */
    private interface Action {
        void apply(BuyConfirmationView view);
    }

    private void execute(String tag, Class<? extends StateStrategy> strategy, final Action action) {
        ViewCommand<BuyConfirmationView> command = new ViewCommand<BuyConfirmationView>(tag, strategy) {
            @Override
            public void apply(BuyConfirmationView view) {
                action.apply(view);
            }
        };
        // Queueing before the view check keeps a call made with no view attached: it waits and
        // runs when a view attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BuyConfirmationView view : this.views) {
            command.apply(view);
        }
        // Reached only after applying; a OneExecution command is dropped here so it never runs
        // twice, while setTitle's AddToEndSingle command stays for views that attach later.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(final String title) {
        execute("setTitle", AddToEndSingleStrategy.class, view -> view.setTitle(title));
    }

    @Override
    public void onPurchaseSuccess() {
        execute("onPurchaseSuccess", OneExecutionStateStrategy.class, BuyConfirmationView::onPurchaseSuccess);
    }

    @Override
    public void onPurchaseFailed() {
        execute("onPurchaseFailed", OneExecutionStateStrategy.class, BuyConfirmationView::onPurchaseFailed);
    }

    @Override
    public void close() {
        execute("close", OneExecutionStateStrategy.class, BuyConfirmationView::close);
    }

    @Override
    public void error(final String message) {
        execute("error", OneExecutionStateStrategy.class, view -> view.error(message));
    }

    @Override
    public void navigate(final Function1<? super ScreenRouter, Unit> lambda) {
        execute("navigate", OneExecutionStateStrategy.class, view -> view.navigate(lambda));
    }
}
