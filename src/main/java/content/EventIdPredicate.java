package content;

import a8.Intrinsics;

import app.ui.events.UiEventData;

import zk.Predicate;

public final class EventIdPredicate implements Predicate<UiEventData<?>> {
    public final int $targetId;

    public EventIdPredicate(int targetId) {
        this.$targetId = targetId;
    }

    @Override
    public final boolean test(UiEventData<?> it) {
        Intrinsics.k(it, "it");
        // Passes only events whose viewId equals the id given at construction.
        return it.viewId == this.$targetId;
    }
}
