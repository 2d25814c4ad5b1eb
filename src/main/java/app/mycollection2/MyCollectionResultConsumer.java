/*
 * Rx consumer whose mode, fixed at construction, picks the presenter step it performs: handling
 * purchase updates, showing tabs or progress, taking the first or a later page of items,
 * reloading, or reporting errors. It writes the presenter's canLoadMore flag, which only a page of
 * exactly 20 items sets to true, and mode 3 reads typeFilter, so that must be set first, as
 * MyCollectionDictionaryMapper mode 0 does.
 */
package app.mycollection2;

import app.mediaitem.filter.FilterDataItem;

import app.tabs.card.TabsModel;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.Logger2;

import app.mycollection.filter.PurchaseView;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class MyCollectionResultConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final MyCollectionPresenter presenter;

    public MyCollectionResultConsumer(MyCollectionPresenter myCollectionPresenter, int mode) {
        this.mode = mode;
        // Every mode stores the same presenter.
        switch (mode) {
            default:
                this.presenter = myCollectionPresenter;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                MyCollectionPresenter myCollectionPresenter = this.presenter;
                ArrayList<PurchaseOption> arrayList = (ArrayList<PurchaseOption>) obj;
                // A purchased service option reloads the whole collection; otherwise each option is updated.
                Iterator<PurchaseOption> it = arrayList.iterator();
                // Finds the first option that is both purchased and a service purchase; obj is
                // reused to hold it, or null when none matches.
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        PurchaseOption purchaseOption = (PurchaseOption) next;
                        if (purchaseOption.isPurchased() && purchaseOption.isServicePurchase()) {
                            obj = next;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                PurchaseOption purchaseOption2 = (PurchaseOption) obj;
                if (purchaseOption2 != null) {
                    myCollectionPresenter.loadCollection();
                } else {
                    // An empty list finds no match and this loop makes no calls.
                    for (PurchaseOption purchaseOption3 : arrayList) {
                        myCollectionPresenter.getViewState().updatePurchasedItem(purchaseOption3);
                    }
                }
                break;
            case 1: {
                List<TabsModel.TabItem> tabs = presenter.getFilterItems();
                ((PurchaseView) presenter.getViewState()).setItems(tabs);
                break;
            }
            case 2:
                ((PurchaseView) presenter.getViewState()).showProgress();
                break;
            case 3: {
                List items = (List) obj;
                // An empty page shows the no-items state and leaves canLoadMore as it was.
                if (items.isEmpty()) {
                    presenter.getViewState().showNoItems();
                } else {
                    // A full page of 20 items means more may follow.
                    presenter.canLoadMore = items.size() == 20;
                    ((PurchaseView) presenter.getViewState()).appendItems(items);
                }
                // This dereference needs typeFilter already set; the selected type's title then
                // goes to analytics with the content type.
                FilterDataItem selectedItem = presenter.typeFilter.getFilterData().getSelectedItem();
                if (selectedItem != null) {
                    presenter.sendAnalyticScreen(selectedItem.getTitle(), presenter.contentType);
                }
                break;
            }
            case 4: {
                Throwable error = (Throwable) obj;
                // Modes 4, 7 and 8 share this path: log with the resolved message, then show the
                // generic error state.
                Logger2.INSTANCE.error(error, ErrorMessageResolver.getErrorMessage(presenter.accountManager, error, 0, 2));
                presenter.getViewState().showError();
                break;
            }
            case 5:
                presenter.loadCollection();
                break;
            case 6:
                // Clearing canLoadMore before the progress state means a reload starts with paging
                // off until mode 3 or 10 sets it again.
                presenter.canLoadMore = false;
                presenter.getViewState().showProgress();
                break;
            case 7: {
                Throwable error = (Throwable) obj;
                Logger2.INSTANCE.error(error, ErrorMessageResolver.getErrorMessage(presenter.accountManager, error, 0, 2));
                presenter.getViewState().showError();
                break;
            }
            case 8: {
                Throwable error = (Throwable) obj;
                Logger2.INSTANCE.error(error, ErrorMessageResolver.getErrorMessage(presenter.accountManager, error, 0, 2));
                presenter.getViewState().showError();
                break;
            }
            case 9:
                ((PurchaseView) presenter.getViewState()).showProgress();
                break;
            case 10: {
                List items = (List) obj;
                // For example 20 items set canLoadMore true and 13 set it false; unlike mode 3, an
                // empty page is passed to addItems and turns paging off.
                presenter.canLoadMore = items.size() == 20;
                ((PurchaseView) presenter.getViewState()).addItems(items);
                break;
            }
            default: {
                Throwable error = (Throwable) obj;
                // Every mode above 10 reports the error through showLoadMoreError rather than the
                // general error state.
                presenter.getViewState().showLoadMoreError(ErrorMessageResolver.getErrorMessage(presenter.accountManager, error, 0, 2));
                break;
            }
        }
    }
}
