/*
 * Adds a setter to ReadOnlyProperty, so one delegate can both read and replace a property's value.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
    @Override // app.delegate.ReadOnlyProperty
    V getValue(T t, KProperty<?> kProperty);

    void setValue(T t, KProperty<?> kProperty, V v);
}
