/*
 * Holds one PlaybackTransportRowPresenter.ViewHolder and declares itself as each of the
 * presenter's target interfaces (thumb preview, secondary controls focus, image container,
 * time-to-live badge, position, thumb preview image) and as the browse layout's
 * save-last-control-bar listener.
 */
package androidx.leanback.widget;

import ru.rt.video.app.tw_ui.BrowseConstraintLayout;

public final class TransportHolderListener implements PlaybackTransportRowPresenter.ThumbPreviewTarget, PlaybackTransportRowPresenter.SecondaryControlsFocusTarget, PlaybackTransportRowPresenter.ImageContainerTarget, PlaybackTransportRowPresenter.TimeToLiveBadgeTarget, PlaybackTransportRowPresenter.PositionTarget, PlaybackTransportRowPresenter.ThumbPreviewImageTarget, BrowseConstraintLayout.SaveLastControlBarListener {
    /**
     * Assigned once in the constructor and final, so every instance stays bound to the same
     * holder.
     */
    public final PlaybackTransportRowPresenter.ViewHolder a;

    /**
     * The selector is ignored: every value takes the default branch and stores the holder.
     */
    public TransportHolderListener(PlaybackTransportRowPresenter.ViewHolder viewHolder, int i) {
        switch (i) {
            default:
                this.a = viewHolder;
                return;
        }
    }
}
