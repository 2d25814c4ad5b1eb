package ranges;

import kotlin.collections.IntIterator;

/**
 * The int progression under IntRange: the stdlib's progression, with its first and last elements
 * and step also held as fields, which the range reads directly. Iterates with
 * IntProgressionIterator.
 */
public class IntProgression extends kotlin.ranges.IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.first = getFirst();
        this.last = getLast();
        this.step = getStep();
    }

    @Override
    public IntIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
