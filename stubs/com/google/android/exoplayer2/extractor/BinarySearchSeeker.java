// Stand-in for ExoPlayer's BinarySearchSeeker: only the converter from a seek time to the value searched for.
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {
    /** Turns a seek time in microseconds into the target value of the search. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
