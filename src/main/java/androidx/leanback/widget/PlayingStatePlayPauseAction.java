package androidx.leanback.widget;

import android.content.Context;

/** The app's play/pause action whose first icon is pause while the player is already playing. */
public class PlayingStatePlayPauseAction extends CustomPlayPauseAction {
    public PlayingStatePlayPauseAction(Context context, boolean playing) {
        super(context);
        setIndex(playing ? INDEX_PAUSE : INDEX_PLAY);
    }
}
