/*
 * Serializable value object holding an alert's title, subtitle and optional action title.
 * Equality, hashing and the text form all cover the same three fields.
 */
package alert;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import hashing.HashCombiner;

import java.io.Serializable;

public final class AlertParams implements Serializable {
    private final String actionTitle;
    private final String subTitle;
    private final String title;

    /**
     * The no-argument constructor always gives an empty title, an empty subtitle and a null action
     * title.
     */
    public AlertParams() {
        Intrinsics.checkNotNullParameter("", "title");
        Intrinsics.checkNotNullParameter("", "subTitle");
        this.title = "";
        this.subTitle = "";
        this.actionTitle = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertParams)) {
            return false;
        }
        AlertParams alertParams = (AlertParams) obj;
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable action
        // title.
        return Intrinsics.areEqual(this.title, alertParams.title) && Intrinsics.areEqual(this.subTitle, alertParams.subTitle) && Intrinsics.areEqual(this.actionTitle, alertParams.actionTitle);
    }

    @Override
    public int hashCode() {
        // The title's hash times 31 is passed with the subtitle to HashCombiner.combine. The
        // action title's hash, or 0 when it is null, is added last, so a null action title never
        // throws.
        int hash = HashCombiner.combine(this.subTitle, this.title.hashCode() * 31, 31);
        String str = this.actionTitle;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AlertParams(title=");
        sb.append(this.title);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(", actionTitle=");
        // A null action title is appended as the text null.
        sb.append(this.actionTitle);
        sb.append(')');
        return sb.toString();
    }

    public final String getActionTitle() {
        return this.actionTitle;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
