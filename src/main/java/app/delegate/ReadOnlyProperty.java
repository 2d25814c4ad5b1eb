/*
 * Read access to a delegated property's value for a given owner.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty<T, V> {
    V getValue(T t, KProperty<?> kProperty);
}
