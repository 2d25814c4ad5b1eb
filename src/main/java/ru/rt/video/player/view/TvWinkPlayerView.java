/*
 * WinkPlayerView variant that sets the play/pause button image from playback state. It shows
 * ic_pause while a player is attached and its controller reports playing, and ic_play otherwise.
 */
package ru.rt.video.player.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class TvWinkPlayerView extends WinkPlayerView {
    public TvWinkPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void updatePlayPauseButton(boolean z) {
        // getPlayer() is checked first, so getPlayerController().isPlaying() is consulted only
        // when a player exists; with no player the icon becomes ic_play.
        if (getPlayer() != null && getPlayerController().isPlaying()) {
            ImageView playPauseButton = getPlayPauseButton();
            // When there is no play/pause button, neither branch changes anything.
            if (playPauseButton != null) {
                playPauseButton.setImageResource(ru.rt.video.app.tw.R.drawable.ic_pause);
                return;
            }
            return;
        }
        ImageView playPauseButton2 = getPlayPauseButton();
        if (playPauseButton2 != null) {
            playPauseButton2.setImageResource(ru.rt.video.app.tw.R.drawable.ic_play);
        }
    }
}
