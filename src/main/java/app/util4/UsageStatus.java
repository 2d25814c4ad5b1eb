/*
 * An immutable label that pairs text with a drawable resource id, compared and hashed on both
 * fields.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;
import utils.TextBuilder;

public final class UsageStatus {

    public final String text;
    public final int drawableResId;

    public UsageStatus(String str, int i) {
        // A null text fails here, which lets hashCode call text.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        this.drawableResId = i;
    }

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UsageStatus)) {
			return false;
		}
        UsageStatus label = (UsageStatus) other;
        if (!Intrinsics.areEqual(this.text, label.text)) {
            return false;
        }
        return this.drawableResId == label.drawableResId;
    }

    @Override
    public int hashCode() {
        // For text "a" (hash 97) and id 5, this gives 97 * 31 + 5 = 3012.
        return Integer.hashCode(this.drawableResId) + (this.text.hashCode() * 31);
    }

    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("ExtrasLabel(text=");
        sb.append(this.text);
        sb.append(", drawableResId=");
        return TextBuilder.appendAndGet(sb, this.drawableResId, ')');
    }
}
