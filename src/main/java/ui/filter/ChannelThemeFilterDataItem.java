/*
 * Immutable filter entry backed by a channel theme. It implements FilterDataItem so themes can sit
 * in the same filter lists as genres. The id and title come from the theme, while equality and
 * hashing cover the theme, the optional item type and the group flag.
 */
package ui.filter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;

public final class ChannelThemeFilterDataItem implements FilterDataItem {
    private final ChannelTheme channelTheme;
    private final ServiceDictionaryTypeOfItem type;
    private final boolean isGroupFilter;

    /**
     * The mask follows the default-argument pattern. For example, mask 6 gives a null type and a
     * false group flag whatever is passed, and mask 0 keeps both arguments. channelTheme must not
     * be null, because getId, getTitle and hashCode dereference it.
     */
    public ChannelThemeFilterDataItem(ChannelTheme channelTheme, ServiceDictionaryTypeOfItem itemType, boolean groupFilter, int mask) {
        // mask bits 2 and 4 leave type and groupFilter at their defaults
        ServiceDictionaryTypeOfItem typeOrNull = (mask & 2) != 0 ? null : itemType;
        boolean groupFlag = (mask & 4) != 0 ? false : groupFilter;
        this.channelTheme = channelTheme;
        this.type = typeOrNull;
        this.isGroupFilter = groupFlag;
    }

    public final ChannelTheme getChannelTheme() {
        return this.channelTheme;
    }

    /**
     * Returns the same field as getType.
     */
    public final ServiceDictionaryTypeOfItem getItemType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelThemeFilterDataItem)) return false;
        ChannelThemeFilterDataItem other = (ChannelThemeFilterDataItem) o;
        if (!Intrinsics.areEqual(this.channelTheme, other.channelTheme)) return false;
        // Types are compared with != by reference, not with equals.
        if (this.type != other.type) return false;
        return this.isGroupFilter == other.isGroupFilter;
    }

    @Override
    public int getId() {
        return this.channelTheme.getId();
    }

    @Override
    public String getTitle() {
        return this.channelTheme.getName();
    }

    @Override
    public int hashCode() {
        // The hash is 31 times (31 times the theme hash plus the type hash, or 0 for a null type)
        // plus 1 for a group filter. With theme hash 2, a null type and the flag set, that is (62
        // + 0) times 31 plus 1, which is 1923.
        int hash = this.channelTheme.hashCode() * 31;
        int hash1 = (hash + (type == null ? 0 : type.hashCode())) * 31;
        int groupFlag = this.isGroupFilter ? 1 : 0;
        // This adds 1 when the group flag is set and 0 otherwise.
        return hash1 + (groupFlag != 0 ? 1 : groupFlag);
    }

    @Override
    public String toString() {
        return new StringBuilder("ChannelThemeFilterDataItem(channelTheme=").append(this.channelTheme).append(", type=").append(this.type).append(", isGroupFilter=").append(this.isGroupFilter).append(')').toString();
    }

    @Override
    public boolean isGroupFilter() {
        return this.isGroupFilter;
    }

    @Override
    public ServiceDictionaryTypeOfItem getType() {
        return this.type;
    }
}
