/*
 * An RxJava Consumer whose work in accept is picked by the mode fixed at construction, each mode
 * handling a different stream result for the same MediaItemCollectionPresenter. Mode 0 takes a
 * list of purchase options, mode 1 a pair of collection data and dictionary items, and mode 2 or
 * any other value a Throwable from a failed load. Results go to the presenter's view state as
 * purchase updates or a tab reload, as collection data with tabs, filter-button visibility and
 * analytics, or as an error screen.
 */
package app.cards2;

import kotlin.jvm.internal.Intrinsics;
import app.analytic.data.ScreenAnalyticData;
import app.mvp.AnalyticsView;
import app.tabs.card.TabsModel;
import app.ui.support.ErrorMessageResolver;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.CollectionDictionaryItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import tv.ui.rowlisteners.MediaItemCollectionView;
import logging.Logger2;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Handles purchase options, collection data and loading errors for {@link MediaItemCollectionPresenter}.
 */

public final class MediaItemCollectionConsumer implements Consumer {
    public final MediaItemCollectionPresenter presenter;
    /**
     * Selects the branch in accept: 0 for purchase options, 1 for collection data, 2 for errors
     * logged at error level, any other value for errors logged as warnings. The caller must pair
     * the mode with the matching stream, since accept casts obj without checks.
     */
    public final int mode;
    public MediaItemCollectionConsumer(MediaItemCollectionPresenter presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                MediaItemCollectionPresenter mediaItemCollectionPresenter = presenter;
                ArrayList<PurchaseOption> purchaseOptions = (ArrayList<PurchaseOption>)obj;
                Intrinsics.checkNotNullParameter(mediaItemCollectionPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(purchaseOptions, "purchaseOptions");
                // Each option is handled on its own, so a list with several service purchases
                // calls loadTabItems once per such option; an empty list does nothing.
                Iterator iterator = purchaseOptions.iterator();
                while (iterator.hasNext()) {
                    PurchaseOption purchaseOption = (PurchaseOption) iterator.next();
                    if (purchaseOption.isServicePurchase()) {
                        // Calls loadTabItems with 0 and a CollectionItemShowAction, which passes
                        // the loaded data on to showPaginationItems.
                        mediaItemCollectionPresenter.loadTabItems(0, new CollectionItemShowAction(mediaItemCollectionPresenter));
                    } else {
                        mediaItemCollectionPresenter.getViewState().updatePurchasedItem(purchaseOption);
                    }
                }
                return;
            case 1:
                MediaItemCollectionPresenter mediaItemCollectionPresenter2 = presenter;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(mediaItemCollectionPresenter2, "this$0");
                MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) pair.component1();
                List<CollectionDictionaryItem> list = (List) pair.component2();
                List arrayList;
                // Tabs are built only when there are at least two dictionary items; with zero or
                // one, the view receives EmptyList instead.
                if (list.size() > 1) {
                    // Presized to the list's size; collectionSizeOrDefault falls back to 10 only
                    // for iterables that are not Collections.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    arrayList = arrayList2;
                    for (CollectionDictionaryItem collectionDictionaryItem : list) {
                        String itemType = collectionDictionaryItem.getName();
                        arrayList2.add(new TabsModel.TabItem(0, itemType, collectionDictionaryItem));
                    }
                } else {
                    arrayList = EmptyList.INSTANCE;
                }
                ((MediaItemCollectionView) mediaItemCollectionPresenter2.getViewState()).showCollectionData(collectionData.name, collectionData.logo, collectionData.description, collectionData.items, arrayList);
                // The filter button is visible only if the selected tab has at least one filter;
                // selectedTabIndex must be a valid index into tabs or get throws.
                mediaItemCollectionPresenter2.getViewState().updateFilterButtonVisibility(!mediaItemCollectionPresenter2.tabs.get(mediaItemCollectionPresenter2.selectedTabIndex).filters.isEmpty());
                StringBuilder sb = new StringBuilder();
                // Builds the analytics path, e.g. collectionId 42 with tab type "films" gives
                // user/collections/42?item_type=films, and with a null type just
                // user/collections/42.
                sb.append(Intrinsics.stringPlus("user/collections/", Integer.valueOf(mediaItemCollectionPresenter2.collectionId)));
                String itemType = mediaItemCollectionPresenter2.currentTab().type;
                if (itemType != null) {
                    sb.append(Intrinsics.stringPlus("?item_type=", itemType));
                }
                AnalyticsView analyticsView = (MediaItemCollectionView) mediaItemCollectionPresenter2.getViewState();
                AnalyticScreenLabelTypes analyticScreenLabelTypes = AnalyticScreenLabelTypes.SCREEN;
                String str = mediaItemCollectionPresenter2.filterQuery;
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "path.toString()");
                // Reports a SCREEN label with the presenter's filterQuery and the built path.
                analyticsView.showAnalyticData(new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes, str, sb2));
                return;
            case 2:
                MediaItemCollectionPresenter mediaItemCollectionPresenter3 = presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemCollectionPresenter3, "this$0");
                // The default branch below differs only by logging at warn level; both show an
                // error screen with a message from ErrorMessageResolver.
                Logger2.INSTANCE.error(th, "error loading mediaItems");
                mediaItemCollectionPresenter3.getViewState().showErrorScreen(ErrorMessageResolver.getErrorMessage(mediaItemCollectionPresenter3.resourceResolverHelper, th, 0, 2));
                return;
            default:
                MediaItemCollectionPresenter mediaItemCollectionPresenter4 = presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemCollectionPresenter4, "this$0");
                Logger2.INSTANCE.warn(th2, "error loading mediaItems");
                mediaItemCollectionPresenter4.getViewState().showErrorScreen(ErrorMessageResolver.getErrorMessage(mediaItemCollectionPresenter4.resourceResolverHelper, th2, 0, 2));
                return;
        }
    }
}
