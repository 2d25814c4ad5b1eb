/*
 * Hands out the items of type T as an ItemStream.
 */
package data.provider;

import streams.ItemStream;

public interface ObjectProvider<T> {
    ItemStream<T> getItems();
}
