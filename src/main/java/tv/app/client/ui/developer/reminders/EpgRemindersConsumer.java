package tv.app.client.ui.developer.reminders;

import com.tordaria.zabava.ui.developer.reminders.ReminderDevelopPresenter;

import app.toast.RxUtils;
import io.reactivex.functions.Consumer;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.RemindersList;

/**
 * Developer reminders screen: gets the user's program reminders after a program was clicked. When
 * the program already has a reminder this is said; otherwise a reminder is added for it and the
 * result is shown.
 */
public final class EpgRemindersConsumer<T> implements Consumer<T> {
    public final ReminderDevelopPresenter presenter;
    public final Epg epg;

    public EpgRemindersConsumer(ReminderDevelopPresenter presenter, Epg epg) {
        this.presenter = presenter;
        this.epg = epg;
    }

    @Override
    public void accept(T value) {
        for (BaseContentItem item : ((RemindersList) value).getItems()) {
            Epg reminded = item.getEpg();
            if (reminded != null && reminded.getId() == epg.getId()) {
                presenter.getViewState().showMessage("Reminder already set: " + epg.getName());
                return;
            }
        }
        presenter.addDisposable(RxUtils.observeOnMaybe(presenter.remindersInteractor.getContentData(epg), presenter.rxSchedulersAbs)
                .subscribe(contentData -> presenter.getViewState().showMessage("Reminder added: " + epg.getName()),
                        error -> presenter.getViewState().showError(String.valueOf(error.getMessage()))));
    }
}
