/*
 * Lists the analytic actions and the string each one sends. AnalyticEventHelper's newEvent reads
 * getAction to fill the event's action key.
 */
package ru.rt.video.app.analytic.events;

/**
 * Analytic event kinds; the action is the value sent as the event's "action" (and as the event
 * name to AppsFlyer).
 */
public enum AnalyticActions {
    OPEN_SCREEN("open_screen"),
    BUTTON_CLICK("button_click"),
    ELEMENT_CLICK("element_click"),
    BLOCK_FOCUS("block_focus"),
    BANNER_IMPRESSION("banner_impression"),
    SEARCH_REQUEST("search_request"),
    START_APPLICATION("start_application"),
    EXIT_APPLICATION("exit_application"),
    GEO_LOCATION("geo_location"),
    GEO_RESTRICTION("geo_restriction"),
    SYSTEM_BOOT("system_boot"),
    HLS_START("hls_start"),
    HLS_STATUS("hls_status"),
    HLS_STOP("hls_stop"),
    AUTHORIZATION("authorization"),
    /**
     * Here the constant name and the wire value differ: COMPLETE_LOGIN sends af_login. The next
     * constant and PURCHASE_COMPLETION_APPS_FLYER likewise send their own af_ values.
     */
    COMPLETE_LOGIN("af_login"),
    COMPLETE_REGISTRATION("af_complete_registration"),
    PURCHASE_REQUEST("purchase_request"),
    PURCHASE_RESULT("purchase_result"),
    PURCHASE_UNSUBSCRIBE("purchase_unsubscribe"),
    PURCHASE_SERVICE_COMPONENTS("purchase_service_components"),
    PURCHASE_COMPLETION_APPS_FLYER("af_purchase"),
    TV_CONTENT_WATCH_START("tv_content_watch_start"),
    TV_CONTENT_WATCH_STATUS("tv_content_watch_status"),
    TV_CONTENT_WATCH_STOP("tv_content_watch_stop"),
    VOD_CONTENT_WATCH_START("vod_content_watch_start"),
    VOD_CONTENT_WATCH_STATUS("vod_content_watch_status"),
    VOD_CONTENT_WATCH_STOP("vod_content_watch_stop");

    /**
     * Fixed per constant, and getAction returns it unchanged.
     */
    private final String action;

    AnalyticActions(String action) {
        this.action = action;
    }

    public final String getAction() {
        return action;
    }
}
