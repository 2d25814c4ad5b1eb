/*
 * Progress commands share one tag under AddToEndSingleTagStrategy, so Moxy's view state keeps only
 * the latest show or hide for replay.
 */
package app.mvp;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ProgressView extends MvpView {
    @StateStrategyType(tag = "PROGRESS_TAG", value = AddToEndSingleTagStrategy.class)
    public void showProgress();

    @StateStrategyType(tag = "PROGRESS_TAG", value = AddToEndSingleTagStrategy.class)
    public void hideProgress();
}
