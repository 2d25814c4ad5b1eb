/*
 * Declares the reactive calls for reminders: content data for an Epg, paged reminder lists, a
 * per-item response, the dictionary, and a stream of reminder state changes. RemindersApiDefaults
 * fills in omitted list arguments before it calls getRemindersList.
 */
package reminders;

import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.ReminderState;
import ru.rt.video.app.networkdata.data.RemindersDictionary;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface RemindersApi {
    Single<ContentData> getContentData(Epg epg);

    Single<RemindersList> getRemindersList(ContentType contentType, int offset, int limit);

    Single<ServerResponse> getReminderResponse(ContentType contentType, int id);

    Single<RemindersDictionary> getRemindersDictionary();

    Observable<ReminderState> observeReminderState();

    public final static class RemindersApiDefaults {
        public static Single getRemindersListWithDefaults(
                RemindersApi remindersApi,
                ContentType contentType,
                int i,
                int i2,
                int i3,
                Object obj) {
            // Each bit of i3 marks one omitted argument: 1 nulls contentType, 2 sets offset 0 and
            // 4 sets limit 1000. For example, mask 6 keeps contentType and asks from offset 0 with
            // limit 1000.
            if ((i3 & 1) != 0) {
                contentType = null;
            }
            if ((i3 & 2) != 0) {
                i = 0;
            }
            if ((i3 & 4) != 0) {
                i2 = 1000;
            }
            return remindersApi.getRemindersList(contentType, i, i2);
        }
    }
}
