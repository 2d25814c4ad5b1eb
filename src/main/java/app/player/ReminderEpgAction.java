/*
 * Reminder toggle built on CheckableAction with distinct icons and titles for each state. Mask 64
 * makes it start unchecked, showing the not-reminder icon and the unchecked title.
 */
package app.player;

import android.content.Context;

import ru.rt.video.app.tw.R;

public final class ReminderEpgAction extends CheckableAction {


    public ReminderEpgAction(Context context) {
        super(context,
                R.id.action_reminder_epg,
                R.drawable.player_reminder_icon,
                R.drawable.player_not_reminder_icon,
                R.string.player_reminder_checked,
                R.string.player_reminder_unchecked,
                false,
                64);
    }
}
