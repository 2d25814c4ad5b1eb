package com.tordaria.zabava.ui.tvcard.epgselect.view;

import java.util.List;
import ru.rt.video.app.networkdata.data.EpgData;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * What the presenter tells the screen; Moxy replays the calls by each one's strategy.
 */
public interface EpgSelectorView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showEpgs(List<EpgData> items);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void scrollToPosition(int position);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showError(String error);
}
