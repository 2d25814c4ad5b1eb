package app.dispatch;

import java.util.concurrent.atomic.AtomicInteger;

import push.CounterProvider;

/**
 * Counts dispatches: each call of getCount gives the next number, starting at 1, so every shown
 * notification gets its own id.
 */
public final class DispatchCounterProvider implements CounterProvider {
    private final AtomicInteger counter = new AtomicInteger();

    @Override
    public int getCount() {
        return this.counter.incrementAndGet();
    }
}
