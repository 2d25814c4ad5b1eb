package ru.rt.video.app.analytic.events;

/**
 * Kind of screen an open-screen event reports; the label is the value sent as screen_type.
 */
public enum AnalyticScreenLabelTypes {
    MANAGEMENT("management"),
    MEDIA_VIEW("media_view"),
    MESSAGE("message"),
    INPUT("input"),
    ADDITIONAL("additional"),
    MY("my"),
    MEDIA_ITEM("media_item"),
    SERVICE("service"),
    SCREEN("screen"),
    PLAYER_VOD("player_vod"),
    PLAYER_TV("player_tv"),
    EPG("epg"),
    SEARCH("search");

    private final String label;

    AnalyticScreenLabelTypes(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
