/*
 * Skip-previous playback action, built with the skip-previous control id, its icon and label, and
 * the media-previous key.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.view.KeyEvent;

import app.tv.cards.SelectableAction;
import compat.ContextHelper;
import ru.rt.video.app.tw.R;

public class PreviousItemAction extends SelectableAction {
    public PreviousItemAction(Context context) {
        super(R.id.lb_control_skip_previous);
        Object lock = ContextHelper.lock;
        setIcon(ContextHelper.DrawableLoader.getDrawable(context, R.drawable.ic_skip_previous));
        setLabel1(context.getString(R.string.player_title_skip_prev));
        // Associates the media-previous key code with this action.
        addKeyCode(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }
}
