package app.analytics.spy;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import ru.rt.video.app.analytic.events.AnalyticEvent;

/**
 * Builds the sending of one spy event when it is subscribed: with no spy server address yet the
 * event is kept with the not-sent ones (sendStoredEvents sends them later); otherwise it is sent.
 */
public final class SendEventCallable implements Callable<CompletableSource> {
    public final SpyAnalyticsSenderImpl sender;
    public final AnalyticEvent event;

    public SendEventCallable(SpyAnalyticsSenderImpl sender, AnalyticEvent event) {
        this.sender = sender;
        this.event = event;
    }

    @Override
    public CompletableSource call() {
        ArrayList<AnalyticEvent> events = new ArrayList<>();
        events.add(this.event);
        if (this.sender.configuration.getDiscoverServices().getSpyServerUrl().isEmpty()) {
            ArrayList<AnalyticEvent> stored = new ArrayList<>(this.sender.eventStorage.getNotSentSpyEvents());
            stored.addAll(events);
            this.sender.eventStorage.setNotSentSpyEvents(stored);
            return Completable.complete();
        }
        return this.sender.sendEvents(events);
    }
}
