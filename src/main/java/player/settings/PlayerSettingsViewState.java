/*
 * Moxy view state for the player-settings view. Each method wraps its arguments in a command,
 * hands it to the command queue, forwards the call to every attached view, then reports the
 * command applied. The queue holds the command so that a view attaching later gets the same call
 * replayed through the command's apply method. All three commands use AddToEndSingleStrategy, so a
 * second call of the same method replaces the first in the queue instead of piling up.
 */
package player.settings;

import app.player.settings.PlayerSettingAction;
import app.player.settings.PlayerSettingValue;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PlayerSettingsViewState extends MvpViewState<player.settings.PlayerSettingsView> implements player.settings.PlayerSettingsView {

    @Override
    public void updatePlayerSettingsActions(List<? extends PlayerSettingAction> items, PlayerSettingAction selectedItem) {
        player.settings.PlayerSettingsViewState.UpdatePlayerSettingsActionsCommand updatePlayerSettingsActionsCommand = new player.settings.PlayerSettingsViewState.UpdatePlayerSettingsActionsCommand(items, selectedItem);
        // The command is recorded before the view check, so it is kept even when no view is
        // attached and reaches the view once it attaches; moving this below the return would lose
        // the call.
        viewCommands.beforeApply(updatePlayerSettingsActionsCommand);

        if (hasNotView()) {
            return;
        }

        for (player.settings.PlayerSettingsView playerSettingsView : views) {
            playerSettingsView.updatePlayerSettingsActions(items, selectedItem);
        }

        // This runs only after every attached view has run the method, and lets the strategy
        // finish its bookkeeping; the early return above skips it when no view is attached.
        viewCommands.afterApply(updatePlayerSettingsActionsCommand);
    }

    @Override
    public void updatePlayerSettingValuesActions(List<PlayerSettingValue> items) {
        player.settings.PlayerSettingsViewState.UpdatePlayerSettingValuesCommand updatePlayerSettingValuesCommand = new player.settings.PlayerSettingsViewState.UpdatePlayerSettingValuesCommand(items);
        viewCommands.beforeApply(updatePlayerSettingValuesCommand);

        if (hasNotView()) {
            return;
        }

        for (player.settings.PlayerSettingsView playerSettingsView : views) {
            playerSettingsView.updatePlayerSettingValuesActions(items);
        }

        viewCommands.afterApply(updatePlayerSettingValuesCommand);
    }

    @Override
    public void updatePlayerSettings(PlayerSettingAction settings) {
        player.settings.PlayerSettingsViewState.UpdatePlayerSettingsCommand updatePlayerSettingsCommand = new player.settings.PlayerSettingsViewState.UpdatePlayerSettingsCommand(settings);
        viewCommands.beforeApply(updatePlayerSettingsCommand);

        if (hasNotView()) {
            return;
        }

        for (player.settings.PlayerSettingsView playerSettingsView : views) {
            playerSettingsView.updatePlayerSettings(settings);
        }

        viewCommands.afterApply(updatePlayerSettingsCommand);
    }

    /**
     * Stores the arguments of one updatePlayerSettingsActions call so it can be replayed; if items
     * and then items2 are sent while detached, only the command holding items2 stays queued.
     */
    public class UpdatePlayerSettingsActionsCommand extends ViewCommand<player.settings.PlayerSettingsView> {
        public final List<? extends PlayerSettingAction> items;

        public final PlayerSettingAction selectedItem;

        public UpdatePlayerSettingsActionsCommand(List<? extends PlayerSettingAction> items, PlayerSettingAction selectedItem) {
            // The first argument is the command's tag; AddToEndSingleStrategy matches earlier
            // commands by their class, not by this tag.
            super("updatePlayerSettingsActions", AddToEndSingleStrategy.class);
            this.items = items;
            this.selectedItem = selectedItem;
        }

        @Override
        public void apply(player.settings.PlayerSettingsView playerSettingsView) {
            playerSettingsView.updatePlayerSettingsActions(this.items, this.selectedItem);
        }
    }

    /**
     * Uses the same replay pattern for the value list; the list object is held as given, so a
     * change made to that same list before a replay shows up in the replayed call.
     */
    public class UpdatePlayerSettingValuesCommand extends ViewCommand<player.settings.PlayerSettingsView> {
        public final List<PlayerSettingValue> items;

        public UpdatePlayerSettingValuesCommand(List<PlayerSettingValue> items) {
            super("updatePlayerSettingValuesActions", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(player.settings.PlayerSettingsView playerSettingsView) {
            playerSettingsView.updatePlayerSettingValuesActions(this.items);
        }
    }

    public class UpdatePlayerSettingsCommand extends ViewCommand<player.settings.PlayerSettingsView> {
        public final PlayerSettingAction settings;

        public UpdatePlayerSettingsCommand(PlayerSettingAction settings) {
            super("updatePlayerSettings", AddToEndSingleStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(player.settings.PlayerSettingsView playerSettingsView) {
            playerSettingsView.updatePlayerSettings(this.settings);
        }
    }
}
