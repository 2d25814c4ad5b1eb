/*
 * Holds a list of genres as a UI item whose equality and hash are those of the list, so two items
 * holding equal genres in the same order are equal.
 */
package app.ui.item;

import java.util.List;

import ru.rt.video.app.networkdata.data.Genre;

public final class GenresUiItem extends UiItem {
    public final List<Genre> genres;

    public GenresUiItem(List<Genre> genres) {
        super();
        // Rejects a null list up front, which hashCode relies on; the list itself is stored, not
        // copied.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(genres, "genres");
        this.genres = genres;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenresUiItem)) {
            return false;
        }
        GenresUiItem genresUiItem = (GenresUiItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.genres, genresUiItem.genres);
    }

    public int hashCode() {
        return this.genres.hashCode();
    }

    public String toString() {
        return text.StringBuilders.appendAndBuild(text.StringBuilders.create("GenresUiItem(genres="), this.genres, ')');
    }
}
