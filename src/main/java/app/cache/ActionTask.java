/*
 * Runs one of two jobs, picked by the variant that each constructor fixes. Variant 0 drops a
 * request's entry from a ParsedCache's stale cache, and variant 1 sends an analytic event to
 * AppsFlyer. Both fields are stored as Object and cast back in run, so each constructor's pair of
 * types must match the branch that run takes for its variant.
 */
package app.cache;

import android.content.Context;

import app.analytics2.MultiEventMapper;
import logging.Logger2;
import kotlin.collections.MapsKt;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.rt.video.app.analytic.events.AnalyticEvent;

public final class ActionTask implements Action {

    /**
     * Set to 0 by the cache constructor and to 1 by the analytics one; any value other than 0
     * takes the analytics branch.
     */
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public ActionTask(ParsedCache parsedCache, Object request) {
        this.variant = 0;
        this.receiver = parsedCache;
        this.argument = request;
    }

    public ActionTask(AnalyticEvent analyticEvent, MultiEventMapper multiEventMapper) {
        this.variant = 1;
        this.receiver = analyticEvent;
        this.argument = multiEventMapper;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // ConfigFetchTask attaches this as the after-terminate step of a request's fetch
                // chain, so once that Single finishes, the next stale-cache read for the request
                // builds a new one.
                final Object request = this.argument;
                ((ParsedCache) this.receiver).staleCache.invalidate(request);
                return;
            }
            default: {
                final AnalyticEvent analyticEvent = (AnalyticEvent) this.receiver;
                final MultiEventMapper multiEventMapper = (MultiEventMapper) this.argument;
                Intrinsics.checkNotNullParameter(analyticEvent, "$analyticEvent");
                Intrinsics.checkNotNullParameter(multiEventMapper, "this$0");
                final String action = analyticEvent.getAction();
                // The map is sized from the event's entry count, and every value is turned into
                // text with String.valueOf, so a null value is sent as the string "null".
                final Map linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(analyticEvent.size()));
                for (final Map.Entry<?, ?> entry : analyticEvent.entrySet()) {
                    linkedHashMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                // With no action name nothing reaches AppsFlyer and the event is only written to
                // the error log; otherwise multiEventMapper.source is cast to Context for the
                // AppsFlyer call.
                if (action != null) {
                    AppsFlyerLib.getInstance().logEvent((Context) multiEventMapper.source, analyticEvent.getAction(), linkedHashMap);
                } else {
                    Logger2.INSTANCE.logErrorMessage(Intrinsics.stringPlus("Invalid analytic event, 'action' param is missing: ", analyticEvent));
                }
                return;
            }
        }
    }
}
