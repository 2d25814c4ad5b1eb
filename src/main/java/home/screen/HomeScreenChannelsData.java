/*
 * Serializable value holder for a home-screen channel: an id, a required title, an int logo and
 * its list of programs. equals compares all four fields. List equality delegates to each
 * HomeScreenChannelProgram's equals. hashCode and toString use the same fields.
 */
package home.screen;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import hashing.HashCombiner;
import text.StringBuilders;

import java.io.Serializable;
import java.util.List;

import hashing.HashUtils;

public final class HomeScreenChannelsData implements Serializable {
    private final String id;
    private final List<HomeScreenChannelProgram> items;
    /**
     * Unlike the program's logo, this logo is an int and is compared in equals as a plain number.
     */
    private final int logo;
    private final String title;

    public HomeScreenChannelsData(String id, String title, int logo, List<HomeScreenChannelProgram> items) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.items = items;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeScreenChannelsData)) {
            return false;
        }
        HomeScreenChannelsData other = (HomeScreenChannelsData) obj;
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.title, other.title) && this.logo == other.logo && Intrinsics.areEqual(this.items, other.items);
    }

    public final String getId() {
        return this.id;
    }

    public final List<HomeScreenChannelProgram> getItems() {
        return this.items;
    }

    public final int getLogo() {
        return this.logo;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Starts from id times 31, then folds in title, then logo. The items' list hash is added
        // at the end without a further multiply.
        return this.items.hashCode() + HashUtils.combine(this.logo, HashCombiner.combine(this.title, this.id.hashCode() * 31, 31), 31);
    }

    public String toString() {
        StringBuilder builder = StringBuilders.create("HomeScreenChannelsData(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", logo=");
        builder.append(this.logo);
        builder.append(", items=");
        // items and the closing parenthesis are written by StringBuilders.appendWithSeparator,
        // which returns the finished string.
        return StringBuilders.appendWithSeparator(builder, this.items, ')');
    }
}
