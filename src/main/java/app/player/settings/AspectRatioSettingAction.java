/*
 * Describes the aspect-ratio player setting: a PlayerSettingAction with a fixed resource id, a
 * title and a list of options. Equality, hashing and toString use the title and list held in this
 * subclass, not the id, which is the same for every instance.
 */
package app.player.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class AspectRatioSettingAction extends PlayerSettingAction {

    private final String actionTitle;
    private final List<PlayerSettingValue> values;

    public AspectRatioSettingAction(String actionTitle, List<PlayerSettingValue> values) {
        super(R.id.action_aspect_ratio, actionTitle, values);
        this.actionTitle = actionTitle;
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AspectRatioSettingAction)) {
            return false;
        }
        AspectRatioSettingAction aspectRatioSettingAction = (AspectRatioSettingAction) obj;
        // The compared list is the one passed to the constructor, so a later setValues on the base
        // class does not change what equals compares.
        if (!Intrinsics.areEqual(this.actionTitle, aspectRatioSettingAction.actionTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.values, aspectRatioSettingAction.values)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.actionTitle.hashCode();
        // The hash is 31 times the title hash plus the list hash, which keeps equal actions
        // hashing alike. The title must be non-null, or this throws.
        return this.values.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AspectRatioPlayerSettingAction(actionTitle=");
        sb.append(this.actionTitle);
        sb.append(", values=");
        sb.append(this.values);
        sb.append(')');
        return sb.toString();
    }
}
