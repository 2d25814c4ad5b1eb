/*
 * Player callback that stores the VideoPlayer it receives in the fragment, then starts playback of
 * the captured media metadata with false as the second argument.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import player.MediaMetaData;
import ru.rt.video.player.service.VideoPlayer;

public final class SetPlayerMediaAction extends Lambda<Unit> implements Function1<VideoPlayer, Unit> {

    public final PlayerFragment playerFragment;

    public final MediaMetaData mediaMetaData;

    public SetPlayerMediaAction(
            PlayerFragment playerFragment,
            MediaMetaData mediaMetaData) {
        super(1);
        this.playerFragment = playerFragment;
        this.mediaMetaData = mediaMetaData;
    }

    @Override
    public Unit invoke(VideoPlayer it) {
        // Assigned first, so the fragment already holds this player when startPlayback runs on the
        // next line.
        playerFragment.videoPlayer = it;
        playerFragment.startPlayback(mediaMetaData, false);
        return Unit.INSTANCE;
    }
}
