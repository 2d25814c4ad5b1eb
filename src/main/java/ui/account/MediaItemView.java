/*
 * Contract for a media item screen that combines routing and analytics with an account icon and an
 * icon URL kept for replay, plus error and open calls that are skipped when no view is attached.
 */
package ui.account;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;

import app.mvp2.ScreenView;

public interface MediaItemView extends MvpView, ScreenView, AnalyticsView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAccountIcon();

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(SkipStrategy.class)
    void openMediaItemScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateIcon(String iconUrl);
}
