/*
 * Combines BaseItemProvider item access with Releasable release in one type.
 */
package data.provider;

import release.Releasable;

public interface ItemProvider<T> extends BaseItemProvider<T>, Releasable {
}
