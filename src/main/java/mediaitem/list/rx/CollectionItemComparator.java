/*
 * Orders TitleItem elements by title using compareValues, so a null title sorts before any
 * non-null title.
 */
package mediaitem.list.rx;

import java.util.Comparator;

import app.mediaitem.filter.TitleItem;

import kotlin.comparisons.ComparisonsKt;

public final class CollectionItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((TitleItem) t).getTitle(), ((TitleItem) t2).getTitle());
    }
}
