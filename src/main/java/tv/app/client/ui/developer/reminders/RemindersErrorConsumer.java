package tv.app.client.ui.developer.reminders;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Logs a failed reminders request of the developer reminders screen. */
public final class RemindersErrorConsumer implements Consumer<Throwable> {
    public static final RemindersErrorConsumer INSTANCE = new RemindersErrorConsumer();

    private RemindersErrorConsumer() {
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error, "Error loading reminders");
    }
}
