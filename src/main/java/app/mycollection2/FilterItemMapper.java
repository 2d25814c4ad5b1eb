/*
 * Wraps each MyCollectionDictionaryItem in a MyCollectionCategoryFilterDataItem;
 * MyCollectionDictionaryMapper maps dictionary items through INSTANCE lazily, so each wrapper is
 * made as the sequence is iterated.
 */
package app.mycollection2;

import app.mediaitem.filter.MyCollectionCategoryFilterDataItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MyCollectionDictionaryItem;

public final class FilterItemMapper extends Lambda implements Function1 {
    public static final FilterItemMapper INSTANCE = new FilterItemMapper();

    public FilterItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MyCollectionDictionaryItem it = (MyCollectionDictionaryItem) obj;
        return new MyCollectionCategoryFilterDataItem(it);
    }
}
