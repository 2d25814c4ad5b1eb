/*
 * Declares the three calls a player-settings screen receives. Each uses Moxy's
 * AddToEndSingleStrategy, so only the newest call of each method stays in the view state and is
 * replayed when a view attaches.
 */
package player.settings;

import app.player.settings.PlayerSettingAction;
import app.player.settings.PlayerSettingValue;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PlayerSettingsView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePlayerSettingsActions(List<? extends PlayerSettingAction> items, PlayerSettingAction selectedItem);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePlayerSettingValuesActions(List<PlayerSettingValue> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePlayerSettings(PlayerSettingAction settings);
}
