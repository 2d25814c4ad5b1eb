/*
 * Holds listeners in insertion order without duplicates and lets callers run one callback against
 * each of them.
 */
package player.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ListenerSet<T> {
    /**
     * LinkedHashSet keeps notification order equal to add order, and adding an item already
     * present returns false and changes nothing.
     */
    public final Set<T> items = new LinkedHashSet();

    public final boolean add(T t10) {
        return this.items.add(t10);
    }

    public final void notifyOf(Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        for (T item : this.items) {
            block.invoke(item);
        }
    }

    public final boolean remove(T t10) {
        return this.items.remove(t10);
    }
}
