package wj;

import com.tordaria.zabava.ui.settings.SettingsItem;

import java.util.List;

import app.mvp.AnalyticsView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The settings screen: shows the settings actions and the name of the current region.
 */
public interface SettingsView extends AnalyticsView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSettings(List<? extends SettingsItem> actions, String currentRegionName);
}
