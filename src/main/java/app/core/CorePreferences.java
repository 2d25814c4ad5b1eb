package app.core;

import app.session2.SessionStore;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.Target;

/**
 * The app's core settings: the session values of SessionStore plus login state, the HTTP logging
 * switch and the reminder set, all kept in SharedPreferences.
 */
public interface CorePreferences extends SessionStore {
    boolean isLoggedIn();

    boolean isHttpLoggingEnabled();

    /**
     * Returns false when an equal reminder is already stored.
     */
    boolean addReminder(Epg epg, Target<?> target);
}
