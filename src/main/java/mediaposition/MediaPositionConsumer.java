package mediaposition;

import app.functional.AdPlaybackGlue;
import app.functional.PlaybackPositionView;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Tick of the glue's periodic position sending: hands the content position (seconds) to the
 * screen, and marks the send. When the first period was shortened by an ad pause, the timer is
 * restarted once, so later sends come a full period apart.
 */
public final class MediaPositionConsumer implements Consumer<Long> {
    public final Ref.BooleanRef isNeedToRescheduleTime;
    public final AdPlaybackGlue glue;
    public final Function0<Unit> onPositionSent;

    public MediaPositionConsumer(Ref.BooleanRef isNeedToRescheduleTime, AdPlaybackGlue glue, Function0<Unit> onPositionSent) {
        this.isNeedToRescheduleTime = isNeedToRescheduleTime;
        this.glue = glue;
        this.onPositionSent = onPositionSent;
    }

    @Override
    public void accept(Long tick) {
        PlaybackPositionView view = glue.getPlayerView();
        if (view != null && glue.isPlayerInitialized()) {
            view.onPlaybackPaused(glue.getBufferedPosition() / 1000);
        }
        onPositionSent.invoke();
        if (isNeedToRescheduleTime.element) {
            isNeedToRescheduleTime.element = false;
            // Restarting stops this subscription and starts one with the full period.
            glue.stopAutoSendingMediaPosition(0L);
            glue.startAutoSendingMediaPosition();
        }
    }
}
