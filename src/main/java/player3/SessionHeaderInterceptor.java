package player3;

import en.d0_2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import zl.j_2;
import zl.p_2;

public final class SessionHeaderInterceptor {
    public final String userId;
    public final String accountId;
    public int playbackSessionId;
    public AtomicInteger sessionRequestCount;
    public String lastPlaybackId;

    public SessionHeaderInterceptor(String uid, String san) {
        this.userId = uid;
        this.accountId = san;
        this.playbackSessionId = nm.c_2.c.b(Integer.MAX_VALUE);
        this.sessionRequestCount = new AtomicInteger(0);
    }

    public final Map<String, String> getIdentityHeaders() {
        return p_2.P(new yl.f_2[]{new yl.f_2<>("x-rt-uid", this.userId), new yl.f_2<>("x-rt-san", this.accountId)});
    }

    /**
     * Requests with the same playback id share one session id and increment the counter. A new id
     * draws a fresh random session id and resets the counter, so the first request of a session
     * sends 0. When no id is found, the request is returned unchanged.
     */
    public final d0_2 addSessionHeaders(d0_2 request) {
        String playbackId = j_2.K(request.b.g, 1);
        if (playbackId == null) {
            return request;
        }
        if (playbackId.equals(this.lastPlaybackId)) {
            this.sessionRequestCount.incrementAndGet();
        } else {
            this.playbackSessionId = nm.c_2.c.b(Integer.MAX_VALUE);
            this.sessionRequestCount.set(0);
            this.lastPlaybackId = playbackId;
        }
        d0_2.a_2 builder = new d0_2.a_2(request);
        builder.c("x-rt-playback-session", String.valueOf(this.playbackSessionId));
        builder.c("x-rt-playback-session-req-num", this.sessionRequestCount.toString());
        return builder.b();
    }
}
