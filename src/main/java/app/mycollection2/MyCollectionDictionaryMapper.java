/*
 * Rx mapping step that turns a my-collection dictionary into the presenter's filters. In mode 0 it
 * takes a Pair of dictionary and item list, stores the type, extra and sort filters on the
 * presenter, and returns the item list, so the filters are set before later steps see the items.
 * Any other mode takes the dictionary alone, refreshes only the sort filter and returns Unit.
 */
package app.mycollection2;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.MyCollectionCategoryFilterDataItem;
import app.mediaitem.filter.MyCollectionFilterDataItem;
import app.mediaitem.filter.TitleItem;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.sequences.Sequence;

import ru.rt.video.app.networkdata.data.MyCollectionDictionary;
import ru.rt.video.app.networkdata.data.MyCollectionDictionaryItem;
import ru.rt.video.app.networkdata.data.MyCollectionFilter;
import ru.rt.video.app.tw.R;

import io.reactivex.functions.Function;

import kotlin.sequences.SequencesKt;


public final class MyCollectionDictionaryMapper implements Function {
    public final int mode;
    public final MyCollectionPresenter presenter;

    public MyCollectionDictionaryMapper(MyCollectionPresenter myCollectionPresenter, int mode) {
        this.mode = mode;
        this.presenter = myCollectionPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                Pair pair = (Pair) obj;
                MyCollectionDictionary dictionary = (MyCollectionDictionary) pair.component1();
                List items = (List) pair.component2();
                // The list starts with the presenter's all-collection item, then gets one category
                // item per dictionary item in dictionary order.
                List categories = CollectionsKt.mutableListOf(new FilterDataItem[]{presenter.allCollectionTitle});
                Sequence categorySequence = SequencesKt.map(CollectionsKt.asSequence(dictionary.getItems()), FilterItemMapper.INSTANCE);
                Iterator iterator = categorySequence.iterator();
                while (iterator.hasNext()) {
                    categories.add(iterator.next());
                }
                // Only category items can match the selected category type.
                Iterator iterator1 = categories.iterator();
                Object found;
                FilterDataItem candidate;
                // Takes the first category whose dictionary type equals presenter.contentType via
                // Objects.equals, so two null types also match. For example, with items typed film
                // and series and contentType series, the series item is chosen; with contentType
                // music nothing matches and found ends as null.
                do {
                    if (!iterator1.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator1.next();
                    candidate = (FilterDataItem) found;
                } while (candidate instanceof MyCollectionCategoryFilterDataItem ? !Objects.equals(((MyCollectionCategoryFilterDataItem) candidate).getMyCollectionDictionaryItem().getType(), presenter.contentType) : true);
                FilterDataItem selectedItem = (FilterDataItem) found;
                FilterType noneType = FilterType.NONE;
                String title = presenter.resourceResolver.getString(R.string.my_collection);
                // With no match, a plain title item with the all-collection label becomes the
                // selection.
                if (selectedItem == null) {
                    String allCollectionTitle = presenter.resourceResolver.getString(R.string.my_collection_all_collection);
                    selectedItem = new TitleItem(allCollectionTitle);
                }
                FilterData categoryData = new FilterData(noneType, title, selectedItem, categories, null, null, 48);
                presenter.typeFilter = new FilterItem(categoryData);
                // LinkedHashMap keeps dictionary order; if two items share a type, the later
                // item's filters replace the earlier ones.
                Map map = new LinkedHashMap<>();
                for (MyCollectionDictionaryItem dictionaryItem : dictionary.getItems()) {
                    Iterable filters = dictionaryItem.getFilters();
                    // collectionSizeOrDefault gives the exact size for a Collection and 10
                    // otherwise, only to presize the list.
                    int size = CollectionsKt.collectionSizeOrDefault(filters, 10);
                    ArrayList filterItems = new ArrayList<>(size);
                    for (MyCollectionFilter filter : (Iterable<MyCollectionFilter>) filters) {
                        filterItems.add(new MyCollectionFilterDataItem(filter));
                    }
                    map.put(dictionaryItem.getType(), filterItems);
                }
                FilterType filterType = FilterType.MY_COLLECTION_FILTER;
                String value = (String) presenter.filtersTitle.getValue();
                FilterData collectionData = new FilterData(filterType, value, null, null, null, map, 24);
                presenter.extraFilter = new FilterItem(collectionData);
                // With no sorts, the existing sortFilter is left as it was.
                if (!dictionary.getSorts().isEmpty()) {
                    FilterData sortData = presenter.buildSortFilter(dictionary.getSorts());
                    presenter.sortFilter = new FilterItem(sortData);
                }
                // The items pass through untouched; only the presenter's filters change.
                return items;
            }
            default: {
                MyCollectionDictionary dictionary = (MyCollectionDictionary) obj;
                if (!dictionary.getSorts().isEmpty()) {
                    FilterData sortData = presenter.buildSortFilter(dictionary.getSorts());
                    presenter.sortFilter = new FilterItem(sortData);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
