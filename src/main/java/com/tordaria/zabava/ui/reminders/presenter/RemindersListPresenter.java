/*
 * Loads the user's reminders and sends them to a CatalogView through Moxy's view state.
 * onFirstViewAttach subscribes to reminder state changes and to the retry bus, which reloads the
 * list. It then publishes screen analytics and starts the first load. loadReminders fetches the
 * reminders dictionary and the reminder list together and hands the outcome to
 * RemindersListCallback handlers. currentFilter holds the active filter, is replaced by the
 * fragment when a filter changes, and feeds findContentType and getFilterItems. The view drains
 * pendingUpdateIds on resume.
 */
package com.tordaria.zabava.ui.reminders.presenter;

import androidx.leanback.widget.SharedCallbacks;

import app.analytic.data.ScreenAnalyticData;

import app.catalog.view.CatalogView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;

import app.pinview.CoreUtilsKt;

import io.reactivex.disposables.Disposable;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.ReminderTypeDataItem;
import app.mediaitem.filter.TitleItem;

import handlers.EmptyHandlers;

import kotlin.Unit;

import moxy.InjectViewState;

import io.reactivex.Single;

import reminders.RemindersApi;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.ReminderType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

import app.tabs.card.TabsModel;

import app.util4.ResourceResolver;

import app.reminders.RemindersListCallback;

import unnamed.RetryEventBus;

import app.toast.RxUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@InjectViewState
public final class RemindersListPresenter
        extends BaseMvpPresenter<CatalogView> {

    public final RemindersApi interactor;
    public final RxSchedulers schedulers;
    public final ErrorMessageResolver errorMessageResolver;
    public final String filterTitle;
    public final String allFilterTitle;
    /**
     * These ids are removed from the grid in the fragment's onResume, after which the list is
     * cleared.
     */
    public final ArrayList<Integer> pendingUpdateIds;
    public boolean isLoaded;
    public FilterItem currentFilter;
    /**
     * This starts as EmptyScreenData and is what getAnalyticsPolicy returns.
     */
    public ScreenAnalyticData screenData;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return screenData;
    }

    public RemindersListPresenter(
            RemindersApi remindersInteractor,
            RxSchedulers rxSchedulers,
            ResourceResolver resourceResolver,
            ErrorMessageResolver errorMessageResolver) {
        interactor = remindersInteractor;
        schedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.screenData = new ScreenAnalyticData.EmptyScreenData();
        this.filterTitle = resourceResolver.getString(R.string.reminders_list_filter_title);
        this.allFilterTitle = resourceResolver.getString(R.string.reminders_list_filter_all);
        this.pendingUpdateIds = new ArrayList<>();
        // A placeholder filter with no items and an empty title, so currentFilter is non-null
        // before any real filter is chosen. The 48 is passed through as is.
        FilterData emptyFilterData = new FilterData(FilterType.NONE, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48);
        this.currentFilter = new FilterItem(emptyFilterData);
    }

    /**
     * Returns a content type only when the selected item is a ReminderTypeDataItem whose reminder
     * type is non-null. Otherwise it returns null. Callers read null as having no type to filter
     * by, and showNoItems clears the filter row in that case.
     */
    public final ContentType findContentType(FilterItem filterItem) {
        FilterDataItem selectedItem = filterItem.getFilterData().getSelectedItem();

        ReminderType reminderType;
        if (!(selectedItem instanceof ReminderTypeDataItem)) {
            selectedItem = null;
        }

        ReminderTypeDataItem reminderItem = (ReminderTypeDataItem) selectedItem;
        if (reminderItem == null || (reminderType = reminderItem.getReminderType()) == null) {
            return null;
        }

        return reminderType.getType();
    }

    /**
     * Builds the filter tabs from the list that listOfSingle makes of currentFilter. Each entry
     * becomes a TabItem with 0 as its first argument, the filter title as its label and the
     * FilterItem as its payload.
     */
    public final List<TabsModel.TabItem> getFilterItems() {
        Iterable iterable = CoreUtilsKt.listOfSingle(this.currentFilter);
        List<TabsModel.TabItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            FilterItem filterItem = (FilterItem) iterator.next();
            TabsModel.TabItem item = new TabsModel.TabItem(0, filterItem.getFilterData().getFilterTitle(), filterItem);

            list.add(item);
        }

        return list;
    }

    /**
     * Both requests subscribe on the io scheduler, and zip emits only once both have succeeded. A
     * failure in either goes to the error handler, callback 3. Callback 1 runs on subscribe and
     * callback 2 on success. No content type is passed here, unlike onFilterChanged, which passes
     * the selected type. The disposable is registered with the presenter.
     */
    public final void loadReminders() {
        Single<ru.rt.video.app.networkdata.data.RemindersDictionary> dictionarySingle = interactor.getRemindersDictionary()
                .subscribeOn(schedulers.io());

        Single<List<BaseContentItem>> remindersSingle =
                RemindersApi.RemindersApiDefaults.getRemindersListWithDefaults(
                        interactor, null, 0, 30, 3, null).subscribeOn(schedulers.io());

        addDisposable(RxUtils.observeOnMaybe((Single) Single.zip(
                dictionarySingle,
                remindersSingle,
                SharedCallbacks.x), this.schedulers)
                .doOnSubscribe(new RemindersListCallback(this, 1))
                .subscribe(
                        new RemindersListCallback(this, 2),
                        new RemindersListCallback(this, 3)));
    }

    /**
     * Keeps the order of the input and drops entries whose getItem is null. Every remaining Epg is
     * flagged as having a reminder, because each one came from the reminders list. For example,
     * [epgA, entry with null item, movieB] becomes [epgA (hasReminder true), movieB].
     */
    public final List<Object> prepareItems(List<BaseContentItem> list) {
        List result = new ArrayList();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            BaseContentItem item = (BaseContentItem) iterator.next();
            Object contentItem = item.getItem();
            if (contentItem != null) {
                result.add(contentItem);
            }
        }

        List<Object> finalList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(result, 10));
        for (Object obj : result) {
            if (obj instanceof Epg) {
                ((Epg) obj).setHasReminder(true);
            }

            finalList.add(obj);
        }

        return finalList;
    }

    /**
     * The reminder state stream and the retry bus are subscribed before the first load. Errors on
     * the state stream go to an empty handler, so a failure there ends that stream quietly.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        Disposable disposable = interactor.observeReminderState()
                .observeOn(schedulers.mainThread())
                .subscribe(
                        new RemindersListCallback(this, 0),
                        EmptyHandlers.EMPTY_ERROR_CONSUMER,
                        EmptyHandlers.EMPTY_ACTION,
                        EmptyHandlers.EMPTY_CONSUMER);

        disposables.add(disposable);

        // Every retry event reloads the whole list from scratch through loadReminders.
        Disposable disposable2 = RetryEventBus.INSTANCE.subscribe(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            RemindersListPresenter.this.loadReminders();
            return Unit.INSTANCE;
        });

        disposables.add(disposable2);

        // Screen analytics are sent before loading starts, and filterTitle serves as the screen
        // label.
        getViewState().showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MY, filterTitle, "user/reminders"));
        loadReminders();
    }
}
