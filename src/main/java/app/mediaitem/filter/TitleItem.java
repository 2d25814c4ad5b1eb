package app.mediaitem.filter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Filter entry that is only a title, such as a country or an "all" entry; two entries are equal
 * when their texts are.
 */
public final class TitleItem implements FilterDataItem {
    private final String text;

    public TitleItem(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((TitleItem) obj).text);
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        return this.text;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "TitleItem(text=" + this.text + ')';
    }
}
