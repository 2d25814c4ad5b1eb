/*
 * Favourite-channel toggle built on CheckableAction with its own id, icons and two titles. Mask 64
 * forces an unchecked start, so it opens with the unchecked icon and the unchecked title.
 */
package app.player;

import android.content.Context;

import ru.rt.video.app.tw.R;

public final class FavChannelAction extends CheckableAction {


    public FavChannelAction(Context context) {
        super(
                context,
                R.id.action_fav_channel,
                R.drawable.ic_player_favorite_checked,
                R.drawable.ic_player_favorite_unchecked,
                R.string.player_fav_channel_checked,
                R.string.player_fav_channel_unchecked,
                false,
                64);
    }
}
