/*
 * An RxJava Consumer that runs one of several ServiceDetailsPresenter callbacks, picked by caseId,
 * for the events of loading and showing a service's details page. The callbacks share state held
 * on the presenter: case 1 stores the loaded service and the genre filter, and later cases read it
 * back through requireService(). Cases 2, 7 and 10 show pages of content items and set
 * canLoadMore. Case 2 also subscribes a new instance with case 9 to fetch the media view. Cases 4,
 * 5 and 6 react to purchase events by matching them against the current service's purchase
 * options, and the remaining cases handle errors.
 */
package app.service.details;

import com.tordaria.zabava.ui.service.details.ServiceDetailsSection;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter.BuyOptionNavigation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.cache.ErrorLogConsumer;

import app.service.filters.ActionsView;

import app.push3.PurchaseOptionsHandler;

import app.purchase3.PurchaseOptionState;

import app.pinview.CoreUtilsKt;

import app.toast.RxUtils;

import app.ui.utils.UiUtilsKt;

import app.util4.ArgumentsExtractor;

import billing.PurchaseStatus;

import kotlin.collections.ArraysKt;
import collections.CollectionUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.ServiceDictionaryItem;
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;
import ru.rt.video.app.networkdata.data.ServiceFullData;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.tw.R;

import ui.filter.ChannelThemeFilterDataItem;
import ui.filter.FilterData;
import ui.filter.GenreFilterDataItem;

/**
 * Each instance is bound to one presenter and one caseId when it is built; accept casts its
 * argument to the type its case expects, so subscribing an instance to a stream of another element
 * type fails with a ClassCastException.
 */
public final class ServiceDetailsConsumer implements Consumer {

    // Selects which presenter callback this instance runs
    public final int caseId;

    /**
     * The presenter whose view state and fields (filter, service, canLoadMore, isLoading,
     * genreIdCounter, disposables) every case reads or writes.
     */
    public final ServiceDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        // Starts true and is cleared by cases 5 and 6 only when their search finds no matching
        // purchase option.
        boolean matches = true;
        // Scratch slots shared by the search loops in cases 2, 5, 6 and 9; purchaseOption stays
        // null unless a search in case 5 or 6 finds a match.
        Object obj2 = null;
        PurchaseOption purchaseOption = null;
        switch (i) {
            // Receives the Disposable at subscription time and only switches the view to its
            // loading indicator.
            case 0:
                MvpPresenter basePresenter = this.presenter;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(basePresenter, "this$0");
                ((ActionsView) basePresenter.getViewState()).showLoadingProgress();
                return;
            // Receives the service together with its dictionary, rebuilds the genre filter when
            // the dictionary has items, then stores the data and refreshes the view.
            case 1:
                ServiceDetailsPresenter serviceDetailsPresenter = this.presenter;
                ServiceFullData serviceFullData = (ServiceFullData) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(serviceFullData, "it");
                // An empty dictionary leaves the previous filter in place; the service is still
                // stored below.
                if (!serviceFullData.getServiceDictionary().getItems().isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    for (ServiceDictionaryItem next : serviceFullData.getServiceDictionary().getItems()) {
                        // Each dictionary entry gets a header Genre with a synthetic id taken from
                        // the presenter's counter, which keeps growing across calls; for example,
                        // with the counter at 0 and two entries, the headers get ids 0 and 1 and
                        // the counter ends at 2.
                        int genreId = serviceDetailsPresenter.genreIdCounter;
                        serviceDetailsPresenter.genreIdCounter = genreId + 1;
                        arrayList2.add(new GenreFilterDataItem(new Genre(genreId, next.getName(), -1), next.getType(), true));
                        for (Genre next2 : next.getItems()) {
                            // Children of a CHANNELS_THEMES entry are wrapped as
                            // ChannelThemeFilterDataItem built from the genre's id and name, and
                            // all other children keep their Genre as a GenreFilterDataItem.
                            if (next.getType() == ServiceDictionaryTypeOfItem.CHANNELS_THEMES) {
                                arrayList2.add(new ChannelThemeFilterDataItem(new ChannelTheme(next2.getId(), next2.getName()), next.getType(), false, 4));
                            } else {
                                arrayList2.add(new GenreFilterDataItem(next2, next.getType(), false));
                            }
                        }
                        // The whole list is re-sorted after each entry's children are added, so
                        // the final order comes from the sort and not from the order of insertion.
                        CollectionUtils.sort(arrayList2);
                    }
                    serviceDetailsPresenter.filter = new FilterData(ServiceDetailsSection.GENRE, (String) serviceDetailsPresenter.compositionTitle.getValue(), null, arrayList2, null, 16);
                    // The default filter is inserted after sorting has finished, which keeps it at
                    // index 0.
                    arrayList2.add(0, serviceDetailsPresenter.defaultFilter);
                }
                // Must run before case 2 and the purchase cases, which read the service through
                // requireService().
                serviceDetailsPresenter.serviceFullData = serviceFullData;
                serviceDetailsPresenter.service = serviceDetailsPresenter.serviceFullData.getService();
                serviceDetailsPresenter.updateViewState();
                return;
            // Receives the first page of service items. It may start a media view fetch, shows the
            // actions and items, and runs the pending buy navigation once if one is waiting.
            case 2:
                ServiceDetailsPresenter serviceDetailsPresenter2 = this.presenter;
                GetServiceItemsResponse getServiceItemsResponse2 = (GetServiceItemsResponse) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter2, "this$0");
                List<BaseContentItem> items = getServiceItemsResponse2.component1();
                Number mediaViewId = serviceDetailsPresenter2.requireService().getMediaViewId();
                // A missing or non-positive media view id skips the fetch; a fetched view is
                // handled by case 9, its errors go to the default logger, and the subscription is
                // added to the presenter's disposables.
                if (mediaViewId != null) {
                    int intValue = mediaViewId.intValue();
                    if (intValue > 0) {
                        Disposable mediaViewDisposable = serviceDetailsPresenter2.applyObservableDefaults(RxUtils.observeOnMaybe(serviceDetailsPresenter2.contentInteractor.getMediaView(intValue), serviceDetailsPresenter2.schedulers)).subscribe(new ServiceDetailsConsumer(serviceDetailsPresenter2, 9), ErrorLogConsumer.LOG_ERROR_DEFAULT);
                        serviceDetailsPresenter2.disposables.add(mediaViewDisposable);
                    }
                }
                ((ActionsView) serviceDetailsPresenter2.getViewState()).showFilterItems(serviceDetailsPresenter2.buildActions(), serviceDetailsPresenter2.isPurchaseAllowed());
                // The action row is rebuilt first, then the old content is reset before the new
                // page is shown.
                serviceDetailsPresenter2.getViewState().resetContentItem();
                serviceDetailsPresenter2.getViewState().hideLoadingProgress();
                ((ActionsView) serviceDetailsPresenter2.getViewState()).showContentItems(items);
                // A full page of 30 items means more may follow
                serviceDetailsPresenter2.canLoadMore = items.size() == 30;
                // The full-composition description is shown only when the page holds at least one
                // item.
                if (!items.isEmpty()) {
                    serviceDetailsPresenter2.getViewState().showDescription(serviceDetailsPresenter2.resourceResolver.getString(R.string.full_composition));
                }
                // isLoading is cleared before the navigation is sent, so a later page load does
                // not repeat it; the primary option becomes the service's first purchase option,
                // or null if it has none.
                if (serviceDetailsPresenter2.isLoading) {
                    serviceDetailsPresenter2.isLoading = false;
                    PurchaseOptionState purchaseOptionState = serviceDetailsPresenter2.purchaseOptionsHelper;
                    if (purchaseOptionState != null) {
                        ArrayList<PurchaseOption> purchaseOptions = serviceDetailsPresenter2.requireService().getPurchaseOptions();
                        purchaseOptionState.primaryOption = purchaseOptions == null ? null : CollectionUtils.firstOrNull(purchaseOptions);
                    }
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    // variant_id is added only when purchase is allowed; it is the first variant
                    // of the primary option, and if any link in that chain is null, null is passed
                    // as the value.
                    if (serviceDetailsPresenter2.isPurchaseAllowed()) {
                        PurchaseOptionState purchaseOptionState2 = serviceDetailsPresenter2.purchaseOptionsHelper;
                        if (purchaseOptionState2 != null) {
                            PurchaseOption primaryOption = purchaseOptionState2.primaryOption;
                            if (primaryOption != null) {
                                List<Variant> variants = primaryOption.getVariants();
                                if (variants != null) {
                                    Variant variant = CollectionUtils.firstOrNull(variants);
                                    if (variant != null) {
                                        obj2 = variant.getId();
                                    }
                                }
                            }
                        }
                        ArgumentsExtractor.putArgument(linkedHashMap, "variant_id", obj2);
                    }
                    ((ActionsView) serviceDetailsPresenter2.getViewState()).applyUpdate(new BuyOptionNavigation(serviceDetailsPresenter2, linkedHashMap));
                    return;
                }
                return;
            // Error from the main load: clears the content and hides the loading indicator without
            // showing a message.
            case 3:
                MvpPresenter basePresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(basePresenter2, "this$0");
                ((ActionsView) basePresenter2.getViewState()).clearContent();
                ((ActionsView) basePresenter2.getViewState()).hideLoadingProgress();
                return;
            // A content-type event causes a reload only when its item id equals the current
            // service's id; events for other items are ignored.
            case 4:
                ServiceDetailsPresenter serviceDetailsPresenter3 = this.presenter;
                PurchaseOptionsHandler.ContentTypeException contentTypeException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter3, "this$0");
                if (contentTypeException.getItemId() == serviceDetailsPresenter3.requireService().getId()) {
                    serviceDetailsPresenter3.loadService();
                    return;
                }
                return;
            // Receives a list of purchase options. If any of the service's own options shares a
            // serviceId with the list, the service is reloaded; otherwise each option in the list
            // is shown.
            case 5:
                ServiceDetailsPresenter serviceDetailsPresenter4 = this.presenter;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter4, "this$0");
                Iterable purchaseOptions2 = serviceDetailsPresenter4.requireService().getPurchaseOptions();
                if (purchaseOptions2 != null) {
                    // Returns the first service option whose serviceId equals that of any received
                    // option; for example, with service options for ids 7 and 9 and a received
                    // list holding id 9, the search stops at the second option.
                    Iterator it = purchaseOptions2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it.next();
                        PurchaseOption purchaseOption2 = (PurchaseOption) obj2;
                        // A null list throws here; an empty list matches nothing, so the display
                        // loop below shows nothing.
                        Intrinsics.checkNotNullExpressionValue(arrayList, "purchaseOptions");
                        boolean hasSameService = false;
                        if (!arrayList.isEmpty()) {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                if (Intrinsics.areEqual(((PurchaseOption) it2.next()).getServiceId(), purchaseOption2.getServiceId())) {
                                    hasSameService = true;
                                    break;
                                }
                            }
                        }
                        if (hasSameService) {
                            break;
                        }
                    }
                    purchaseOption = (PurchaseOption) obj2;
                }
                // A service with no purchase options also ends up here with matches false.
                if (purchaseOption == null) {
                    matches = false;
                }
                if (matches) {
                    serviceDetailsPresenter4.loadService();
                    return;
                }
                // Only reached when no service option matched, so the received options are shown
                // instead of reloading.
                Intrinsics.checkNotNullExpressionValue(arrayList, "purchaseOptions");
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    serviceDetailsPresenter4.getViewState().showPurchaseOption((PurchaseOption) it3.next());
                }
                return;
            // Receives a purchase status and acts only if one of the service's options has the
            // same serviceId as the status's option. A STARTED phase swaps the actions for the
            // item-specific set with the fixed id 5, ENDED rebuilds the normal action row, and any
            // other phase does nothing.
            case 6:
                ServiceDetailsPresenter serviceDetailsPresenter5 = this.presenter;
                PurchaseStatus purchaseStatus = (PurchaseStatus) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter5, "this$0");
                PurchaseOption purchaseOption3 = purchaseStatus.purchaseOption;
                PurchaseStatus.Phase phase = purchaseStatus.status;
                Iterable purchaseOptions3 = serviceDetailsPresenter5.requireService().getPurchaseOptions();
                if (purchaseOptions3 != null) {
                    Iterator it4 = purchaseOptions3.iterator();
                    while (true) {
                        if (!it4.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it4.next();
                        if (Intrinsics.areEqual(((PurchaseOption) obj2).getServiceId(), purchaseOption3.getServiceId())) {
                            break;
                        }
                    }
                    purchaseOption = (PurchaseOption) obj2;
                }
                if (purchaseOption == null) {
                    matches = false;
                }
                if (matches && phase == PurchaseStatus.Phase.STARTED) {
                    serviceDetailsPresenter5.getViewState().hideActions();
                    serviceDetailsPresenter5.getViewState().showActionsForItem(5L);
                    return;
                } else if (matches && phase == PurchaseStatus.Phase.ENDED) {
                    // Rebuilding the action row here lets it reflect the finished purchase through
                    // buildActions and isPurchaseAllowed.
                    serviceDetailsPresenter5.getViewState().hideActions();
                    ((ActionsView) serviceDetailsPresenter5.getViewState()).showFilterItems(serviceDetailsPresenter5.buildActions(), serviceDetailsPresenter5.isPurchaseAllowed());
                    return;
                } else {
                    return;
                }
            // A later page of items: it is shown and canLoadMore is set from its size using the
            // same 30-item rule, and the total from the response is only logged.
            case 7:
                ServiceDetailsPresenter serviceDetailsPresenter6 = this.presenter;
                GetServiceItemsResponse getServiceItemsResponse3 = (GetServiceItemsResponse) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter6, "this$0");
                List items2 = getServiceItemsResponse3.component1();
                int total = getServiceItemsResponse3.component2();
                ((ActionsView) serviceDetailsPresenter6.getViewState()).showContentItems(items2);
                serviceDetailsPresenter6.canLoadMore = items2.size() == 30;
                Logger2.appLog.info(items2.size() + " items loaded, total " + total + ", can load more: " + serviceDetailsPresenter6.canLoadMore);
                return;
            // Error while loading items: it is logged and a generic error is shown, and
            // canLoadMore keeps its current value.
            case 8:
                ServiceDetailsPresenter serviceDetailsPresenter7 = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter7, "this$0");
                Logger2.appLog.error(th2, "error loading mediaItems");
                serviceDetailsPresenter7.getViewState().showError(serviceDetailsPresenter7.resourceResolver.getString(R.string.problem_to_load_data));
                return;
            // Receives the media view fetched in case 2 and shows it reduced to the first block
            // that is a CAROUSEL or CONTENT block and is a compact shelf; if no block qualifies,
            // nothing is shown.
            case 9:
                MvpPresenter basePresenter3 = this.presenter;
                MediaView mediaView = (MediaView) obj;
                Intrinsics.checkNotNullParameter(basePresenter3, "this$0");
                Intrinsics.checkNotNullExpressionValue(mediaView, "mediaView");
                Iterator<MediaBlock> it5 = mediaView.getMediaBlocks().iterator();
                while (true) {
                    if (!it5.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it5.next();
                    MediaBlock mediaBlock = (MediaBlock) obj2;
                    if (ArraysKt.contains(new MediaBlockType[]{MediaBlockType.CAROUSEL, MediaBlockType.CONTENT}, mediaBlock.getType()) && UiUtilsKt.isCompactShelf(mediaBlock)) {
                        break;
                    }
                }
                MediaBlock mediaBlock2 = (MediaBlock) obj2;
                if (mediaBlock2 != null) {
                    ((ActionsView) basePresenter3.getViewState()).showMediaView(new MediaView(mediaView.getId(), mediaView.getName(), CoreUtilsKt.mutableListOf(new MediaBlock[]{mediaBlock2})));
                    return;
                }
                return;
            // Another page of items: same handling as case 7, without the total in the log.
            case 10:
                ServiceDetailsPresenter serviceDetailsPresenter9 = this.presenter;
                GetServiceItemsResponse getServiceItemsResponse4 = (GetServiceItemsResponse) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter9, "this$0");
                List items3 = getServiceItemsResponse4.component1();
                ((ActionsView) serviceDetailsPresenter9.getViewState()).showContentItems(items3);
                serviceDetailsPresenter9.canLoadMore = items3.size() == 30;
                Logger2.appLog.info(items3.size() + " more items loaded,can load more: " + serviceDetailsPresenter9.canLoadMore);
                return;
            // Any caseId outside 0 to 10 lands here and handles an error while loading more items;
            // unlike case 8, it sets canLoadMore back to true.
            default:
                ServiceDetailsPresenter serviceDetailsPresenter10 = this.presenter;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(serviceDetailsPresenter10, "this$0");
                Logger2.appLog.error(th3, "error loading mediaItems");
                serviceDetailsPresenter10.canLoadMore = true;
                serviceDetailsPresenter10.getViewState().showError(serviceDetailsPresenter10.resourceResolver.getString(R.string.problem_to_load_data));
                return;
        }
    }

    /**
     * caseId 0 to 10 selects a named case in accept, and any other value selects the default error
     * handler.
     */
    public ServiceDetailsConsumer(ServiceDetailsPresenter serviceDetailsPresenter, int i) {
        this.caseId = i;
        this.presenter = serviceDetailsPresenter;
    }
}
