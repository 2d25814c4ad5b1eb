/*
 * An immutable, serializable value that holds a collection header's title, subtitle, poster string
 * and screen width. Its equals, hashCode and toString are based on those values.
 */
package app.ui.cards;

import hashing.HashCombiner;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class CollectionTitleBlockItem implements Serializable {
    private final String poster;
    private final int screenWidth;
    private final String subTitle;
    private final String title;

    public CollectionTitleBlockItem(String title, String subTitle, String poster, int screenWidth) {
        this.title = title;
        this.subTitle = subTitle;
        this.poster = poster;
        this.screenWidth = screenWidth;
    }

    public final String getPoster() {
        return this.poster;
    }

    public final int getScreenWidth() {
        return this.screenWidth;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    /**
     * Two items are equal only when all four fields match. The string fields are compared with
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionTitleBlockItem)) {
            return false;
        }
        CollectionTitleBlockItem collectionTitleBlockItem = (CollectionTitleBlockItem) obj;
        if (!Intrinsics.areEqual(this.title, collectionTitleBlockItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTitle, collectionTitleBlockItem.subTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poster, collectionTitleBlockItem.poster)) {
            return false;
        }
        // The width is checked last with plain int equality, after the three strings have matched.
        return this.screenWidth == collectionTitleBlockItem.screenWidth;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // The title is hashed with a direct hashCode() call, so a null title throws a
        // NullPointerException here even though equals accepts it. The subtitle and poster are
        // folded in through HashCombiner, and the width is added at the end.
        return Integer.hashCode(this.screenWidth) + HashCombiner.combine(this.poster, HashCombiner.combine(this.subTitle, this.title.hashCode() * 31, 31), 31);
    }

    public String toString() {
        // Null strings print as "null". For example, title "A", subTitle null, poster "p" and
        // width 1920 give MediaItemCollectionTitleBlockItem(title=A, subTitle=null, poster=p,
        // screenWidth=1920).
        StringBuilder builder = new StringBuilder("MediaItemCollectionTitleBlockItem(title=");
        builder.append(this.title);
        builder.append(", subTitle=");
        builder.append(this.subTitle);
        builder.append(", poster=");
        builder.append(this.poster);
        builder.append(", screenWidth=");
        builder.append(this.screenWidth);
        builder.append(')');
        return builder.toString();
    }
}
