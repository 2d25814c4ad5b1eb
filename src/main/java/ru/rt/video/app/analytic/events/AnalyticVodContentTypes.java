/*
 * Defines the two VOD content kinds a VodContentEvent carries, each holding the fixed string
 * getType returns.
 */
package ru.rt.video.app.analytic.events;

/**
 * Kind of watched VOD content.
 */
public enum AnalyticVodContentTypes {
    MOVIE("movie"),
    TV_SHOW("tv_show");

    private final String type;

    AnalyticVodContentTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
