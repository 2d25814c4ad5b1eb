package ru.rt.video.app.analytic.events;

/**
 * Kind of a clicked element, named as the backend's block content keys name them.
 */
public enum AnalyticElementTypes {
    MEDIA_ITEM("media_item"),
    CHANNEL("channel"),
    SERVICE("service"),
    EPG("epg"),
    BANNER("banner"),
    KARAOKE_ITEM("karaoke_item");

    private final String type;

    AnalyticElementTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
