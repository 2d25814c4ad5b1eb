/*
 * Accumulates stepped seeks for a SeekTarget held through a weak reference. seek picks a step
 * length, growing it for quick repeated presses in one direction, and addSeekStepTime adds that
 * step to a pending position kept within the target's seek range. Each step re-posts
 * restoreSeekRunnable 2000 ms ahead, so it runs only after stepping pauses. A step that reaches a
 * range end can set isSeekPaused, after which seek ignores calls.
 */
package app.playback;

import android.os.Handler;
import androidx.leanback.widget.DeferredStepRunnable;
import app.pinview.CoreUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import logging.Logger2;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class SeekHandler extends Handler {
    // Seek step lengths, stored in milliseconds.
    public static final List<Integer> SEEK_STEP_SECONDS;
    /**
     * Set when the target allows a clamped step in its direction; seek returns early while this is
     * true.
     */
    public boolean isSeekPaused;
    /**
     * Index into SEEK_STEP_SECONDS, from 0 to 4, chosen by seek.
     */
    public int seekStepIndex;
    /**
     * Wall-clock time of the previous seek in ms. It starts at 0, so the first call always counts
     * as slow.
     */
    public long lastSeekTime;
    /**
     * Held weakly, so the handler does not keep the target alive; once the target is collected,
     * seek does nothing and isPositionInRange returns false.
     */
    public final WeakReference<SeekTarget> playerRef;
    public int seekPosition;
    public SeekDirection seekDirection;
    /**
     * Posted 2000 ms after a step; each new step removes it and posts it again.
     */
    public final Runnable restoreSeekRunnable;

    public interface SeekTarget {
        int getDisplayedPosition();

        IntRange getSeekRange();

        boolean isSeekAllowed(SeekDirection direction);

        void setPosition(int i);
    }

    public enum SeekDirection {
        REWIND,
        FAST_FORWARD
    }

    static {
        // After conversion with TimeUnit, index 0 holds 10000 and index 4 holds 60000.
        Long[] lArr = {10L, 20L, 30L, 40L, 60L};
        ArrayList arrayList = new ArrayList(5);
        for (int i = 0; i < 5; i++) {
            arrayList.add(Integer.valueOf((int) TimeUnit.SECONDS.toMillis(lArr[i].longValue())));
        }
        SEEK_STEP_SECONDS = arrayList;
    }

    public SeekHandler(WeakReference<SeekTarget> playerRef) {
        this.playerRef = playerRef;
        // -1 marks no pending position; while seekPosition lies outside the seek range, the next
        // step counts from getDisplayedPosition().
        this.seekPosition = -1;
        // Because this starts as FAST_FORWARD, a first REWIND call resets the step index to 0.
        this.seekDirection = SeekDirection.FAST_FORWARD;
        this.restoreSeekRunnable = new DeferredStepRunnable(this);
    }

    public final void addSeekStepTime(SeekTarget seekTarget, SeekDirection direction, int i) {
        int displayedPosition = seekTarget.getDisplayedPosition();
        IntRange seekRange = seekTarget.getSeekRange();
        // Example: range 0..600000, seekPosition -1, getDisplayedPosition() 120000 and a +10000 step give
        // 130000.
        int seekPosition = isPositionInRange() ? this.seekPosition : displayedPosition;
        int i2 = seekPosition + i;
        // A sum outside the range is clamped. Example: with range 0..600000, a base of 595000 plus
        // a 10000 step gives 605000, stored as 600000; a -10000 step from 5000 gives 0.
        if (!(seekRange.getFirst() <= i2 && i2 <= seekRange.getLast())) {
            // Clamp the target position to the seek range
            if ((Object) seekRange instanceof ClosedFloatingPointRange) {
                Comparable comparable = i2;
                ClosedFloatingPointRange floatingRange = (ClosedFloatingPointRange) (Object) seekRange;
                Intrinsics.checkNotNullParameter(comparable, "$this$coerceIn");
                if (floatingRange.isEmpty()) {
                    throw new IllegalArgumentException("Cannot coerce value to an empty range: " + floatingRange + ".");
                }
                if (floatingRange.lessThanOrEquals(comparable, floatingRange.getStart()) && !floatingRange.lessThanOrEquals(floatingRange.getStart(), comparable)) {
                    comparable = floatingRange.getStart();
                } else if (floatingRange.lessThanOrEquals(floatingRange.getEndInclusive(), comparable) && !floatingRange.lessThanOrEquals(comparable, floatingRange.getEndInclusive())) {
                    comparable = floatingRange.getEndInclusive();
                }
                i2 = ((Number) comparable).intValue();
            } else {
                // An empty seek range makes the clamp throw IllegalArgumentException.
                if (seekRange.isEmpty()) {
                    throw new IllegalArgumentException("Cannot coerce value to an empty range: " + seekRange + ".");
                }
                if (i2 < seekRange.getStart().intValue()) {
                    i2 = seekRange.getStart().intValue();
                } else if (i2 > seekRange.getEndInclusive().intValue()) {
                    i2 = seekRange.getEndInclusive().intValue();
                }
            }
            this.seekPosition = i2;
            // At a range end the target decides. If it allows seeking in this direction, stepping
            // pauses and the pending restore is cancelled; otherwise the restore is rescheduled as
            // for a normal step.
            if (seekTarget.isSeekAllowed(direction)) {
                this.isSeekPaused = true;
                removeCallbacks(this.restoreSeekRunnable);
                Logger2.INSTANCE.d("seek paused, all `seekHandler.seekStep()` calls are ignored until `seekHandler.restoreSeek()` is called");
                return;
            }
            removeCallbacks(this.restoreSeekRunnable);
            postDelayed(this.restoreSeekRunnable, 2000L);
            return;
        }
        this.seekPosition = i2;
        removeCallbacks(this.restoreSeekRunnable);
        postDelayed(this.restoreSeekRunnable, 2000L);
    }

    /**
     * Reads the target from playerRef, not from any argument. The initial -1 lies outside any
     * range that starts at 0 or above, so a fresh handler reads as out of range.
     */
    public final boolean isPositionInRange() {
        SeekTarget seekTarget = this.playerRef.get();
        if (seekTarget == null) {
            return false;
        }
        IntProgression seekRange = seekTarget.getSeekRange();
        int intValue2 = seekRange.getFirst();
        int intValue3 = seekRange.getLast();
        int i = this.seekPosition;
        return intValue2 <= i && i <= intValue3;
    }

    public final void seek(SeekDirection direction) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        SeekTarget seekTarget = this.playerRef.get();
        if (seekTarget == null) {
            return;
        }
        if (this.isSeekPaused) {
            Logger2.INSTANCE.d(text.StringBuilders.create("Seek call ignored: isSeekPaused == ").append(this.isSeekPaused)
                    .append("; restore with `seekHandler.restoreSeek()`").toString());
            return;
        }
        // Example: with the previous index at 0, three FAST_FORWARD calls 200 ms apart after a
        // long pause step by 10000, 20000 and 30000 ms. A slow call keeps the current index rather
        // than resetting it.
        long currentTimeMillis = System.currentTimeMillis() - this.lastSeekTime;
        int min;
        // Quick repeated presses in the same direction move to a longer step
        if (this.seekDirection == direction) {
            min = currentTimeMillis < 500 ? Math.min(this.seekStepIndex + 1, CoreUtilsKt.lastIndex(SEEK_STEP_SECONDS)) : this.seekStepIndex;
        } else {
            // A change of direction always restarts at the shortest step.
            min = 0;
        }
        this.seekStepIndex = min;
        this.lastSeekTime = System.currentTimeMillis();
        int intValue = SEEK_STEP_SECONDS.get(this.seekStepIndex).intValue();
        switch (direction) {
            case REWIND:
                addSeekStepTime(seekTarget, direction, -intValue);
                break;
            case FAST_FORWARD:
                addSeekStepTime(seekTarget, direction, intValue);
                break;
            default:
                break;
        }
        // Stored after the step, so the next call compares against this direction.
        this.seekDirection = direction;
    }

}
