/*
 * Filter entry backed by a genre, built like ChannelThemeFilterDataItem. The id and title come
 * from the genre, and equality and hashing cover the genre, item type and group flag. Unlike the
 * theme item, its constructor takes no default mask and rejects a null genre.
 */
package ui.filter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;

public final class GenreFilterDataItem implements FilterDataItem {
    private final Genre genre;
    private final ServiceDictionaryTypeOfItem type;
    private final boolean isGroupFilter;

    /**
     * type may be null; equals, hashCode and toString all allow for it.
     */
    public GenreFilterDataItem(Genre genre, ServiceDictionaryTypeOfItem type, boolean isGroupFilter) {
        Intrinsics.checkNotNullParameter(genre, "genre");
        this.genre = genre;
        this.type = type;
        this.isGroupFilter = isGroupFilter;
    }

    public final Genre getGenre() {
        return this.genre;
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
        if (!(o instanceof GenreFilterDataItem)) return false;
        GenreFilterDataItem other = (GenreFilterDataItem) o;
        if (!Intrinsics.areEqual(this.genre, other.genre)) return false;
        // Types are compared with != by reference.
        if (this.type != other.type) return false;
        return this.isGroupFilter == other.isGroupFilter;
    }

    @Override
    public int getId() {
        return this.genre.getId();
    }

    @Override
    public String getTitle() {
        return this.genre.getName();
    }

    @Override
    public int hashCode() {
        // With genre hash 5, a null type and the group flag set, the result is (155 + 0) times 31
        // plus 1, which is 4806.
        int hash = this.genre.hashCode() * 31;
        int hash1 = (hash + (type == null ? 0 : type.hashCode())) * 31;
        int groupFlag = this.isGroupFilter ? 1 : 0;
        return hash1 + (groupFlag != 0 ? 1 : groupFlag);
    }

    @Override
    public String toString() {
        return new StringBuilder("GenreFilterDataItem(genre=").append(this.genre).append(", type=").append(this.type).append(", isGroupFilter=").append(this.isGroupFilter).append(')').toString();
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
