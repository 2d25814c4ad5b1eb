/*
 * Delivers one IMA ad error to a PlayerAdEventsListener. An instance captures the event and is
 * built to be passed to notifyOf on the ads listener set.
 */
package app.player.core;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdErrorNotifier extends Lambda<Unit> implements Function1<PlayerAdEventsListener, Unit> {
    /**
     * The captured error event, passed unchanged to each listener that invoke is called with.
     */
    public final AdErrorEvent $it;

    public AdErrorNotifier(AdErrorEvent adErrorEvent) {
        super(1);
        this.$it = adErrorEvent;
    }

    @Override
    public Unit invoke(PlayerAdEventsListener playerAdEventsListener) {
        PlayerAdEventsListener notifyOf = playerAdEventsListener;
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        AdErrorEvent it = this.$it;
        // Throws if the captured event is null, before onAdError runs.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        notifyOf.onAdError(it);
        return Unit.INSTANCE;
    }
}
