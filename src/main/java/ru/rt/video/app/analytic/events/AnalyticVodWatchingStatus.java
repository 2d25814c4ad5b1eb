package ru.rt.video.app.analytic.events;

/**
 * State of watching reported with a watch status event.
 */
public enum AnalyticVodWatchingStatus {
    WATCHING("watching"),
    PAUSE("pause"),
    REWIND("rewind");

    private final String status;

    AnalyticVodWatchingStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
