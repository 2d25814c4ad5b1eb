package ru.rt.video.app.analytic.events;

/**
 * How a TV programme is watched: live, from the archive, or as a demo of a blocked channel.
 */
public enum AnalyticTvWatchingType {
    LIVE("live"),
    ARCHIVE("archive"),
    DEMO("demo");

    private final String type;

    AnalyticTvWatchingType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
