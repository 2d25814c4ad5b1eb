package app.mediaitem.filter;

import text.StringBuilders;
import utils.TextBuilder;

/**
 * A filter option for an inclusive year range, held as two plain ints.
 */
public final class YearFilterDataItem implements FilterDataItem {
    private final int from;

    private final int to;

    /**
     * No order is enforced between the two values: from 2000 and to 1990 is accepted and gives the
     * title "2000 - 1990".
     */
    public YearFilterDataItem(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public final int getFrom() {
        return this.from;
    }

    public final int getTo() {
        return this.to;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearFilterDataItem)) {
            return false;
        }
        YearFilterDataItem yearFilterDataItem = (YearFilterDataItem) obj;
        if (this.from != yearFilterDataItem.from) {
            return false;
        }
        if (this.to != yearFilterDataItem.to) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        // For example, from 1990 and to 2000 gives "1990 - 2000".
        return this.from + " - " + this.to;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so this is 31 * from + to; from 1 and to 2
        // gives 33.
        return Integer.hashCode(this.to) + (Integer.hashCode(this.from) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("YearFilterDataItem(from=");
        builder.append(this.from);
        builder.append(", to=");
        return TextBuilder.appendAndGet(builder, this.to, ')');
    }
}
