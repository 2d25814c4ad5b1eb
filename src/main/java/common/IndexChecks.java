package common;

/**
 * Index checks of list-like views: an element index must lie in [0, size), a range [start, end)
 * within [0, size].
 */
public final class IndexChecks {

    private IndexChecks() {
    }

    public static int checkElementIndex(int index, int size) {
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must lie in [0, " + size + "]");
        }
    }
}
