/*
 * Records a start point on two clocks: wall time in microseconds and a System.nanoTime reading.
 * Intervals are measured only from the nanoTime reading. reset restarts both clocks, elapsedMicros
 * compares against the current nanoTime, and elapsedMicrosSince compares two timers. It can be
 * passed through an Android Parcel, which writes and reads the two longs in the same order.
 */
package app.util.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * Timer for benchmarking purposes.
 */
public class ElapsedTimer implements Parcelable {
    public static final Creator<ElapsedTimer> CREATOR = new Creator<ElapsedTimer>() {
        @Override
        public ElapsedTimer createFromParcel(Parcel source) {
            return new ElapsedTimer(source);
        }

        @Override
        public ElapsedTimer[] newArray(int size) {
            return new ElapsedTimer[size];
        }
    };
    /**
     * Only differences between nanoTime readings are meaningful, not the absolute value.
     */
    public long nanoTime;

    public long wallTimeMicros;

    public ElapsedTimer() {
        // The millisecond clock is scaled to micros, e.g. 1500 ms becomes 1_500_000.
        wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    public ElapsedTimer(long wallTimeMicros) {
        this.wallTimeMicros = wallTimeMicros;
        // Derived by scaling the given wall time, e.g. 2 micros gives 2000 nanos.
        nanoTime = TimeUnit.MICROSECONDS.toNanos(wallTimeMicros);
    }

    protected ElapsedTimer(Parcel in) {
        // Field order must match writeToParcel: wall time first, then nanoTime.
        wallTimeMicros = in.readLong();
        nanoTime = in.readLong();
    }

    /**
     * Returns the time elapsed since this timer was started or reset, in microseconds.
     */
    public long elapsedMicros() {
        long nanoTimeDiff = System.nanoTime() - nanoTime;
        // Conversion truncates toward zero: 1_999 ns gives 1 micro.
        return TimeUnit.NANOSECONDS.toMicros(nanoTimeDiff);
    }

    /**
     * Returns time between start time of (this) and endTime in microseconds.
     */
    public long elapsedMicrosSince(ElapsedTimer endTime) {
        // Positive when endTime was started later; an earlier endTime gives a negative result,
        // e.g. -2_500_000 ns gives -2500.
        long nanoTimeDiff = endTime.nanoTime - nanoTime;
        return TimeUnit.NANOSECONDS.toMicros(nanoTimeDiff);
    }

    /**
     * Reset the 'wall time' and the elapsed time counter.
     */
    public void reset() {
        wallTimeMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallTimeMicros);
        dest.writeLong(nanoTime);
    }
}
