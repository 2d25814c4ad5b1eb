/*
 * Orders GenreFilterDataItem elements by their genre's default category id using compareValues, so
 * a null id sorts first; elements of any other type fail the cast.
 */
package mediaitem.list.rx;

import java.util.Comparator;

import app.mediaitem.filter.GenreFilterDataItem;

import kotlin.comparisons.ComparisonsKt;

public final class DefaultCategoryComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((GenreFilterDataItem) t).getGenre().getDefaultCategoryId(), ((GenreFilterDataItem) t2).getGenre().getDefaultCategoryId());
    }
}
