/*
 * Immutable value holding per-item display extras: a UsageStatus label, progress, rating, display
 * theme, and flags for viewed, type label and favorite icon. The masked constructor lets callers
 * pass placeholders and pick defaults by bit. equals, hashCode and toString cover all seven
 * fields, so items with equal fields behave as one key in maps and sets.
 */
package app.util4;

import app.cache.StringBuilderUtil;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EpgItem {

    public final UsageStatus label;
    public final int progress;
    public final boolean viewed;
    public final String rating;
    public final boolean showTypeLabel;
    public final boolean showFavoriteIcon;
    public final String displayTheme;

    public EpgItem() {
        // Mask 127 sets all seven bits (1+2+4+8+16+32+64), so every field takes its default: null
        // label, rating and theme, progress 0, viewed and showTypeLabel false, showFavoriteIcon
        // true.
        this(null, 0, false, null, false, false, null, 127);
    }

    public EpgItem(UsageStatus label, int i, boolean viewed, String str, boolean showTypeLabel, boolean showFavoriteIcon, String str2) {

        this.label = label;
        this.progress = i;
        this.viewed = viewed;
        this.rating = str;
        this.showTypeLabel = showTypeLabel;
        this.showFavoriteIcon = showFavoriteIcon;
        this.displayTheme = str2;
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public EpgItem(UsageStatus label, int i, boolean viewed, String str, boolean showTypeLabel, boolean showFavoriteIcon, String str2, int mask) {
        this.label = (mask & 1) != 0 ? null : label;
        this.progress = (mask & 2) != 0 ? 0 : i;
        this.viewed = (mask & 4) != 0 ? false : viewed;
        this.rating = (mask & 8) != 0 ? null : str;
        this.showTypeLabel = (mask & 16) != 0 ? false : showTypeLabel;
        // Bit 32 is the only default that turns a flag on.
        this.showFavoriteIcon = (mask & 32) != 0 ? true : showFavoriteIcon;
        // displayTheme is null when bit 64 is set, otherwise str2.
        this.displayTheme = (mask & 64) != 0 ? null : str2;
    }

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof EpgItem)) {
			return false;
		}
        EpgItem extra = (EpgItem) other;
        // Object fields go through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals, so a null label matches only a null label.
        if (!Intrinsics.areEqual(this.label, extra.label)) {
            return false;
        }
        if (this.progress != extra.progress) {
            return false;
        }
        if (this.viewed != extra.viewed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, extra.rating)) {
            return false;
        }
        if (this.showTypeLabel != extra.showTypeLabel) {
            return false;
        }
        if (this.showFavoriteIcon != extra.showFavoriteIcon) {
            return false;
        }
        return Intrinsics.areEqual(this.displayTheme, extra.displayTheme);
    }

    @Override
    public int hashCode() {

        UsageStatus usageStatus = this.label;
        // Folds the fields in the same order equals checks them, with booleans counted as 1 or 0
        // and null objects as 0, so items that are equal hash alike.
        int hashCode = HashUtils.combine(this.progress, ((usageStatus == null ? 0 : usageStatus.hashCode()) * 31), 31);
        int i = this.viewed ? 1 : 0;
        int hashCode2 = i;
        if (i != 0) {
            hashCode2 = 1;
        }
        int i2 = (hashCode + hashCode2) * 31;

        String text = this.rating;
        int hashCode5 = (text == null ? 0 : text.hashCode()) + i2;
        int i3 = this.showTypeLabel ? 1 : 0;
        int hashCode6 = i3;
        if (i3 != 0) {
            hashCode6 = 1;
        }
        int i4 = (hashCode5 * 31) + hashCode6;
        int i5 = this.showFavoriteIcon ? 1 : 0;
        int hashCode8 = i5;
        if (i5 != 0) {
            hashCode8 = 1;
        }
        int i6 = ((i4 * 31) + hashCode8) * 31;

        String s = this.displayTheme;
        return i6 + (s != null ? s.hashCode() : 0);
    }

    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("Extras(label=");
        sb.append(this.label);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", viewed=");
        sb.append(this.viewed);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", showTypeLabel=");
        sb.append(this.showTypeLabel);
        sb.append(", showFavoriteIcon=");
        sb.append(this.showFavoriteIcon);
        sb.append(", displayTheme=");
        return StringBuilderUtil.appendWithSeparator(sb, this.displayTheme, ')');
    }
}
