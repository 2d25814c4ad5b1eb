/*
 * Moxy MVP view contract for the card input screen; each method's StateStrategyType sets how its
 * call is kept in the view state and replayed to views that attach later.
 */
package app.clicks;

import java.util.List;

import com.tordaria.zabava.ui.bankcard.view.CardField;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CardInputView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setButtonText(String buttonText);

    /**
     * Shares the CARD_NUMBER_ICON tag with hideCardNumberIcon, so the state keeps only whichever
     * of the two was called last.
     */
    @StateStrategyType(tag = "CARD_NUMBER_ICON", value = AddToEndSingleTagStrategy.class)
    void showCardNumberIcon(int icon);

    /**
     * SkipStrategy means an error sent while no view is attached is not stored and is lost.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(String errorMessage);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String title);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showWrongInputDataWarning(List<? extends CardField> wrongFields, String str);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestFocusToCardNumber();

    @StateStrategyType(tag = "CARD_NUMBER_ICON", value = AddToEndSingleTagStrategy.class)
    void hideCardNumberIcon();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSubtitle(String subtitle);
}
