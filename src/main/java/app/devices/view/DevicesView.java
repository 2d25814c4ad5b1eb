/*
 * Declares what a presenter can tell the devices list screen. Content calls use
 * AddToEndSingleStrategy, so a view that attaches later gets only the latest call of each kind;
 * errors use SkipStrategy and reach only a view that is attached at the time.
 */
package app.devices.view;

import java.util.List;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import device.DeviceAction;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DevicesView extends ProgressView, ScreenView, AnalyticsView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInfo(int count, int number);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void notifyItemDeleted(String deviceId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDevices(List<DeviceAction> devices);

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(int messageId);
}
