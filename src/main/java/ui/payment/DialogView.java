/*
 * Declares a Moxy screen view whose dialog title and message updates replay only the latest call.
 */
package ui.payment;

import app.mvp2.ScreenView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DialogView extends ScreenView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDialog(String title, String message);
}
