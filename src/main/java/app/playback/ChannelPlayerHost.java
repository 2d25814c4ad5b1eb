/*
 * Extends PlayerHost with what a channel player host must offer: the channel title, live and
 * playing state, seeking, bitrate and subtitle control, display of channel, program and error
 * info, control visibility and back handling.
 */
package app.playback;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public interface ChannelPlayerHost extends PlayerHost {
    String getChannelTitle();

    boolean isLive();

    boolean isPlaying();

    void onBackPressed2();

    void seekTo(long j, boolean z);

    void setBitrate(int bitrate, boolean z);

    void setChannel(Channel channel);

    void setPositionWithFlag(long j, boolean z);

    void setSubtitlesEnabled(boolean isSubtitlesEnabled);

    void showChannelInfo(Channel channel, Epg epg);

    void showControls();

    void showError();

    void showProgramInfo(Epg epg);

    void hideControls();
}
