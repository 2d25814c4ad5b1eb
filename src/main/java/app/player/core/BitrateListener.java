/*
 * Receives bitrate options from the player and republishes them to the bitrate listener set held
 * in PlayerImpl's events.
 */
package app.player.core;

import java.util.List;

import collection.callbacks.ItemsCallback;

import kotlin.jvm.internal.Intrinsics;

import ads.player.PlaybackConfig;

public final class BitrateListener implements ItemsCallback {
    public final PlayerImpl this$0;

    public BitrateListener(PlayerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void submitItems(List<? extends PlaybackConfig> bitrateList) {
        Intrinsics.checkNotNullParameter(bitrateList, "bitrateList");
        // Each call wraps the list in a new BitrateListNotifier, so every submission reaches the
        // listener set.
        this.this$0.events.bitrateListeners.notifyOf(new BitrateListNotifier(bitrateList));
    }
}
