/*
 * Maps an analytic event to a completable in one of three ways, chosen by the constructor that
 * built the instance. It can wrap an ActionTask in a deferred action, fan the event out to a list
 * of child mappers, or hand it to a spy sender. The kind field, set once, picks the branch in map,
 * and source holds the matching object, which map casts back. In the fan-out branch each child's
 * error is swallowed, so one failing mapper does not fail the merged result.
 */
package app.analytics2;

import android.content.Context;

import app.analytics.spy.SpyAnalyticsSender;
import app.cache.ActionTask;

import io.reactivex.functions.Predicate;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.CompletableSource;

import ru.rt.video.app.analytic.events.AnalyticEvent;

import io.reactivex.internal.operators.completable.CompletableMergeIterable;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class MultiEventMapper implements EventMapper {

    // 0: context task, 1: list of mappers, 2: spy sender
    public final int kind;
    /**
     * Holds the Context, the list of EventMapper, or the SpyAnalyticsSender; map casts it
     * according to kind, so the two must stay paired.
     */
    public final Object source;

    public MultiEventMapper(Context context) {
        this.kind = 0;
        this.source = context;
    }

    public MultiEventMapper(List mappers) {
        this.kind = 1;
        this.source = mappers;
    }

    public MultiEventMapper(SpyAnalyticsSender sender) {
        this.kind = 2;
        this.source = sender;
    }

    @Override
    public CompletableSource map(AnalyticEvent analyticEvent) {
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(analyticEvent, "analyticEvent");
                    // The task gets both the event and this mapper; CompletableFromAction runs it
                    // only when the result is subscribed, not here.
                    ActionTask task = new ActionTask(analyticEvent, this);
                    return new CompletableFromAction(task);
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(analyticEvent, "analyticEvent");
                    Iterable mappers = (List) this.source;
                    // Presizes the list to the mapper count, falling back to 10 when the iterable
                    // is not a collection.
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mappers, 10));
                    for (EventMapper mapper : (Iterable<EventMapper>) mappers) {
                        CompletableSource mapped = mapper.map(analyticEvent);
                        // A child mapper returning null fails here with NullPointerException
                        // before anything is merged.
                        Objects.requireNonNull(mapped);
                        Predicate<Object> alwaysTrue = Functions.alwaysTrue();
                        // With an always-true predicate, any error from this child becomes plain
                        // completion, so the merged completable never fails because of a child.
                        list.add(new CompletableOnErrorComplete(mapped, alwaysTrue));
                    }
                    // Subscribes to all wrapped children together and completes once every one has
                    // ended; an empty mapper list completes at once.
                    return new CompletableMergeIterable(list);
                }
            default:
                Intrinsics.checkNotNullParameter(analyticEvent, "analyticEvent");
                // The sender's completable is returned as it is, errors included.
                return ((SpyAnalyticsSender) this.source).sendEvent(analyticEvent);
        }
    }
}
