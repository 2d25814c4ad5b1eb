/*
 * The bounds of a closed range: a start and an inclusive end, of a comparable type.
 */
package ranges;

public interface ClosedBounds<T extends Comparable<? super T>> {

    T getStart();

    T getEndInclusive();
}
