package player.state;

import a8.e_2;

import java.util.LinkedHashSet;
import java.util.Set;

import jm.l_2;

import yl.n_2;

public final class ListenerSet<T> {
    /**
     * LinkedHashSet notifies in registration order and ignores duplicate adds.
     */
    public final Set<T> items = new LinkedHashSet();

    public final boolean add(T t10) {
        return this.items.add(t10);
    }

    /**
     * Changing the set from inside block throws ConcurrentModificationException.
     */
    public final void notifyOf(l_2<? super T, n_2> block) {
        e_2.k(block, "block");
        for (T item : this.items) {
            block.invoke(item);
        }
    }

    public final boolean remove(T t10) {
        return this.items.remove(t10);
    }
}
