package bytestrings;

import buffer.SegmentedByteString;

/**
 * Lookups over a segmented byte string's directory (cumulative segment ends first, then each
 * segment's start offset) and the bounds and range checks its readers use.
 */
public final class SegmentIndex {
    private SegmentIndex() {
    }

    /**
     * The index of the segment that holds the byte at pos: a binary search for pos + 1 among the
     * cumulative ends. With ends [3, 8] pos 2 is in segment 0 and pos 3 in segment 1.
     */
    public static int segment(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.directory;
        int key = pos + 1;
        int low = 0;
        int high = byteString.segments.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int end = directory[mid];
            if (end < key) {
                low = mid + 1;
            } else if (end > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Not found: low is the first segment whose end is past pos.
        return low;
    }

    /** Throws ArrayIndexOutOfBoundsException unless offset..offset + byteCount lies in 0..size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Whether byteCount bytes of a from aOffset equal those of b from bOffset; both ranges must be in bounds. */
    public static boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }
}
