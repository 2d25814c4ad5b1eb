/*
 * Screen view with navigation and analytics; updateDialog keeps only its latest title and message
 * for replay.
 */
package ui.screen;

import app.mvp.AnalyticsView;
import app.mvp2.NavigationView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ScreenView extends NavigationView, AnalyticsView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDialog(String str, String str2);
}
