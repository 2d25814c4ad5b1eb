package filtering;

import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;

import app.catalog.view.CatalogView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.RemindersList;

/**
 * Shows the first page of reminders loaded for a newly chosen filter. A page for a filter that is
 * no longer the current one is dropped, so a slow answer cannot overwrite a newer choice.
 */
public final class FilteredRemindersConsumer implements Consumer<Object> {
    public final RemindersListPresenter presenter;
    public final ContentType type;

    public FilteredRemindersConsumer(RemindersListPresenter presenter, ContentType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.findContentType(presenter.currentFilter) != this.type) {
            return;
        }
        RemindersList remindersList = (RemindersList) obj;
        // A full page means more may follow.
        presenter.isLoaded = remindersList.getItems().size() == 30;
        ((CatalogView) presenter.getViewState()).showLoadResult(presenter.getFilterItems(), presenter.prepareItems(remindersList.getItems()));
    }
}
