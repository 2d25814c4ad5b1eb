/*
 * Serves as the doOnSuccess callback that ReminderRepository attaches to its create and delete
 * requests, so the published state changes only after a request succeeds.
 */
package reminder;

import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.ReminderState;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.functions.Consumer;

/**
 * Publishes the reminder state after a reminder was created (variant 0) or deleted (any other variant).
 */
public final class ReminderStateAction implements Consumer {
    public final int variant;
    public final ContentType contentType;
    public final int id;
    public final ReminderRepository repository;

    public ReminderStateAction(ReminderRepository reminderRepository, ContentType contentType, int id, int variant) {
        this.variant = variant;
        this.repository = reminderRepository;
        this.contentType = contentType;
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        int variant = this.variant;
        // The success value is cast to ContentData for variant 0 and to ServerResponse otherwise.
        // A value of the other type throws ClassCastException. Neither value is read: the state is
        // built from the stored content type and id.
        if (variant == 0) {
            ReminderRepository reminderRepository = this.repository;
            int id = this.id;
            ContentData contentData = (ContentData) obj;
            reminderRepository.reminderSubject.setValue(new ReminderState(contentType, id, true));
        } else {
            ReminderRepository reminderRepository = this.repository;
            int id = this.id;
            ServerResponse serverResponse = (ServerResponse) obj;
            reminderRepository.reminderSubject.setValue(new ReminderState(contentType, id, false));
        }
    }
}
