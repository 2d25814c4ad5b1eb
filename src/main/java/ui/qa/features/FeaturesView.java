/*
 * Declares the feature-flag list screen's view calls. Each Moxy strategy annotation decides how a
 * call is kept for replay: row updates queue up, list data keeps only its latest call, and a full
 * refresh runs once.
 */
package ui.qa.features;

import app.features.FeatureData;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface FeaturesView extends MvpView {

    @StateStrategyType(AddToEndStrategy.class)
    void updateItem(FeatureData featureData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRecyclerData(List<FeatureData> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateAllItems(List<FeatureData> list);
}
