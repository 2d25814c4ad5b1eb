/*
 * Skip-next playback action, built with the skip-next control id, a skip icon, a label and the
 * media-next key.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.view.KeyEvent;

import app.tv.cards.SelectableAction;
import compat.ContextHelper;
import ru.rt.video.app.tw.R;

public class NextItemAction extends SelectableAction {
    public NextItemAction(Context context) {
        super(R.id.lb_control_skip_next);
        Object lock = ContextHelper.lock;
        setIcon(ContextHelper.DrawableLoader.getDrawable(context, R.drawable.ic_skip_ad));
        setLabel1(context.getString(R.string.player_title_skip_next));
        // Associates the media-next key code with this action.
        addKeyCode(KeyEvent.KEYCODE_MEDIA_NEXT);
    }
}
