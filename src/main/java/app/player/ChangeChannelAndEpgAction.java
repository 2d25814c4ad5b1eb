/*
 * Player action with a fixed id, label and icon resource, all passed to ResourceAction in one
 * call. It reuses the seasons-and-series drawable.
 */
package app.player;

import android.content.Context;

import app.tv.cards.ResourceAction;
import ru.rt.video.app.tw.R;

public final class ChangeChannelAndEpgAction extends ResourceAction {


    public ChangeChannelAndEpgAction(final Context context) {
        super(context,
                R.id.action_change_channel_and_epg,
                R.drawable.ic_seasons_and_series,
                R.string.player_change_epg);
    }
}
