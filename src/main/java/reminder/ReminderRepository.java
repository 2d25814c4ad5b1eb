/*
 * Serves reminder calls by delegating them to the remote API and broadcasting reminder changes.
 * Creating or deleting a reminder attaches a ReminderStateAction to the request. On success, that
 * action pushes a ReminderState into reminderSubject, which observeReminderState exposes to
 * subscribers. Listing reminders depends on the session: when not signed in, callers get an empty
 * list and no network call is made.
 */
package reminder;

import java.util.concurrent.atomic.AtomicReference;

import observables.SubjectObservable;

import reminders.RemindersApi;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.ReminderState;
import ru.rt.video.app.networkdata.data.RemindersDictionary;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.networkdata.data.ServerResponse;

import app.session2.SessionStore;

import subjects.BehaviorValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.collections.EmptyList;

public final class ReminderRepository implements RemindersApi {

    /**
     * Holds the latest published reminder state. ReminderStateAction writes to it after a
     * successful create or delete.
     */
    public final BehaviorValue<ReminderState> reminderSubject;

    public final IRemoteApi remoteApi;
    public final SessionStore featureFlags;

    public ReminderRepository(IRemoteApi remoteApi, SessionStore featureFlags) {
        this.remoteApi = remoteApi;
        this.featureFlags = featureFlags;
        reminderSubject = new BehaviorValue<>();
        new AtomicReference<>(BehaviorValue.EMPTY);
    }

    @Override
    public Single<ServerResponse> getReminderResponse(ContentType contentType, int id) {
        // Despite the method name, this deletes the reminder. Variant 1 makes the action publish a
        // state with false for this content once the call succeeds.
        Single<ServerResponse> observable = remoteApi.deleteReminder(contentType, id);
        return observable.doOnSuccess(new ReminderStateAction(this, contentType, id, 1));
    }

    @Override
    public Single<RemindersDictionary> getRemindersDictionary() {
        return remoteApi.getRemindersDictionary();
    }

    @Override
    public Single<ContentData> getContentData(Epg epgData) {
        // Creates a reminder of type EPG keyed by the programme id. Variant 0 publishes a state
        // with true once the call succeeds.
        Single<ContentData> observable = remoteApi.createReminder(new ContentData(ContentType.EPG, epgData.getId()));
        return observable.doOnSuccess(new ReminderStateAction(this, ContentType.EPG, epgData.getId(), 0));
    }

    @Override
    public Observable<ReminderState> observeReminderState() {
        // Each subscriber receives the states published through reminderSubject.
        return new SubjectObservable<>(reminderSubject);
    }

    @Override
    public Single<RemindersList> getRemindersList(ContentType contentType, int page, int pageSize) {
        if (featureFlags.isSignedIn()) {
            return remoteApi.getReminders(page, pageSize, contentType);
        }

        // When not signed in, returns an empty page with a total of 0, so callers need no separate
        // case.
        return Single.just(new RemindersList(EmptyList.INSTANCE, 0));
    }
}
