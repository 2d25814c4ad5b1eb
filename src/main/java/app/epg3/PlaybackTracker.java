/*
 * Read and update operations for tracking playback time and EPG programmes; EpgPlaybackTracker
 * implements them over a list of EpgData.
 */
package app.epg3;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;

public interface PlaybackTracker {
    EpgData findNextEpgData();

    EpgData findPreviousEpgData();

    Epg getCurrentEpg();

    long getCurrentTime();

    long getEpgPosition();

    long getPlaybackPosition();

    boolean isPaused();

    void updatePosition(long offset, boolean pause);
}
