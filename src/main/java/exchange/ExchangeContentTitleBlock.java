/*
 * Wraps a single content subtitle in a serializable value object whose equality, hash and text
 * form depend only on that subtitle. The constructor accepts the subtitle without a null check.
 */
package exchange;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import java.io.Serializable;

public final class ExchangeContentTitleBlock implements Serializable {
    private final String contentSubtitle;

    public ExchangeContentTitleBlock(String contentSubtitle) {
        this.contentSubtitle = contentSubtitle;
    }

    public final String getContentSubtitle() {
        return contentSubtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExchangeContentTitleBlock)) {
            return false;
        }
        ExchangeContentTitleBlock other = (ExchangeContentTitleBlock) o;
        // Intrinsics.areEqual is null-safe, so two blocks with null subtitles compare equal.
        if (!Intrinsics.areEqual(contentSubtitle, other.contentSubtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return contentSubtitle.hashCode();
    }

    @Override
    public String toString() {
        // The printed label reads ExchangeContentTitleBlockItem, followed by the subtitle and a
        // closing parenthesis.
        return StringBuilders.finish(
                text.StringBuilders.create("ExchangeContentTitleBlockItem(contentSubtitle="), contentSubtitle,
                ')');
    }
}
