/*
 * Moxy view state standing between the presenter and the attached CardInputView instances. Each
 * method wraps its call in a ViewCommand and hands it to viewCommands.beforeApply, so the
 * command's strategy can record it. It then forwards the call to every attached view and reports
 * it through afterApply. When no view is attached the method returns right after beforeApply, and
 * recorded commands are later replayed through their apply methods to a view that attaches. The
 * tag and strategy passed in each command's constructor decide which stored commands a new one
 * replaces.
 */
package app.clicks;

import java.util.List;

import com.tordaria.zabava.ui.bankcard.view.CardField;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CardInputViewState extends MvpViewState<CardInputView> implements CardInputView {
    @Override
    public void showCardNumberIcon(int i) {
        SetCardNumberIconCommand setCardNumberIconCommand = new SetCardNumberIconCommand(i);
        this.viewCommands.beforeApply(setCardNumberIconCommand);
        // With no view attached afterApply is skipped; for example, showCardNumberIcon(3) is only
        // stored here and reaches a view when one attaches.
        if (hasNotView()) {
            return;
        }
        // Loops over every attached view, so with two views attached both get the icon before
        // afterApply runs once.
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).showCardNumberIcon(i);
        }
        this.viewCommands.afterApply(setCardNumberIconCommand);
    }

    @Override
    public void setButtonText(String text) {
        SetButtonTextCommand setButtonTextCommand = new SetButtonTextCommand(text);
        this.viewCommands.beforeApply(setButtonTextCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).setButtonText(text);
        }
        this.viewCommands.afterApply(setButtonTextCommand);
    }

    @Override
    public void setSubtitle(String text) {
        SetSubtitleCommand setSubtitleCommand = new SetSubtitleCommand(text);
        this.viewCommands.beforeApply(setSubtitleCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).setSubtitle(text);
        }
        this.viewCommands.afterApply(setSubtitleCommand);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorMessage);
        // ShowErrorCommand uses SkipStrategy, so beforeApply keeps nothing and an error raised
        // with no view attached is never shown.
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).showError(errorMessage);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // Under OneExecutionStateStrategy, a close issued with no view attached stays stored until
        // a view attaches and runs it; afterApply then drops it.
        this.viewCommands.beforeApply(closeCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).close();
        }
        this.viewCommands.afterApply(closeCommand);
    }

    @Override
    public void requestFocusToCardNumber() {
        RequestFocusToCardNumberCommand requestFocusToCardNumberCommand = new RequestFocusToCardNumberCommand();
        this.viewCommands.beforeApply(requestFocusToCardNumberCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).requestFocusToCardNumber();
        }
        this.viewCommands.afterApply(requestFocusToCardNumberCommand);
    }

    @Override
    public void hideCardNumberIcon() {
        // The command built here replays hideCardNumberIcon; its CARD_NUMBER_ICON tag makes it
        // replace any stored SetCardNumberIconCommand, and the reverse.
        ShowCardNumberIconCommand showCardNumberIconCommand = new ShowCardNumberIconCommand();
        this.viewCommands.beforeApply(showCardNumberIconCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).hideCardNumberIcon();
        }
        this.viewCommands.afterApply(showCardNumberIconCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).setTitle(title);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void showWrongInputDataWarning(List<? extends CardField> wrongFields, String errorMessage) {
        // The command holds the same wrongFields list object passed in, not a copy, so a stored
        // warning replays that list as it stands at replay time.
        ShowWrongInputDataWarningCommand showWrongInputDataWarningCommand = new ShowWrongInputDataWarningCommand(wrongFields, errorMessage);
        this.viewCommands.beforeApply(showWrongInputDataWarningCommand);
        if (hasNotView()) {
            return;
        }
        for (CardInputView viewState : this.views) {
            ((CardInputView) viewState).showWrongInputDataWarning(wrongFields, errorMessage);
        }
        this.viewCommands.afterApply(showWrongInputDataWarningCommand);
    }

    /**
     * Replays showCardNumberIcon with the stored icon value; tagged CARD_NUMBER_ICON under
     * AddToEndSingleTagStrategy, so only the last command with that tag is kept.
     */
    public class SetCardNumberIconCommand extends ViewCommand<CardInputView> {
        public final int number;

        public SetCardNumberIconCommand(int i) {
            super("CARD_NUMBER_ICON", AddToEndSingleTagStrategy.class);
            this.number = i;
        }

        public void apply(CardInputView view) {
            view.showCardNumberIcon(this.number);
        }
    }

    /**
     * Named setButtonText under AddToEndSingleStrategy, so a newer button text replaces the stored
     * one and a newly attached view sees only the latest.
     */
    public class SetButtonTextCommand extends ViewCommand<CardInputView> {
        public final String text;

        public SetButtonTextCommand(String text) {
            super("setButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(CardInputView view) {
            view.setButtonText(this.text);
        }
    }

    /**
     * Same replacement rule as the button text, keyed by the name setSubtitle.
     */
    public class SetSubtitleCommand extends ViewCommand<CardInputView> {
        public final String text;

        public SetSubtitleCommand(String text) {
            super("setSubtitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(CardInputView view) {
            view.setSubtitle(this.text);
        }
    }

    /**
     * Passes through beforeApply only; SkipStrategy never stores it, so its apply is never used
     * for replay.
     */
    public class ShowErrorCommand extends ViewCommand<CardInputView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        public void apply(CardInputView cardInputView) {
            cardInputView.showError(this.message);
        }
    }

    /**
     * Carries no data; runs close once on a view and is not replayed to later views.
     */
    public class CloseCommand extends ViewCommand<CardInputView> {
        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void apply(CardInputView cardInputView) {
            cardInputView.close();
        }
    }

    /**
     * Like CloseCommand, a one-time command with no data, delivered to a view at most once.
     */
    public class RequestFocusToCardNumberCommand extends ViewCommand<CardInputView> {
        public RequestFocusToCardNumberCommand() {
            super("requestFocusToCardNumber", OneExecutionStateStrategy.class);
        }

        public void apply(CardInputView cardInputView) {
            cardInputView.requestFocusToCardNumber();
        }
    }

    public class ShowCardNumberIconCommand extends ViewCommand<CardInputView> {
        public ShowCardNumberIconCommand() {
            super("CARD_NUMBER_ICON", AddToEndSingleTagStrategy.class);
        }

        public void apply(CardInputView cardInputView) {
            cardInputView.hideCardNumberIcon();
        }
    }

    /**
     * Keeps only the latest title for views that attach later.
     */
    public class SetTitleCommand extends ViewCommand<CardInputView> {
        public final String text;

        public SetTitleCommand(String text) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(CardInputView view) {
            view.setTitle(this.text);
        }
    }

    /**
     * One-time command holding both the field list and the message until a view receives it.
     */
    public class ShowWrongInputDataWarningCommand extends ViewCommand<CardInputView> {
        public final List<? extends CardField> items;
        public final String message;

        public ShowWrongInputDataWarningCommand(List<? extends CardField> items, String str) {
            super("showWrongInputDataWarning", OneExecutionStateStrategy.class);
            this.items = items;
            this.message = str;
        }

        public void apply(CardInputView cardInputView) {
            cardInputView.showWrongInputDataWarning(this.items, this.message);
        }
    }
}
