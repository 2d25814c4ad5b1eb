/*
 * Iterates an arithmetic progression whose last value is reached exactly by stepping from first;
 * for example, first 1, last 7 and step 3 yield 1, 4, 7. An empty progression, such as first above
 * last with a positive step, starts with hasNext false.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean z = false;
        if (step > 0 ? first <= last : first >= last) {
            z = true;
        }
        this.hasNext = z;
        // For an empty progression, next is set to last, so nextInt finds the final element with
        // hasNext false and throws.
        this.next = !z ? last : first;
    }

    @Override
    public int nextInt() {
        int i = this.next;
        // The end is found by equality before step is added, so a progression ending at
        // Integer.MAX_VALUE stops without overflowing next.
        if (i != this.finalElement) {
            this.next = this.step + i;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
