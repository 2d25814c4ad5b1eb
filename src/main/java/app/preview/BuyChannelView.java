/*
 * Declares the view contract for the channel purchase screen, with each Moxy strategy deciding how
 * a call is kept and replayed to a view.
 */
package app.preview;

import app.mvp2.ScreenView;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Service;

public interface BuyChannelView extends ScreenView, ProgressView, AnalyticsView {
    /**
     * Runs once on an attached view and is not replayed to a view that attaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    /**
     * clearData and showService share DATA_TAG, so the tag strategy keeps only the later of the
     * two queued.
     */
    @StateStrategyType(tag = "DATA_TAG", value = AddToEndSingleTagStrategy.class)
    void clearData();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasicInfo(List<BuyChannelPresenter.Action> items, String title, String subtitle, String waterMark);

    @StateStrategyType(tag = "DATA_TAG", value = AddToEndSingleTagStrategy.class)
    void showService(Service service);
}
