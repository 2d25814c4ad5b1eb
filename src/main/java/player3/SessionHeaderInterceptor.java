/*
 * Supplies fixed identity headers built from two ids, and stamps each request with a random
 * playback session id and a request number within that session. The session is keyed by the second
 * URL path segment, and when that segment changes the id is drawn again and the count restarts.
 */
package player3;

import okhttp3.Request;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SessionHeaderInterceptor {
    public final String userId;
    public final String accountId;
    public int playbackSessionId;
    public AtomicInteger sessionRequestCount;
    public String lastPlaybackId;

    public SessionHeaderInterceptor(String uid, String san) {
        this.userId = uid;
        this.accountId = san;
        this.playbackSessionId = kotlin.random.Random.Default.nextInt(Integer.MAX_VALUE);
        this.sessionRequestCount = new AtomicInteger(0);
    }

    public final Map<String, String> getIdentityHeaders() {
        return MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair<>("x-rt-uid", this.userId), new kotlin.Pair<>("x-rt-san", this.accountId)});
    }

    public final Request addSessionHeaders(Request request) {
        // Second path segment, for example "b" for /a/b/c; with fewer than two segments the
        // request passes through unchanged.
        String playbackId = CollectionsKt.getOrNull(request.url().pathSegments(), 1);
        if (playbackId == null) {
            return request;
        }
        // The first request for a playback id sends number 0, the next sends 1, and so on.
        // nextInt(Integer.MAX_VALUE) draws from 0 to Integer.MAX_VALUE - 1.
        if (playbackId.equals(this.lastPlaybackId)) {
            this.sessionRequestCount.incrementAndGet();
        } else {
            this.playbackSessionId = kotlin.random.Random.Default.nextInt(Integer.MAX_VALUE);
            this.sessionRequestCount.set(0);
            this.lastPlaybackId = playbackId;
        }
        Request.Builder builder = new Request.Builder(request);
        builder.header("x-rt-playback-session", String.valueOf(this.playbackSessionId));
        builder.header("x-rt-playback-session-req-num", this.sessionRequestCount.toString());
        return builder.build();
    }
}
