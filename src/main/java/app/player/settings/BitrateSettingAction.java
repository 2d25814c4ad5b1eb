/*
 * Represents the video-quality player setting, whose options hold a video height as their value.
 * getCheckedValue reads the height of the first checked option, and selectBitrate re-marks the
 * options so that only those matching a config's height stay checked. Equality and hashing use the
 * title and the list passed to the constructor.
 */
package app.player.settings;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import ads.player.PlaybackConfig;

import ru.rt.video.app.tw.R;

public final class BitrateSettingAction extends PlayerSettingAction {

    private final String actionTitle;
    private final List<PlayerSettingValue> values;

    public BitrateSettingAction(String actionTitle, List<PlayerSettingValue> values) {
        super((long) R.id.action_change_bitrate, actionTitle, values);
        this.actionTitle = actionTitle;
        this.values = values;
    }

    public final int getCheckedValue() {
        // Reads the base list, which differs from the constructor list once setValues has replaced
        // it. If no option is checked, or the list is empty, this throws NoSuchElementException.
        for (PlayerSettingValue playerSettingValue : getValues()) {
            if (playerSettingValue.isChecked()) {
                return playerSettingValue.getValue();
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitrateSettingAction)) {
            return false;
        }
        BitrateSettingAction bitrateSettingAction = (BitrateSettingAction) obj;
        if (!Intrinsics.areEqual(this.actionTitle, bitrateSettingAction.actionTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.values, bitrateSettingAction.values)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.actionTitle.hashCode();
        // Combines the title hash times 31 with the list hash, consistent with equals.
        return this.values.hashCode() + (hashCode * 31);
    }

    public final void selectBitrate(PlaybackConfig bitrate) {
        for (PlayerSettingValue playerSettingValue : getValues()) {
            // Every option is rewritten, so any earlier check is cleared, and all options with the
            // same height become checked. For heights 720, 1080 and 720 with a config of 720, the
            // first and third end up checked.
            playerSettingValue.setChecked(playerSettingValue.getValue() == bitrate.getVideoHeight());
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BitrateSettingAction(actionTitle=");
        sb.append(this.actionTitle);
        sb.append(", values=");
        sb.append(this.values);
        sb.append(')');
        return sb.toString();
    }
}
