/*
 * Delivers one IMA ad event to a PlayerAdEventsListener. An instance captures the event and is
 * built to be passed to notifyOf on the ads listener set.
 */
package app.player.core;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdEventNotifier extends Lambda<Unit> implements Function1<PlayerAdEventsListener, Unit> {
    /**
     * The captured ad event, passed unchanged to each listener that invoke is called with.
     */
    public final AdEvent $it;

    public AdEventNotifier(AdEvent adEvent) {
        super(1);
        this.$it = adEvent;
    }

    @Override
    public Unit invoke(PlayerAdEventsListener playerAdEventsListener) {
        PlayerAdEventsListener notifyOf = playerAdEventsListener;
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        AdEvent it = this.$it;
        // Throws if the captured event is null, before onAdEvent runs.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        notifyOf.onAdEvent(it);
        return Unit.INSTANCE;
    }
}
