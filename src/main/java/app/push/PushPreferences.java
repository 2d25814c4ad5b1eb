/*
 * Declares the push state kept in preferences: the untreated and last push tokens, whether
 * notifications are allowed, the last saved push, and the QA list of received pushes with a stream
 * of push messages.
 */
package app.push;

import java.util.List;

import io.reactivex.Observable;

import push2.PushMessageInfo;

import ru.rt.video.app.networkdata.data.push.DisplayData;

/**
 * Push tokens, the last shown push and the QA list of received pushes.
 */
public interface PushPreferences {
    void setUntreatedPushToken(String token);

    void setLastPushToken(String token);

    String getUntreatedPushToken();

    String getLastPushToken();

    boolean isNotificationsAllowed();

    void clearLastSavedPush();

    void saveLastSavedPush(String eventCode, String messageId, DisplayData displayData);

    List<PushMessageInfo> getQaPushMessages();

    void addQaPushMessage(PushMessageInfo pushMessageInfo);

    Observable<PushMessageInfo> getPushMessages();
}
