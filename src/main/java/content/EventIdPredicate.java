/*
 * RxJava filter that passes only UI events whose viewId equals the target id captured at
 * construction. EventBus.getUiEventsFor uses it.
 */
package content;

import kotlin.jvm.internal.Intrinsics;

import app.ui.events.UiEventData;

import io.reactivex.functions.Predicate;

public final class EventIdPredicate implements Predicate<UiEventData<?>> {
    public final int $targetId;

    public EventIdPredicate(int targetId) {
        this.$targetId = targetId;
    }

    @Override
    public final boolean test(UiEventData<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.viewId == this.$targetId;
    }
}
