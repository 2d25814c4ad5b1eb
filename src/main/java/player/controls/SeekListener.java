/*
 * Three scrub callbacks that each take a long; onScrubEnd also takes a boolean.
 */
package player.controls;

/**
 * Слушатель прогресса проигрывания.
 */
public interface SeekListener {

    void onScrubEnd(long j, boolean z);

    void onScrubProgress(long j);

    void onScrubStart(long j);
}
