/*
 * Extends ChannelPlayer with operations on the player's view. It covers overlay and messages,
 * poster and thumbnail images, and aspect ratio, brightness and volume. It also covers progress,
 * loader and seeking, and a check of a programme against a channel.
 */
package app.player.epg;

import android.graphics.Bitmap;
import android.view.View;
import androidx.leanback.widget.TransportControlsRow;
import androidx.leanback.widget.PlaybackTransportRowPresenter;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public interface ExtendedPlayerView extends ChannelPlayer {

    TransportControlsRow getProgressState();

    void setOverlay(boolean visible, String message);

    void setPoster(Bitmap bitmap);

    void setThumbnail(Bitmap bitmap);

    boolean isMuted();

    void attachView(View view);
    void resetView();

    void setAspectRatio(int aspect);

    void hideControls();

    void showMessage(String error);

    void show2();

    void hideProgress();

    void showLoader();

    PlaybackTransportRowPresenter getPlaybackInfo();

    long getWatchedTime();

    int getDisplayedPosition();
    void seekTo(long position);

    boolean isCurrentProgram(Epg program, Channel channel);

    void setBrightness(int brightness);
    void setVolume(int volume);

    public static final class ExtendedPlayerViewDefaults {

        /**
         * Fills omitted arguments from a bit mask: bit 1 forces visible to true and bit 2 replaces
         * the message with an empty string. E.g. mask 3 calls setOverlay(true, "") whatever value
         * and error hold, while mask 0 passes both through. The marker argument is ignored.
         */
        public static void setControlsWithDefaults(
            ExtendedPlayerView view,
            boolean value,
            String error,
            int mask,
            Object marker) {
            view.setOverlay(
                (mask & 1) != 0 ? true : value,
                (mask & 2) != 0 ? "" : error
            );
        }
    }
}
