package app.login;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The strategies declared here match the ones the LoginViewState commands pass to their
 * constructors.
 */
public interface LoginView extends AuthorizationBaseView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onRegistrationSuccess();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onResendSmsSuccess(int seconds);

    /**
     * setEditText, showInputState and showEditTextState share the EDIT_TEXT_STATE tag, so each
     * replaces the others in the stored state.
     */
    @StateStrategyType(tag = "EDIT_TEXT_STATE", value = AddToEndSingleTagStrategy.class)
    void setEditText(String text);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPasswordMaxLength(int maxLength);

    @StateStrategyType(SkipStrategy.class)
    void showInstructionWasSentMessage();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);
    /**
     * The input state and the edit-text state share the tag with setEditText.
     */
    @StateStrategyType(tag = "EDIT_TEXT_STATE", value = AddToEndSingleTagStrategy.class)
    void showInputState();

    @StateStrategyType(tag = "EDIT_TEXT_STATE", value = AddToEndSingleTagStrategy.class)
    void showEditTextState();
    /** Hooks after a successful sign-in (the e-mail one first for e-mail logins); a view may override them. */ default void onLoginSucceeded() { } default void onEmailLoginSucceeded() { }
}
