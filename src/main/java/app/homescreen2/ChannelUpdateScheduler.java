package app.homescreen2;

import home.screen.HomeScreenChannelsData;

/**
 * A contract for home screen channels data scheduler
 */
public interface ChannelUpdateScheduler {
    /**
     * Takes the channel data that updates are scheduled for.
     */
    void schedule(HomeScreenChannelsData data);
}
