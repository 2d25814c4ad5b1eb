/*
 * A selectable live-stream action with a fixed action id, whose icon is the live stream drawable
 * and whose first label is loaded from the context's string resources.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import ru.rt.video.app.tw.R;
import compat.ResourceColors;
import app.tv.cards.SelectableAction;

public class LiveStreamAction extends SelectableAction {
    public LiveStreamAction(Context context) {
        super(R.id.action_live_stream);
        Object lock = ResourceColors.lock;
        Drawable drawable = ResourceColors.ResourceLoader.getDrawable(context, R.drawable.ic_live_stream);
        setIcon(drawable);
        setLabel1(context.getString(R.string.player_live_stream));
    }
}
