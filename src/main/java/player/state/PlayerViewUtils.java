/*
 * Removes the child view tagged as attached from a container, and first takes the container's
 * player control view out of the player's play-when-ready listener set.
 */
package player.state;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.player.core.PlayerEventsHolder;
import app.player.core.PlayerImpl;

import ru.rt.video.app.tw.R;
import ru.rt.video.player.view.WinkPlayerControlView;

import kotlin.collections.IntIterator;

public final class PlayerViewUtils {
    public static final void removeAttachedPlayerView(ViewGroup viewGroup, PlayerImpl playerImpl) {
        PlayerEventsHolder events;
        ListenerSet<?> playWhenReadyListeners;
        // Snapshots the children into a list over indices 0 up to but not including childCount, so
        // an empty container gives an empty list.
        kotlin.ranges.IntRange childIndices = kotlin.ranges.RangesKt.until(0, viewGroup.getChildCount());
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(childIndices, 10));
        Iterator<Integer> it = childIndices.iterator();
        while (it.hasNext()) {
            arrayList.add(viewGroup.getChildAt(((IntIterator) it).nextInt()));
        }
        // First child tagged as the attached view, if any
        Object attachedView = null;
        Iterator it2 = ((List) arrayList).iterator();
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                Object tag = ((View) next).getTag();
                // The tag must equal this exact string, and only the first match is taken.
                if (tag != null && tag.equals("attached_view")) {
                    attachedView = next;
                    break;
                }
            } else {
                break;
            }
        }
        View view = (View) attachedView;
        WinkPlayerControlView winkPlayerControlView = (WinkPlayerControlView) viewGroup.findViewById(R.id.playerControlView);
        // If any link of the chain is null, the unregistering is skipped, and removing a control
        // that was never added leaves the set unchanged.
        if (!(winkPlayerControlView == null || playerImpl == null || (events = playerImpl.events) == null || (playWhenReadyListeners = events.playWhenReadyListeners) == null)) {
            playWhenReadyListeners.items.remove(winkPlayerControlView);
        }
        viewGroup.removeView(view);
    }
}
