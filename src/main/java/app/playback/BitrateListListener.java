/*
 * Receives a new list of playback configs for an AdAwarePlaybackGlue. It acts only when the glue's
 * available list still equals its bitrates list; it then adopts the new list, picks a selected
 * config and switches playback to it. The pick is the config whose video height equals the glue's
 * getNoSelectionIndex(), or the list's last entry when none matches.
 */
package app.playback;

import ads.player.PlaybackConfig;
import collection.callbacks.ItemsCallback;
import collections.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BitrateListListener implements ItemsCallback {
    public final AdAwarePlaybackGlue owner;

    public BitrateListListener(AdAwarePlaybackGlue adAwarePlaybackGlue) {
        this.owner = adAwarePlaybackGlue;
    }

    @Override
    public void submitItems(List<? extends PlaybackConfig> bitrateList) {
        Intrinsics.checkNotNullParameter(bitrateList, "bitrateList");
        AdAwarePlaybackGlue adAwarePlaybackGlue = this.owner;
        Objects.requireNonNull(adAwarePlaybackGlue);
        Intrinsics.checkNotNullParameter(bitrateList, "bitrateList");
        // Null-safe equality; if the two lists differ, the submitted list is ignored entirely.
        if (Intrinsics.areEqual(adAwarePlaybackGlue.availableBitrates, adAwarePlaybackGlue.bitrates)) {
            adAwarePlaybackGlue.availableBitrates = bitrateList;
            int noSelectionIndex = adAwarePlaybackGlue.getNoSelectionIndex();
            Object obj = null;
            Iterator<? extends PlaybackConfig> it = bitrateList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((PlaybackConfig) next).getVideoHeight() == noSelectionIndex) {
                    obj = next;
                    break;
                }
            }
            PlaybackConfig it2 = (PlaybackConfig) obj;
            // Example: a target of 480 with heights 360, 720 and 1080 finds no match, so 1080, the
            // last entry, is selected; a target of 720 selects the middle entry.
            if (it2 == null) {
                it2 = CollectionUtils.last(bitrateList);
            }
            adAwarePlaybackGlue.selectedBitrate = it2;
            // onPlaybackHook runs after selectedBitrate is set and before the switch, which
            // selects by the chosen config's video height.
            adAwarePlaybackGlue.onPlaybackHook();
            adAwarePlaybackGlue.selectBitrateById(adAwarePlaybackGlue.selectedBitrate.getVideoHeight());
        }
    }
}
