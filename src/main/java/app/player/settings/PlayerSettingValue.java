/*
 * Holds one selectable option of a player setting: an id, a label, a mutable checked flag and an
 * integer value. Equality and hashing cover all four fields, so toggling the flag changes both. An
 * instance whose flag changes while it sits in a hash-based set or map can no longer be found
 * there.
 */
package app.player.settings;

import hashing.HashCombiner;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import utils.TextBuilder;

public final class PlayerSettingValue implements Serializable {
    private final long id;
    private final String name;
    /**
     * The only mutable field, flipped through setChecked, for example by selectBitrate.
     */
    private boolean isChecked;
    private final int value;

    public PlayerSettingValue(long id, String name, boolean isChecked, int value) {
        this.id = id;
        this.name = name;
        this.isChecked = isChecked;
        this.value = value;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerSettingValue)) {
            return false;
        }
        PlayerSettingValue playerSettingValue = (PlayerSettingValue) obj;
        if (this.id != playerSettingValue.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, playerSettingValue.name)) {
            return false;
        }
        if (this.isChecked != playerSettingValue.isChecked) {
            return false;
        }
        if (this.value != playerSettingValue.value) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.id) * 31;
        int combine = HashCombiner.combine(this.name, hashCode, 31);
        int i = this.isChecked ? 1 : 0;
        // Folds the id, the name, the flag (1 or 0) and the value together with multiplier 31,
        // covering the same fields that equals compares.
        return Integer.hashCode(this.value) + ((combine + i) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerSettingsValue(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isChecked=");
        sb.append(this.isChecked);
        sb.append(", value=");
        return TextBuilder.appendAndGet(sb, this.value, ')');
    }

    // Bit 4 of the mask selects the default isChecked (false), bit 8 the default value (-1).
    public /* synthetic */ PlayerSettingValue(long id, String name, boolean isChecked, int value, int defaultsMask) {
        // Mask 12 has both bits set, giving false and -1 whatever the arguments are, while mask 0
        // keeps both arguments.
        this(id, name, (defaultsMask & 4) != 0 ? false : isChecked, (defaultsMask & 8) != 0 ? -1 : value);
    }
}
