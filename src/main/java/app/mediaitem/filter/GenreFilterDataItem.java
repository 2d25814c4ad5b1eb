/*
 * Adapts a Genre into a filter option. The title is the genre's name, while equality and hashing
 * come straight from the wrapped Genre, so two items with equal genres can be swapped for each
 * other in sets and comparisons.
 */
package app.mediaitem.filter;

import text.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Genre;

public final class GenreFilterDataItem implements FilterDataItem {
    private final Genre genre;

    public GenreFilterDataItem(Genre genre) {
        // A null genre throws here, so getTitle, equals and hashCode can use the field without
        // null handling.
        Intrinsics.checkNotNullParameter(genre, "genre");
        this.genre = genre;
    }

    public final Genre getGenre() {
        return this.genre;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenreFilterDataItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, ((GenreFilterDataItem) obj).genre)) {
            return false;
        }
        return true;
    }

    @Override // app.mediaitem.filter.FilterDataItem
    public String getTitle() {
        return this.genre.getName();
    }

    @Override
    public int hashCode() {
        return this.genre.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("GenreFilterDataItem(genre=");
        builder.append(this.genre);
        builder.append(')');
        return builder.toString();
    }
}
