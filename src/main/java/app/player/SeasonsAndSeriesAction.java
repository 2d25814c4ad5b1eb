/*
 * Fixed player action for seasons and series. ResourceAction receives its id, icon and title
 * resources in one constructor call.
 */
package app.player;

import android.content.Context;

import app.tv.cards.ResourceAction;
import ru.rt.video.app.tw.R;

public final class SeasonsAndSeriesAction extends ResourceAction {


    public SeasonsAndSeriesAction(Context context) {
        super(
                context,
                R.id.action_seasons_and_series,
                R.drawable.ic_seasons_and_series,
                R.string.player_title_seasons_and_series);
    }
}
