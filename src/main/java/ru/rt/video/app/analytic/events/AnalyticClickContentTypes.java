package ru.rt.video.app.analytic.events;

/**
 * Kind of content a clicked button belongs to; the type is the value sent as content_type.
 */
public enum AnalyticClickContentTypes {
    CHANNEL("channel"),
    NOT_AVAILABLE("not_available"),
    MEDIA_ITEM("media_item"),
    EPG("epg");

    private final String type;

    AnalyticClickContentTypes(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
