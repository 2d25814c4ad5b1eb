/*
 * Restart-stream action with its own id, icon and label. Unlike the skip actions, it registers no
 * key code.
 */
package androidx.leanback.widget;

import android.content.Context;

import app.tv.cards.SelectableAction;
import compat.ContextHelper;
import ru.rt.video.app.tw.R;

public class RestartStreamAction extends SelectableAction {
    public RestartStreamAction(Context context) {
        super(R.id.action_restart_stream);
        Object lock = ContextHelper.lock;
        setIcon(ContextHelper.DrawableLoader.getDrawable(context, R.drawable.ic_restart_stream));
        setLabel1(context.getString(R.string.player_restart_epg));
    }
}
