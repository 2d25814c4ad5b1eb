/*
 * Presents bytes spread over several arrays as one okio ByteString without first copying them
 * together. The arrays and a directory of their cumulative ends and start offsets are the only
 * state. Size, byte lookup, hashing, digesting, range comparison and writing into a Buffer walk
 * the arrays through that directory. The remaining operations join everything into one array and
 * delegate to a plain ByteString.
 */
package buffer;

import java.security.MessageDigest;
import okio.Buffer;
import okio.ByteString;
import okio.Segment;

import bytestrings.SegmentIndex;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CommonUtilsKt;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    // Cumulative segment ends, followed by the start offset within each segment.
    public final transient int[] directory;

    /**
     * Example: three bytes at offset 2 of array A followed by four bytes at offset 0 of array B
     * give the directory {3, 7, 2, 0}, so the size is 7.
     */
    public SegmentedByteString(byte[][] segments, int[] directory) {
        super(ByteString.EMPTY.getData$okio());
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * Java serialization calls this hook, which writes a plain ByteString of the joined bytes in
     * place of this object, whose fields are transient.
     */
    private final Object writeReplace() {
        return toByteString();
    }

    @Override // buffer.ByteString
    public String base64() {
        return toByteString().base64();
    }

    @Override // buffer.ByteString
    public boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ByteString) {
                ByteString other2 = (ByteString) other;
                // Any ByteString of equal size matches when its bytes match, whatever its internal
                // layout.
                if (other2.size() == size() && rangeEquals(0, other2, 0, size())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // buffer.ByteString
    public ByteString digest$okio(String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            int length = this.segments.length;
            int index = 0;
            int previousEnd = 0;
            while (index < length) {
                int[] dir = this.directory;
                // Each array contributes its bytes from its start offset, and the length is this
                // cumulative end minus the previous one; in the example, A feeds bytes 2 to 4 and
                // B feeds bytes 0 to 3.
                int segmentOffset = dir[length + index];
                int segmentEnd = dir[index];
                messageDigest.update(this.segments[index], segmentOffset, segmentEnd - previousEnd);
                index++;
                previousEnd = segmentEnd;
            }
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digestBytes");
            return new ByteString(digest);
        } catch (Throwable thrown) {
            // Any failure, including a checked exception for an unknown algorithm, is rethrown
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override // buffer.ByteString
    public int hashCode() {
        int cached = getHashCode$okio();
        // Zero marks "not yet computed", so content whose hash is truly 0 is recomputed on every
        // call.
        if (cached == 0) {
            int length = this.segments.length;
            int index = 0;
            int previousEnd = 0;
            int result = 1;
            while (index < length) {
                int[] dir = this.directory;
                int position = dir[length + index];
                int segmentEnd = dir[index];
                byte[] data = this.segments[index];
                int limit = (segmentEnd - previousEnd) + position;
                while (position < limit) {
                    // This is the Arrays.hashCode formula over the joined bytes: start at 1, then
                    // apply result*31 + byte for each byte.
                    result = (result * 31) + data[position];
                    position++;
                }
                index++;
                previousEnd = segmentEnd;
            }
            setHashCode$okio(result);
            return result;
        }
        return cached;
    }

    @Override // buffer.ByteString
    public int getSize$okio() {
        // The last cumulative end is the total byte count; there must be at least one segment, or
        // the index would be -1.
        return this.directory[this.segments.length - 1];
    }

    @Override // buffer.ByteString
    public String hex() {
        return toByteString().hex();
    }

    @Override // buffer.ByteString
    public byte[] internalArray$okio() {
        return joinSegments();
    }

    @Override // buffer.ByteString
    public byte internalGet$okio(int pos) {
        // Positions outside the size are rejected before the lookup.
        SegmentIndex.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
        int segment = SegmentIndex.segment(this, pos);
        int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
        int[] dir = this.directory;
        byte[][] segs = this.segments;
        // Example: pos 5 lies in segment 1, which starts at 3, so the byte read is B[(5 - 3) + 0],
        // that is B[2].
        return segs[segment][(pos - segmentStart) + dir[segs.length + segment]];
    }

    @Override // buffer.ByteString
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // A range that starts before 0 or runs past the end returns false instead of throwing.
        if (offset >= 0 && offset <= size() - byteCount) {
            int end = byteCount + offset;
            int segment = SegmentIndex.segment(this, offset);
            // Each pass reads up to the end of the current segment, so the next pass always begins
            // at the start of the following one.
            while (offset < end) {
                int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
                int[] dir = this.directory;
                int segmentSize = dir[segment] - segmentStart;
                int segmentOffset = dir[this.segments.length + segment];
                // count stops at the range end or this segment's end, whichever comes first; in
                // the example, offset 1 with byteCount 4 reads 2 bytes from A, then 2 from B.
                int count = Math.min(end, segmentSize + segmentStart) - offset;
                if (other.rangeEquals(otherOffset, this.segments[segment], (offset - segmentStart) + segmentOffset, count)) {
                    otherOffset += count;
                    offset += count;
                    segment++;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override // buffer.ByteString
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // This overload also bounds-checks the array side before reading it.
        if (offset >= 0 && offset <= size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int end = byteCount + offset;
            int segment = SegmentIndex.segment(this, offset);
            while (offset < end) {
                int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
                int[] dir = this.directory;
                int segmentSize = dir[segment] - segmentStart;
                int segmentOffset = dir[this.segments.length + segment];
                int count = Math.min(end, segmentSize + segmentStart) - offset;
                if (SegmentIndex.regionMatches(this.segments[segment], (offset - segmentStart) + segmentOffset, other, otherOffset, count)) {
                    otherOffset += count;
                    offset += count;
                    segment++;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override // buffer.ByteString
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override // buffer.ByteString
    public String toString() {
        return toByteString().toString();
    }

    @Override // buffer.ByteString
    public void write$okio(Buffer buffer, int offset, int byteCount) {
        int end = offset + byteCount;
        int segmentIndex = SegmentIndex.segment(this, offset);
        while (offset < end) {
            int segmentStart = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
            int[] dir = this.directory;
            int segmentSize = dir[segmentIndex] - segmentStart;
            int segmentOffset = dir[this.segments.length + segmentIndex];
            int count = Math.min(end, segmentSize + segmentStart) - offset;
            int start = (offset - segmentStart) + segmentOffset;
            byte[] data = this.segments[segmentIndex];
            // Each piece becomes a shared, non-owner Segment over the same array, so the bytes
            // reach the buffer without copying, and the buffer will not append into these arrays.
            Segment segment = new Segment(data, start, start + count, true, false);
            Segment head = buffer.head;
            // An empty buffer takes the piece as a one-element circular list; otherwise it is
            // pushed after the current tail.
            if (head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                Segment tail = head.prev;
                Intrinsics.checkNotNull(tail);
                tail.push(segment);
            }
            offset += count;
            segmentIndex++;
        }
        // The buffer's size grows once, by the whole count, after all pieces are linked.
        buffer.setSize$okio(buffer.size() + (long) byteCount);
    }

    /**
     * Copies each array's live bytes, starting from its offset, into one new array in order; every
     * call allocates and copies again.
     */
    public byte[] joinSegments() {
        byte[] result = new byte[size()];
        int length = this.segments.length;
        int index = 0;
        int previousEnd = 0;
        int resultPos = 0;
        while (index < length) {
            int[] dir = this.directory;
            int segmentOffset = dir[length + index];
            int segmentEnd = dir[index];
            byte[] data = this.segments[index];
            int count = segmentEnd - previousEnd;
            int copyEnd = count + segmentOffset;
            ArraysKt.copyInto(data, result, resultPos, segmentOffset, copyEnd);
            resultPos += count;
            index++;
            previousEnd = segmentEnd;
        }
        return result;
    }

    /**
     * Each delegating method below builds a fresh ByteString through this, so every such call
     * costs a full copy.
     */
    public final ByteString toByteString() {
        return new ByteString(joinSegments());
    }

    // The base class reads its own (empty) data for these, so each goes through the joined bytes.

    @Override // okio.ByteString
    public String string(java.nio.charset.Charset charset) {
        return toByteString().string(charset);
    }

    @Override // okio.ByteString
    public String base64Url() {
        return toByteString().base64Url();
    }

    @Override // okio.ByteString
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override // okio.ByteString
    public ByteString hmac$okio(String algorithm, ByteString key) {
        return toByteString().hmac$okio(algorithm, key);
    }

    @Override // okio.ByteString
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override // okio.ByteString
    public byte[] toByteArray() {
        return joinSegments();
    }

    @Override // okio.ByteString
    public java.nio.ByteBuffer asByteBuffer() {
        return java.nio.ByteBuffer.wrap(joinSegments()).asReadOnlyBuffer();
    }

    @Override // okio.ByteString
    public void write(java.io.OutputStream out) throws java.io.IOException {
        out.write(joinSegments());
    }

    @Override // okio.ByteString
    public void copyInto(int offset, byte[] target, int targetOffset, int byteCount) {
        toByteString().copyInto(offset, target, targetOffset, byteCount);
    }

    @Override // okio.ByteString
    public int indexOf(byte[] other, int fromIndex) {
        return toByteString().indexOf(other, fromIndex);
    }

    @Override // okio.ByteString
    public int lastIndexOf(byte[] other, int fromIndex) {
        return toByteString().lastIndexOf(other, fromIndex);
    }

    /**
     * The unchecked generic cast lets a checked throwable leave a method that does not declare it;
     * the RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
