/*
 * Seek-finished listener shared by AdAwarePlaybackGlue and AbstractPlayerPresenter; the
 * constructor used sets kind and target, and a() casts target back by kind. In both cases it
 * cancels the pending restore runnable of the owner's SeekHandler, posts it again with no delay,
 * and refreshes progress.
 */
package app.playback;

import androidx.leanback.widget.OnSeekFinishedListener;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedHideAction implements OnSeekFinishedListener {
    /**
     * 0 for AdAwarePlaybackGlue and 1 for AbstractPlayerPresenter; the default branch handles 1.
     */
    public final int kind;
    public final Object target;

    public DelayedHideAction(AdAwarePlaybackGlue adAwarePlaybackGlue) {
        this.kind = 0;
        this.target = adAwarePlaybackGlue;
    }

    public DelayedHideAction(AbstractPlayerPresenter abstractPlayerPresenter) {
        this.kind = 1;
        this.target = abstractPlayerPresenter;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                AdAwarePlaybackGlue adAwarePlaybackGlue = (AdAwarePlaybackGlue) this.target;
                Intrinsics.checkNotNullParameter(adAwarePlaybackGlue, "this$0");
                SeekHandler seekHandler = adAwarePlaybackGlue.getSeekController();
                // SeekHandler normally posts this runnable 2000 ms after a step. Removing it and
                // posting it at once makes it run on the handler's next turn instead of waiting,
                // and avoids a second queued copy.
                seekHandler.removeCallbacks(seekHandler.restoreSeekRunnable);
                seekHandler.post(seekHandler.restoreSeekRunnable);
                adAwarePlaybackGlue.updateProgress();
                return;
            default:
                AbstractPlayerPresenter abstractPlayerPresenter = (AbstractPlayerPresenter) this.target;
                Intrinsics.checkNotNullParameter(abstractPlayerPresenter, "this$0");
                SeekHandler presenterSeekHandler = abstractPlayerPresenter.getSeekController();
                presenterSeekHandler.removeCallbacks(presenterSeekHandler.restoreSeekRunnable);
                presenterSeekHandler.post(presenterSeekHandler.restoreSeekRunnable);
                abstractPlayerPresenter.updateProgress();
                return;
        }
    }
}
