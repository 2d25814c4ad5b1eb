/*
 * Forwards ad SDK events to one of three owners through one listener class. The constructor used
 * sets kind and target together, and onAdEvent switches on kind to cast target back and choose a
 * path. A presenter handles the event directly, an ad player hands it to its own optional
 * listener, and PlayerImpl broadcasts it to its ads listeners.
 */
package app.playback;

import ads.player.AbstractWinkPlayer;
import app.player.core.AdEventNotifier;
import app.player.core.PlayerImpl;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import kotlin.jvm.internal.Intrinsics;

public final class AdEventForwarder implements AdEvent.AdEventListener {
    /**
     * 0 for AbstractPlayerPresenter, 1 for AbstractWinkPlayer and 2 for PlayerImpl; onAdEvent
     * casts target by this value, so the two fields must always match.
     */
    public final int kind;
    public final Object target;

    public AdEventForwarder(AbstractPlayerPresenter abstractPlayerPresenter) {
        this.kind = 0;
        this.target = abstractPlayerPresenter;
    }

    public AdEventForwarder(AbstractWinkPlayer abstractAdPlayer) {
        this.kind = 1;
        this.target = abstractAdPlayer;
    }

    public AdEventForwarder(PlayerImpl playerImpl) {
        this.kind = 2;
        this.target = playerImpl;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        switch (this.kind) {
            case 0:
                AbstractPlayerPresenter abstractPlayerPresenter = (AbstractPlayerPresenter) this.target;
                Intrinsics.checkNotNullParameter(abstractPlayerPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(adEvent, "it");
                abstractPlayerPresenter.handleAdEvent(adEvent);
                return;
            case 1:
                AbstractWinkPlayer abstractAdPlayer = (AbstractWinkPlayer) this.target;
                Intrinsics.checkNotNullParameter(abstractAdPlayer, "this$0");
                AdEvent.AdEventListener adEventListener = abstractAdPlayer.adEventListener;
                if (adEventListener != null) {
                    adEventListener.onAdEvent(adEvent);
                    return;
                }
                // With no listener set on the ad player, the event is dropped.
                return;
            default:
                PlayerImpl playerImpl = (PlayerImpl) this.target;
                Intrinsics.checkNotNullParameter(playerImpl, "this$0");
                playerImpl.events.adsListeners.notifyOf(new AdEventNotifier(adEvent));
                return;
        }
    }
}
