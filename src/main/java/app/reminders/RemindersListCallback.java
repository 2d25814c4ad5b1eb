/*
 * One Consumer class serves eight RemindersListPresenter callbacks, selected by the type code
 * given at construction. Case 0 tracks reminder state changes, and cases 1 and 4 handle
 * subscription starts. Case 2 handles the first dictionary and list load, and case 6 handles a
 * further page. Cases 3 and 5 show load errors, and the default case reports load-more errors.
 * Each case casts obj to the type it expects, so a type code paired with the wrong stream throws
 * ClassCastException.
 */
package app.reminders;

import kotlin.jvm.internal.Intrinsics;

import app.catalog.view.CatalogView;
import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.ReminderTypeDataItem;
import app.pinview.CoreUtilsKt;
import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import moxy.MvpPresenter;
import moxy.MvpView;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.ReminderState;
import ru.rt.video.app.networkdata.data.ReminderType;
import ru.rt.video.app.networkdata.data.RemindersDictionary;
import ru.rt.video.app.networkdata.data.RemindersList;

import logging.Logger2;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import collections.CollectionUtils;

public final class RemindersListCallback implements Consumer {
  /**
   * Selects the branch in accept; any value other than 0 to 6, including negatives, falls to the
   * default load-more error branch.
   */
  public final int type;
  public final RemindersListPresenter presenter;


  public RemindersListCallback(RemindersListPresenter remindersListPresenter, int i) {
    super();
    this.type = i;
    this.presenter = remindersListPresenter;
  }

  @Override
  public final void accept(Object obj) {
    int currentType = type;
    switch (currentType) {
      case 0: {
        RemindersListPresenter remindersListPresenter = presenter;
        ReminderState reminderState = (ReminderState) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        // An added reminder removes the content id from pendingUpdateIds, and a removed one adds
        // it.
        if (reminderState.isAddedToReminder()) {
          remindersListPresenter.pendingUpdateIds.remove(Integer.valueOf(reminderState.getContentId()));
        } else {
          remindersListPresenter.pendingUpdateIds.add(Integer.valueOf(reminderState.getContentId()));
        }
        return;
      }
      case 1: {
        RemindersListPresenter remindersListPresenter = presenter;
        // Initial load start: shows loading with null filter items, unlike case 4, which keeps the
        // current ones; the Disposable is not read.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        MvpView viewState = remindersListPresenter.getViewState();
        Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
        ((CatalogView) viewState).showLoadStarted(null);
        // isLoaded is reset to false on every load start and recomputed when items arrive.
        remindersListPresenter.isLoaded = false;
        return;
      }
      case 2: {
        RemindersListPresenter remindersListPresenter = presenter;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        RemindersDictionary remindersDictionary = (RemindersDictionary) pair.getFirst();
        RemindersList remindersList = (RemindersList) pair.getSecond();
        Logger2.instance.info("Loaded reminders dictionary and list");
        List<ReminderType> reminderTypes = remindersDictionary.getItems();
        // Sums totalCount over every reminder type; walking from the end does not change the sum.
        // For example, types with counts 3 and 5 give 8 for the combined entry.
        boolean isEmpty = reminderTypes.isEmpty();
        int i = 0;
        if (!isEmpty) {
          ListIterator<ReminderType> listIterator = reminderTypes.listIterator(reminderTypes.size());
          while (listIterator.hasPrevious()) {
            i += listIterator.previous().getTotalCount();
          }
        }
        // The combined entry uses allFilterTitle and the summed count; it is both the selected
        // item and the first option.
        ReminderTypeDataItem reminderTypeDataItem = new ReminderTypeDataItem(new ReminderType(remindersListPresenter.allFilterTitle, null, i));
        List<ReminderType> items = remindersDictionary.getItems();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ReminderType remindersDictionaryFilter : items) {
          arrayList.add(new ReminderTypeDataItem(remindersDictionaryFilter));
        }
        // Options are the combined entry followed by one entry per dictionary type, in dictionary
        // order.
        FilterData filterData = new FilterData(FilterType.NONE, remindersListPresenter.filterTitle, reminderTypeDataItem, CollectionUtils.plus(CoreUtilsKt.listOfSingle(reminderTypeDataItem), arrayList), null, null, 48);
        remindersListPresenter.currentFilter = new FilterItem(filterData);
        // Read after currentFilter is replaced, so the filter items come from the newly built
        // filter.
        List filterItems = remindersListPresenter.getFilterItems();
        // True only when exactly 30 items arrived: 30 gives true, 12 gives false. Case 6 applies
        // the same rule.
        remindersListPresenter.isLoaded = remindersList.getItems().size() == 30;
        ((CatalogView) remindersListPresenter.getViewState()).showLoadResult(filterItems, remindersListPresenter.prepareItems(remindersList.getItems()));
        return;
      }
      case 3: {
        RemindersListPresenter remindersListPresenter = presenter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        Logger2.instance.error(throwable, "Error loading reminders dictionary and list");
        // The resolver turns the throwable into a message, with the unknown-server-error string as
        // its fallback.
        remindersListPresenter.getViewState().showLoadError(remindersListPresenter.errorMessageResolver.getErrorMessage(throwable, ru.rt.video.app.tw.R.string.server_unknown_error_try_again_later));
        return;
      }
      case 4: {
        RemindersListPresenter remindersListPresenter = presenter;
        // Filtered reload start: shows loading while keeping the current filter items, then resets
        // isLoaded.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        ((CatalogView) remindersListPresenter.getViewState()).showLoadStarted(remindersListPresenter.getFilterItems());
        remindersListPresenter.isLoaded = false;
        return;
      }
      case 5: {
        RemindersListPresenter remindersListPresenter = presenter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        // Same handling as case 3, for a second subscription.
        Logger2.instance.error(throwable, "Error loading reminders dictionary and list");
        remindersListPresenter.getViewState().showLoadError(remindersListPresenter.errorMessageResolver.getErrorMessage(throwable, ru.rt.video.app.tw.R.string.server_unknown_error_try_again_later));
        return;
      }
      case 6: {
        RemindersListPresenter remindersListPresenter = presenter;
        RemindersList remindersList = (RemindersList) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        // component1 yields the list's items; null is passed in place of filter items and only the
        // new items are prepared.
        List<BaseContentItem> loadedItems = remindersList.component1();
        Logger2.instance.info("Loaded more items");
        remindersListPresenter.isLoaded = loadedItems.size() == 30;
        MvpView viewState = remindersListPresenter.getViewState();
        Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
        ((CatalogView) viewState).showLoadResult(null, remindersListPresenter.prepareItems(loadedItems));
        return;
      }
      default: {
        // Load-more failures go to showLoadMoreError with the raw throwable, not to showLoadError.
        MvpPresenter remindersListPresenter = presenter;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(remindersListPresenter, "this$0");
        Logger2.instance.error(throwable, "Error loading more items");
        CatalogView catalogView = (CatalogView) remindersListPresenter.getViewState();
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        catalogView.showLoadMoreError(throwable);
        return;
      }
    }
  }
}
