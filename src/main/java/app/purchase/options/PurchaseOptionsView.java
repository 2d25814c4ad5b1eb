/*
 * The view contract for the purchase options screen adds two render calls to the analytics and
 * screen views. Both render calls use AddToEndSingleStrategy, so Moxy keeps only the latest of
 * each for views that attach later.
 */
package app.purchase.options;

import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;
import app.tabs.card.TabsModel.TabItem;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public interface PurchaseOptionsView extends AnalyticsView, ScreenView, MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPurchaseOptions(ArrayList<PurchaseOption> arrayList);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTabs(List<TabItem> list);
}
