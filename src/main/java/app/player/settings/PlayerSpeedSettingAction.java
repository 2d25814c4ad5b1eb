/*
 * Describes the playback-speed player setting: a PlayerSettingAction with a fixed resource id plus
 * a title and a list of options. Equality, hashing and toString read only the title and list kept
 * in this subclass, since every instance shares the same id.
 */
package app.player.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class PlayerSpeedSettingAction extends PlayerSettingAction {

    private final String actionTitle;
    private final List<PlayerSettingValue> values;

    public PlayerSpeedSettingAction(String actionTitle, List<PlayerSettingValue> values) {
        super((long) R.id.action_playback_speed, actionTitle, values);
        this.actionTitle = actionTitle;
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSpeedSettingAction)) {
            return false;
        }
        PlayerSpeedSettingAction playerSpeedSettingAction = (PlayerSpeedSettingAction) obj;
        if (!Intrinsics.areEqual(this.actionTitle, playerSpeedSettingAction.actionTitle)) {
            return false;
        }
        // Compares the constructor list, so replacing the base list with setValues leaves equality
        // unchanged.
        if (!Intrinsics.areEqual(this.values, playerSpeedSettingAction.values)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.actionTitle.hashCode();
        // 31 times the title hash plus the list hash. The title must be non-null, or this throws.
        return this.values.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerSpeedSettingAction(actionTitle=");
        sb.append(this.actionTitle);
        sb.append(", values=");
        sb.append(this.values);
        sb.append(')');
        return sb.toString();
    }
}
