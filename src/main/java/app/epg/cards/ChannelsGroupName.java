/*
 * Wraps a group title as a serializable value object, so a header item in a channel row compares
 * equal to another exactly when the titles match.
 */
package app.epg.cards;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class ChannelsGroupName implements Serializable {
    private String title;

    public ChannelsGroupName(String str) {
        this.title = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Titles are compared with Kotlin's null-aware equality check, so two instances whose
        // titles are both null count as equal.
        if ((obj instanceof ChannelsGroupName) && Intrinsics.areEqual(this.title, ((ChannelsGroupName) obj).title)) {
            return true;
        }
        return false;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(text.StringBuilders.create("ChannelsGroupName(title="), this.title, ')');
    }
}
