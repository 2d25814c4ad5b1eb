/*
 * Describes the subtitle-language player setting as a PlayerSettingAction with a fixed resource
 * id, a title and a list of options. Equality, hashing and toString use only the title and list
 * stored here, because the id is the same for every instance.
 */
package app.player.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class SubtitleLanguageSettingAction extends PlayerSettingAction {

    private final String actionTitle;
    private final List<PlayerSettingValue> values;

    public SubtitleLanguageSettingAction(String actionTitle, List<PlayerSettingValue> values) {
        super((long) R.id.action_change_subtitles_language, actionTitle, values);
        this.actionTitle = actionTitle;
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleLanguageSettingAction)) {
            return false;
        }
        SubtitleLanguageSettingAction subtitleLanguageSettingAction = (SubtitleLanguageSettingAction) obj;
        if (!Intrinsics.areEqual(this.actionTitle, subtitleLanguageSettingAction.actionTitle)) {
            return false;
        }
        // The list compared is the one given to the constructor, not a later replacement made
        // through setValues.
        if (!Intrinsics.areEqual(this.values, subtitleLanguageSettingAction.values)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.actionTitle.hashCode();
        // 31 times the title hash plus the list hash, which keeps equal actions hashing alike. A
        // null title throws here.
        return this.values.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChangeSubtitleLanguagePlayerSettingAction(actionTitle=");
        sb.append(this.actionTitle);
        sb.append(", values=");
        sb.append(this.values);
        sb.append(')');
        return sb.toString();
    }
}
