/*
 * Keeps a lock-free pool of unshared byte segments spread over several atomic buckets, with one
 * bucket picked per calling thread. take pops a pooled segment or allocates a new one, and recycle
 * pushes an unlinked segment back. The head segment's limit stores how many bytes its whole chain
 * holds.
 */
package buffer;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import okio.Segment;

public final class SegmentPool {
    public static final SegmentPool INSTANCE = new SegmentPool();
    // Placed in a bucket while a segment is being taken from it.
    public static final Segment EMPTY;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference<Segment>[] hashBuckets;

    static {
        int i = 0;
        EMPTY = new Segment(new byte[0], 0, 0, false, false);
        // The bucket count is the highest power of two not above twice the processor count minus
        // one: 4 processors give 7, so 4 buckets, and 1 processor gives 1 bucket. Being a power of
        // two lets hashBucket mask the thread id.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        HASH_BUCKET_COUNT = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        hashBuckets = references;
    }

    public static final void recycle(Segment segment) {
        boolean unlinked = segment.next == null && segment.prev == null;
        if (!unlinked) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!segment.shared) {
            AtomicReference<Segment> hashBucket = INSTANCE.hashBucket();
            Segment first = hashBucket.get();
            // Seeing EMPTY means a take holds this bucket, so the segment is dropped.
            if (first != EMPTY) {
                int firstLimit = first != null ? first.limit : 0;
                // The head's limit is the chain's running byte total; once it reaches 65536, which
                // is eight 8192-byte segments, new segments are dropped.
                if (firstLimit >= 65536) {
                    return;
                }
                segment.next = first;
                segment.pos = 0;
                segment.limit = firstLimit + 8192;
                // If another thread changed the bucket in between, the segment is unlinked and
                // left for garbage collection rather than retried.
                if (!hashBucket.compareAndSet(first, segment)) {
                    segment.next = null;
                }
            }
        } else {
            return;
        }
    }

    public static final Segment take() {
        AtomicReference<Segment> hashBucket = INSTANCE.hashBucket();
        Segment bufferSegment = EMPTY;
        // Swapping in EMPTY locks the bucket; getting EMPTY back means another take holds it, so a
        // fresh segment is allocated.
        Segment first = hashBucket.getAndSet(bufferSegment);
        if (first == bufferSegment) {
            return new Segment();
        }
        if (first == null) {
            hashBucket.set(null);
            return new Segment();
        }
        // Storing the next segment both pops the head and unlocks the bucket; limit is reset
        // because it held the chain total.
        hashBucket.set(first.next);
        first.next = null;
        first.limit = 0;
        return first;
    }

    public final AtomicReference<Segment> hashBucket() {
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
        // The bucket is chosen by the calling thread's id.
        return (AtomicReference<Segment>) (AtomicReference) hashBuckets[(int) (currentThread.getId() & (HASH_BUCKET_COUNT - 1L))];
    }
}
