package app.push;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.preferences.StringPreference;
import app.preferences2.UserPreferences;
import io.reactivex.Observable;
import kotlin.Triple;
import push.MediaViewRouter;
import push2.PushMessageInfo;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.DisplayData;

/**
 * The push preferences (push.MediaViewRouter) over the core preferences (AppSettings). The user
 * preferences hold the push values under their own names, so each value here is read and written
 * by its preference KEY: last_push_token (the token last synced with the backend),
 * untreated_push_token (the token being sent), push_notifications (the pushes kept in the inbox,
 * also emitted on the in-memory push stream), last_saved_push (the push shown last),
 * notifications_allowed (pushes enabled), session_id and is_test_user (the QA inbox). The push
 * token saved by the messaging service and the pending push id get keys of their own in the same
 * file.
 */
public final class PushSettingsStore implements MediaViewRouter {
    private final UserPreferences settings;
    private final StringPreference pushToken;
    private final StringPreference pendingPushId;

    public PushSettingsStore(UserPreferences settings) {
        this.settings = settings;
        SharedPreferences preferences = settings.preferences;
        this.pushToken = new StringPreference(preferences, "push_token", "");
        this.pendingPushId = new StringPreference(preferences, "pending_push_id", "");
    }

    @Override
    public String getPushId() {
        return pendingPushId.getValue();
    }

    @Override
    public void setPendingPushId(String pushId) {
        pendingPushId.setValue(pushId);
    }

    @Override
    public String getRouteId() {
        return getPushId();
    }

    @Override
    public void setLastSyncedPushToken(String token) {
        settings.setLastPushToken(token);
    }

    @Override
    public String getLastSyncedPushToken() {
        return settings.getLastPushToken();
    }

    @Override
    public String getLastUntreatedPushToken() {
        return settings.getUntreatedPushToken();
    }

    @Override
    public void setLastUntreatedPushToken(String token) {
        settings.setUntreatedPushToken(token);
    }

    @Override
    public String getPushToken() {
        return pushToken.getValue();
    }

    @Override
    public void saveToken(String token) {
        if (isPushEnabled()) {
            pushToken.setValue(token);
        }
    }

    @Override
    public void showPush(String pushId, String message, DisplayData data) {
        settings.saveLastSavedPush(pushId, message, data);
    }

    /** Forgets the stored push once the main screen has taken it to show (it is shown once). */
    public void clearShownPush() {
        settings.clearLastSavedPush();
    }

    @Override
    public boolean isPushShown() {
        return settings.lastSavedPush.isSet();
    }

    @Override
    public boolean isActive() {
        return getSessionId().length() > 0;
    }

    @Override
    public boolean canOpen(Epg epg, Target<?> target) {
        return isActive();
    }

    @Override
    public Observable<PushMessageInfo> getPushStream() {
        return settings.getPushMessages();
    }

    @Override
    public String getSessionId() {
        return settings.getSessionId();
    }

    @Override
    public void setSessionId(String sessionId) {
        settings.setSessionId(sessionId);
    }

    @Override
    public List<PushMessageInfo> getPushMessages() {
        return settings.getQaPushMessages();
    }

    @Override
    public void addPushMessage(PushMessageInfo pushMessageInfo) {
        settings.addQaPushMessage(pushMessageInfo);
    }

    @Override
    public void savePushMessage(PushMessageInfo pushMessageInfo) {
        if (isPushEnabled()) {
            addPushMessage(pushMessageInfo);
        }
    }

    @Override
    public void clearPushes() {
        settings.pushNotifications.putAsync(new ArrayList<>());
        settings.clearLastSavedPush();
    }

    @Override
    public boolean isPushEnabled() {
        return settings.isNotificationsAllowed();
    }

    @Override
    public boolean isInboxEnabled() {
        return settings.testUser.getOrDefault(false);
    }
}
