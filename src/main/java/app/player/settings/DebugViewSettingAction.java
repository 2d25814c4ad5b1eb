/*
 * Describes the debug-view player setting as a PlayerSettingAction with a fixed resource id, a
 * title and a list of options. Equality, hashing and toString rely only on the title and list
 * stored in this subclass, because the id never varies between instances.
 */
package app.player.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class DebugViewSettingAction extends PlayerSettingAction {

    private final String actionTitle;
    private final List<PlayerSettingValue> values;

    public DebugViewSettingAction(String actionTitle, List<PlayerSettingValue> values) {
        super(R.id.action_debug, actionTitle, values);
        this.actionTitle = actionTitle;
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugViewSettingAction)) {
            return false;
        }
        DebugViewSettingAction debugViewSettingAction = (DebugViewSettingAction) obj;
        if (!Intrinsics.areEqual(this.actionTitle, debugViewSettingAction.actionTitle)) {
            return false;
        }
        // Compares the constructor list, not whatever setValues may have put in the base class
        // afterwards.
        if (!Intrinsics.areEqual(this.values, debugViewSettingAction.values)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.actionTitle.hashCode();
        // The title hash times 31 plus the list hash; a null title throws here.
        return this.values.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DebugViewPlayerSettingAction(actionTitle=");
        sb.append(this.actionTitle);
        sb.append(", values=");
        sb.append(this.values);
        sb.append(')');
        return sb.toString();
    }
}
