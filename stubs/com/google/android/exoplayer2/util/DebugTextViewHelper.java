// Stand-in for ExoPlayer's DebugTextViewHelper: writes the player's state line into a TextView on start.
package com.google.android.exoplayer2.util;

import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class DebugTextViewHelper {
    private final SimpleExoPlayer player;
    private final TextView textView;
    private boolean started;

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public final void start() {
        if (started) return;
        started = true;
        // Written once per start; ExoPlayer's helper keeps refreshing the text while started, and
        // its stop halts that.
        textView.setText(getDebugString());
    }

    public final void stop() { started = false; }

    protected String getDebugString() {
        String state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING: state = "buffering"; break;
            case Player.STATE_ENDED: state = "ended"; break;
            case Player.STATE_READY: state = "ready"; break;
            default: state = "idle"; break;
        }
        return "playWhenReady:" + player.getPlayWhenReady() + " playbackState:" + state + " window:" + player.getCurrentWindowIndex();
    }
}
