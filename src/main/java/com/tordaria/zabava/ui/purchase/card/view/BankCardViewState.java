/*
 * Every view method builds a command and sends it through execute. Execute records the command in
 * moxy's command queue even when no view is attached, so a view attached later is replayed
 * whatever its strategy kept.
 */
package com.tordaria.zabava.ui.purchase.card.view;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * Moxy view state for BankCardView: each call is kept under its strategy and passed to the attached
 * views; progress is kept under one tag, the other commands run once.
 */
public class BankCardViewState extends MvpViewState<BankCardView> implements BankCardView {

    private interface Action {
        void apply(BankCardView view);
    }

    private void execute(String tag, Class<? extends StateStrategy> strategy, final Action action) {
        ViewCommand<BankCardView> command = new ViewCommand<BankCardView>(tag, strategy) {
            @Override
            public void apply(BankCardView view) {
                action.apply(view);
            }
        };
        // The command is recorded before the early return, so one issued with no view attached is
        // not lost.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BankCardView view : this.views) {
            command.apply(view);
        }
        // This runs once every view has run the command; for a one-execution strategy it drops the
        // command so it is not replayed.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        execute("PROGRESS_TAG", AddToEndSingleTagStrategy.class, BankCardView::showProgress);
    }

    @Override
    public void hideProgress() {
        // This shares its tag with showProgress, so only the latest of the two is kept:
        // showProgress followed by hideProgress leaves only hideProgress to replay.
        execute("PROGRESS_TAG", AddToEndSingleTagStrategy.class, BankCardView::hideProgress);
    }

    @Override
    public void close() {
        execute("close", OneExecutionStateStrategy.class, BankCardView::close);
    }

    @Override
    public void error(final String message) {
        // The message is captured in the command and replayed with it.
        execute("error", OneExecutionStateStrategy.class, view -> view.error(message));
    }

    @Override
    public void finishScreen() {
        execute("finishScreen", OneExecutionStateStrategy.class, BankCardView::finishScreen);
    }

    @Override
    public void navigate(final Function1<? super ScreenRouter, Unit> commands) {
        execute("navigate", OneExecutionStateStrategy.class, view -> view.navigate(commands));
    }
}
