package push;

import java.util.List;

import push2.PushMessageInfo;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.DisplayData;

import moxy.MvpView;

import io.reactivex.Observable;

/**
 * Keeps the pending push id, the session id and the list of received pushes, and decides whether
 * content can be opened.
 */
public interface MediaViewRouter extends MvpView {
    String getPushId();

    /** The push token last registered with the backend. */
    void setLastSyncedPushToken(String token);

    /** The push token saved by saveToken. */
    String getPushToken();

    void showPush(String pushId, String message, DisplayData data);

    boolean isActive();

    boolean canOpen(Epg epg, Target<?> target);

    /**
     * Stores the id of a push to be shown later.
     */
    void setPendingPushId(String pushId);

    Observable<PushMessageInfo> getPushStream();

    boolean isPushShown();

    String getSessionId();

    List<PushMessageInfo> getPushMessages();

    void setSessionId(String sessionId);

    void addPushMessage(PushMessageInfo pushMessageInfo);

    String getRouteId();

    void clearPushes();

    /**
     * Whether the user lets pushes be shown; a disabled push is neither saved nor shown.
     */
    boolean isPushEnabled();

    /**
     * Whether received pushes are kept in the inbox even when the config does not allow pushes.
     */
    boolean isInboxEnabled();

    void savePushMessage(PushMessageInfo pushMessageInfo);

    /**
     * Stores a new push token while pushes are enabled.
     */
    void saveToken(String token);

    String getLastSyncedPushToken();

    /**
     * The token being sent and not yet confirmed by the server.
     */
    String getLastUntreatedPushToken();

    void setLastUntreatedPushToken(String token);
}
