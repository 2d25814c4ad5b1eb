package mappers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.text.StringsKt;

import ru.rt.video.app.networkdata.data.CollectionDictionariesResponse;
import ru.rt.video.app.networkdata.data.CollectionDictionaryItem;

/**
 * Prepares a collection's dictionaries for the tabs: each item becomes a tab named by the item,
 * so items without a name are dropped. The order of the rest is kept.
 */
public final class DictionaryMapper implements Function<CollectionDictionariesResponse, CollectionDictionariesResponse> {
    public static final DictionaryMapper INSTANCE = new DictionaryMapper();

    private DictionaryMapper() {
    }

    @Override
    public CollectionDictionariesResponse apply(CollectionDictionariesResponse response) {
        List<CollectionDictionaryItem> named = new ArrayList<>();
        for (CollectionDictionaryItem item : response.getItems()) {
            if (!StringsKt.isBlank(item.getName())) {
                named.add(item);
            }
        }
        return named.size() == response.getItems().size() ? response : new CollectionDictionariesResponse(named);
    }
}
