/*
 * Adds a two-argument contains and an emptiness check to closed bounds over a comparable type.
 */
package ranges;

public interface ComparableClosedRange<T extends Comparable<? super T>> extends ClosedBounds<T> {

    boolean contains(T t, T t1);

    boolean isEmpty();
}
