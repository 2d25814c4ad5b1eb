/*
 * An integer range from first to last inclusive with step 1, using IntProgression's first and last
 * fields. Every empty range (first above last) equals every other empty range and hashes to -1,
 * whatever its bounds; EMPTY is 1..0.
 */
package ranges;

public final class IntRange extends IntProgression implements ClosedBounds<Integer> {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, so 5..3 equals 1..0; otherwise
            // both bounds must match.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                int first = this.first;
                IntRange intRange = (IntRange) other;
                if (first != intRange.first || this.last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Integer getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override
    public Integer getStart() {
        return Integer.valueOf(this.first);
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67.
        return (this.first * 31) + this.last;
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    public String toString() {
        // Empty ranges print their raw bounds as well, for example 5..3.
        int first = this.first;
        int last = this.last;
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append("..");
        sb.append(last);
        return sb.toString();
    }
}
