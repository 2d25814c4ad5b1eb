package androidx.leanback.widget;

import android.content.Context;

/** The app's play/pause action whose first icon is pause while the player is already playing. */
public class k0_2 extends CustomPlayPauseAction {
    public k0_2(Context context, boolean playing) {
        super(context);
        setIndex(playing ? INDEX_PAUSE : INDEX_PLAY);
    }
}
