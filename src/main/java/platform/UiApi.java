package platform;

import app.epg3.PlaybackTracker;
import session.SessionStore;

/**
 * UI-side bindings a component takes from its parent graph: the session store and the playback
 * tracker.
 */
public interface UiApi {
    app.session.AuthRepository getSessionManager();

    SessionStore getPlaybackTracker();
}
