/*
 * Player settings entry that passes only its id to SelectableAction. It then loads the settings
 * icon and label from resources through the given Context and applies them itself.
 */
package app.player;

import android.content.Context;

import app.tv.cards.SelectableAction;
import compat.ResourceColors;
import ru.rt.video.app.tw.R;

public final class SelectableSettingsAction extends SelectableAction {

    public SelectableSettingsAction(Context context) {
        super(
                R.id.action_settings,
                null,
                null,
               null,
                14);
        Object lock = ResourceColors.lock;
        setIcon(ResourceColors.ResourceLoader.getDrawable(context, R.drawable.player_settings_icon));
        setLabel1(context.getString(R.string.player_settings));
    }
}
