/*
 * Passes a list of bitrate options to an ItemsCallback. BitrateListener creates one per submission
 * and hands it to notifyOf on the bitrate listener set.
 */
package app.player.core;

import java.util.List;

import collection.callbacks.ItemsCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ads.player.PlaybackConfig;

public final class BitrateListNotifier extends Lambda<Unit> implements Function1<ItemsCallback, Unit> {
    public final List<PlaybackConfig> $bitrateList;

    public BitrateListNotifier(List<? extends PlaybackConfig> list) {
        super(1);
        // The cast only narrows the static type; the same list object is kept and passed on to
        // submitItems.
        this.$bitrateList = (List<PlaybackConfig>) list;
    }

    @Override
    public Unit invoke(ItemsCallback notifyOf) {
        Intrinsics.checkNotNullParameter(notifyOf, "$this$notifyOf");
        // Every listener it is applied to receives this same list instance.
        notifyOf.submitItems(this.$bitrateList);
        return Unit.INSTANCE;
    }
}
