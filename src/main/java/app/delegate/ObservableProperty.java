/*
 * Stores a single value for a property delegate and, on every write, reports the old and new
 * values to a subclass through afterChange.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
    public V value;

    // Called after the stored value has been replaced.
    public abstract void afterChange(KProperty<?> kProperty, V v, V v2);

    public ObservableProperty(V v) {
        this.value = v;
    }

    @Override // app.delegate.ReadOnlyProperty
    public V getValue(Object obj, KProperty<?> property) {
        return this.value;
    }

    @Override // app.delegate.ReadWriteProperty
    public void setValue(Object obj, KProperty<?> property, V v) {
        // The previous value is captured before it is overwritten, so afterChange receives it
        // second and the new value third. It runs even when both values are equal.
        V v2 = this.value;
        this.value = v;
        afterChange(property, v2, v);
    }
}
