/*
 * A Leanback GuidedAction that carries a player setting's option list for display.
 */
package app.player.settings;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

public final class PlayerSettingGuidedAction extends GuidedAction {
    public List<PlayerSettingValue> playerSettingValue;
}
