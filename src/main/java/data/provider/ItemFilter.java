/*
 * Narrows Filter to a single accept test for each item of type T.
 */
package data.provider;

import streams.Filter;

public interface ItemFilter<T> extends Filter<T> {
    boolean accept(T item);
}
