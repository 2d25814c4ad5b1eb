/*
 * Narrows longs and Number collections to ints and provides IntArrayList, a fixed-size List view
 * over the slice [start, end) of an int array that boxes elements on read. toIntArray copies the
 * slice straight out of an IntArrayList and otherwise unboxes each element of the collection's
 * toArray snapshot. Views share the array they wrap: set writes through to it, and subList returns
 * a new view over the same array with shifted bounds, so a change through any view shows in all of
 * them.
 */
package app.util.ints;

import common.IndexChecks;
import common.ResourceUtils;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * Static utility methods for {@code int} values.
 */
public final class Ints {
    public static int toIntChecked(long l) {
        // Narrow by cast, then compare back with the long. 3_000_000_000L narrows to
        // -1_294_967_296, which differs, so it throws, while -5L round-trips and is returned.
        int i = (int) l;
        if (i != l) {
            throw new IllegalArgumentException(ResourceUtils.format("Out of range: %s", l));
        }
        return i;
    }

    public static int[] toIntArray(Collection<? extends Number> collection) {
        // Fast path copies only the viewed slice, so a view with start 2 and end 5 yields a
        // three-element array.
        if (collection instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) collection;
            return Arrays.copyOfRange(intArrayList.array, intArrayList.start, intArrayList.end);
        }
        // A null element throws NullPointerException, and intValue truncates other Numbers, e.g.
        // 2.9 becomes 2.
        Object[] objects = collection.toArray();
        int length = objects.length;
        int[] iArr = new int[length];
        for (int i = 0; i < length; i++) {
            Object obj = objects[i];
            Objects.requireNonNull(obj);
            iArr[i] = ((Number) obj).intValue();
        }
        return iArr;
    }

    /**
     * No bounds are checked here, so callers must keep 0 <= start <= end <= array.length, or get
     * and toString will index outside the array.
     */
    public static class IntArrayList extends AbstractList implements RandomAccess, Serializable {
        public final int[] array;
        public final int end;
        public final int start;

        private static final long serialVersionUID = 0;

        public IntArrayList(int[] iArr) {
            this(iArr, 0, iArr.length);
        }

        public IntArrayList(int[] iArr, int i, int i2) {
            this.array = iArr;
            this.start = i;
            this.end = i2;
        }

        @Override
        public boolean contains(Object obj) {
            // Only Integer arguments can match; a Long 3 or null returns false instead of
            // throwing.
            if (obj instanceof Integer) {
                int target = (Integer) obj;
                for (int i = this.start; i < this.end; i++) {
                    if (this.array[i] == target) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            // Other lists, such as an ArrayList of Integers, fall back to AbstractList's
            // element-by-element equals, so equal contents compare equal across list types.
            if (!(object instanceof IntArrayList)) {
                return super.equals(object);
            }
            IntArrayList intArrayList = (IntArrayList) object;
            int size = size();
            if (intArrayList.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Elements are compared by offset from each view's start, so views at different
                // positions in different arrays can be equal.
                if (this.array[this.start + i] != intArrayList.array[intArrayList.start + i]) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object get(int index) {
            IndexChecks.checkElementIndex(index, size());
            return Integer.valueOf(this.array[this.start + index]);
        }

        @Override
        public int hashCode() {
            // This matches List.hashCode for the boxed values, because an Integer's hash is its
            // value, so hashes stay consistent with equals against other lists. For example, [1,
            // 2] gives (31 + 1) * 31 + 2 = 994.
            int i = 1;
            for (int i2 = this.start; i2 < this.end; i2++) {
                i = (i * 31) + this.array[i2];
            }
            return i;
        }

        @Override
        public int indexOf(Object obj) {
            if (obj instanceof Integer) {
                int target = (Integer) obj;
                for (int i = this.start; i < this.end; i++) {
                    if (this.array[i] == target) {
                        // Returns the position relative to start, not the raw array index.
                        return i - this.start;
                    }
                }
            }
            return -1;
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public int lastIndexOf(Object obj) {
            if (obj instanceof Integer) {
                int target = (Integer) obj;
                // Scans backwards so the first hit is the last occurrence.
                for (int i = this.end - 1; i >= this.start; i--) {
                    if (this.array[i] == target) {
                        return i - this.start;
                    }
                }
            }
            return -1;
        }

        @Override
        public Object set(int index, Object obj) {
            Integer num = (Integer) obj;
            IndexChecks.checkElementIndex(index, size());
            int[] iArr = this.array;
            int i = this.start;
            // The old value is read before the null check, so a null argument throws after the
            // index check but before the array is changed; a non-Integer argument fails earlier
            // with ClassCastException.
            int i2 = iArr[i + index];
            Objects.requireNonNull(num);
            iArr[i + index] = num;
            return Integer.valueOf(i2);
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public Spliterator.OfInt spliterator() {
            return Spliterators.spliterator(this.array, this.start, this.end, 0);
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
            // An empty range returns the immutable Collections.emptyList instead of a view, so set
            // on it throws.
            return (fromIndex == toIndex) ? Collections.emptyList() : new IntArrayList(this.array, this.start + fromIndex, this.start + toIndex);
        }

        @Override
        public String toString() {
            if (isEmpty()) {
                return "[]";
            }
            // Capacity allows about five characters per element; a view over {3, 7} with start 0
            // and end 2 prints "[3, 7]".
            StringBuilder sb = new StringBuilder(size() * 5);
            sb.append('[');
            sb.append(this.array[this.start]);
            int i = this.start;
            while (true) {
                i++;
                if (i >= this.end) {
                    sb.append(']');
                    return sb.toString();
                }
                sb.append(", ");
                sb.append(this.array[i]);
            }
        }
    }
}
