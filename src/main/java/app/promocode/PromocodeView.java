/*
 * Declares the promo code screen's view commands for Moxy; its three own commands use
 * OneExecutionStateStrategy, so each reaches an attached view once and is not replayed after
 * re-attachment.
 */
package app.promocode;

import androidx.fragment.app.Fragment;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PromocodeView extends MvpView, ProgressView, AnalyticsView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateTo(Fragment fragment);
}
