/*
 * Gathers the presenter's media-position list callbacks into one RxJava Consumer, with the
 * constructor's kind picking the branch. Subscribe hooks show a loading state. Kind 1 receives the
 * dictionary and the first page together, builds the history and clear-history filters on the
 * presenter and shows the list, while kind 7 hands over each later page. Kinds 3 and 4 remove or
 * refresh a single card, and the remaining kinds log a Throwable and show a message resolved by
 * ErrorMessageResolver. Branches read and write presenter fields directly, chiefly isAllHistory,
 * which the page log line reports as whether more can be loaded.
 */
package app.mediaposition.handlers;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter;

import app.ui.support.ErrorMessageResolver;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.MediaPositionFilterDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;
import ru.rt.video.app.tw.R;

import app.content.MediaPositionView;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class MediaPositionListConsumer implements Consumer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MediaPositionListPresenter presenter;

    public /* synthetic */ MediaPositionListConsumer(MediaPositionListPresenter mediaPositionListPresenter, int i) {
        this.kind = i;
        this.presenter = mediaPositionListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Emission types by kind: 0 and 5 expect a Disposable, 1 a Pair, 3 a MediaPosition, 4 an
        // UpdatedMediaPositionData and 7 a MediaPositionsResponse. Kinds 2 and 6 and every other
        // value expect a Throwable, and any mismatch fails at the cast.
        switch (this.kind) {
            case 0: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                MediaPositionView viewState = (MediaPositionView) owner.getViewState();
                Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
                // Null means the loading state comes with no filter items. isAllHistory is reset
                // here and only set again once kind 1 receives the first page.
                viewState.onLoadStarted(null);
                owner.isAllHistory = false;
                return;
            }
            case 1: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                List list = (List) pair.component1();
                MediaPositionsResponse mediaPositionsResponse = (MediaPositionsResponse) pair.component2();
                timber.log.Timber.Forest.d("Loaded reminders dictionary and list");
                // With an empty page no filters are built, so primaryFilter and secondaryFilter
                // keep whatever they held before, and the view gets an empty filter list with the
                // empty items.
                if (mediaPositionsResponse.getItems().isEmpty()) {
                    owner.isAllHistory = false;
                    ((MediaPositionView) owner.getViewState()).onLoadResult(kotlin.collections.EmptyList.INSTANCE, mediaPositionsResponse.getItems());
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // The same all-history entry goes first in the option list and is also passed to
                // FilterData on its own. The dictionary entries follow in their original order, so
                // a dictionary of 2 items gives 3 options.
                MediaPositionFilterDataItem mediaPositionFilterDataItem = new MediaPositionFilterDataItem(owner.allHistoryItem);
                arrayList.add(mediaPositionFilterDataItem);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(new MediaPositionFilterDataItem((MediaPositionDictionaryItem) it.next()));
                }
                owner.primaryFilter = new FilterItem(new FilterData(FilterType.NONE, owner.resourceResolver.getString(R.string.media_position_history), mediaPositionFilterDataItem, arrayList, null, null, 48));
                // The secondary filter wraps clearHistoryItem with an empty option list, and both
                // filters take their titles from string resources.
                owner.secondaryFilter = new FilterItem(new FilterData(FilterType.NONE, owner.resourceResolver.getString(R.string.clear_history_button), new MediaPositionFilterDataItem(owner.clearHistoryItem), kotlin.collections.EmptyList.INSTANCE, null, null, 48));
                // True only for exactly 30 items: 30 gives true, while 29 or 31 give false.
                owner.isAllHistory = mediaPositionsResponse.getItems().size() == 30;
                ((MediaPositionView) owner.getViewState()).onLoadResult(owner.createFilterItems(true), mediaPositionsResponse.getItems());
                return;
            }
            case 2: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Logged at error level, unlike the page failures in kind 6 and the default
                // branch, which log at debug level. All three show the message that
                // ErrorMessageResolver derives from the router and the error.
                timber.log.Timber.Forest.e(error, "Error loading reminders dictionary and list");
                owner.getViewState().onLoadError(ErrorMessageResolver.getErrorMessageWithDefaults(owner.router, error, 0, 2));
                return;
            }
            case 3: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                MediaPosition position = (MediaPosition) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Rejects a null position before it reaches removeMediaPositionCard.
                Intrinsics.checkNotNullExpressionValue(position, "it");
                ((MediaPositionView) owner.getViewState()).removeMediaPositionCard(position);
                return;
            }
            case 4: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                UpdatedMediaPositionData updatedMediaPositionData = (UpdatedMediaPositionData) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((MediaPositionView) owner.getViewState()).notifyMediaPositionChanged(updatedMediaPositionData);
                return;
            }
            case 5: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((MediaPositionView) owner.getViewState()).onLoadStarted(owner.createFilterItems(false));
                return;
            }
            case 6: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                timber.log.Timber.Forest.d(error, "error loading media positions");
                owner.getViewState().onLoadError(ErrorMessageResolver.getErrorMessageWithDefaults(owner.router, error, 0, 2));
                return;
            }
            case 7: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                MediaPositionsResponse mediaPositionsResponse = (MediaPositionsResponse) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Uses the same exactly-30 rule as kind 1, so a page of 30 keeps the flag true and
                // a page of 12 clears it.
                owner.isAllHistory = mediaPositionsResponse.getItems().size() == 30;
                MediaPositionView mediaPositionView = (MediaPositionView) owner.getViewState();
                List<MediaPosition> items = mediaPositionsResponse.getItems();
                // The view receives only this page's items, and the filters built in kind 1 are
                // left as they are.
                mediaPositionView.onLoadMoreResult(items);
                timber.log.Timber.Forest.d(items.size() + " more items loaded,can load more: " + owner.isAllHistory);
                return;
            }
            default: {
                MediaPositionListPresenter owner = (MediaPositionListPresenter) this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                timber.log.Timber.Forest.d(error, "error loading media positions");
                owner.getViewState().onLoadError(ErrorMessageResolver.getErrorMessageWithDefaults(owner.router, error, 0, 2));
                return;
            }
        }
    }
}
