package mycollection;

import java.util.List;

/**
 * One page of the user's collection: the content items (media items, programs, channels ...) and
 * the server's total count, which can differ from the page size.
 */
public final class MyCollectionResult {
    public final List<Object> items;
    public final int totalItems;

    public MyCollectionResult(List<?> items, int totalItems) {
        this.items = (List<Object>) items;
        this.totalItems = totalItems;
    }

    public List<Object> getItems() {
        return this.items;
    }

    public int getTotalItems() {
        return this.totalItems;
    }
}
