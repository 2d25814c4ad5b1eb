/*
 * A single Rx Consumer whose id picks one of several callbacks on ChannelAndEpgSelectorPresenter.
 * These cover a loaded EPG list (0), loaded card items (2), two error paths (1, 3), a refresh tick
 * for the focused channel (4), and a once-per-second tick that moves the highlight to the current
 * program (default). Case 0 starts that per-second ticker by subscribing a new instance with id 5.
 * The branches share state through presenter fields: tvCardItems, channelItems, epgItems,
 * selectedChannelIndex and the disposables set.
 */
package app.tvcard.epg;

import kotlin.jvm.internal.Intrinsics;

import app.epg.ChannelEpgAndEpgGenre;
import app.toast.RxUtils;

import com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter;

import epg.view.ChannelEpgView;

import io.reactivex.internal.functions.Functions;

import app.ui.support.ErrorMessageResolver;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cache.ErrorLogConsumer;
import app.cache.ErrorLogger;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.Epg;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import unnamed.FunctionConsumer;

public final class EpgSelectionConsumer implements Consumer {
    /**
     * Fixed at construction; each instance always runs the same branch.
     */
    public final int id;
    public final ChannelAndEpgSelectorPresenter presenter;

    public EpgSelectionConsumer(ChannelAndEpgSelectorPresenter channelAndEpgSelectorPresenter, int i) {
        this.id = i;
        this.presenter = channelAndEpgSelectorPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        ChannelAndEpgSelectorPresenter channelAndEpgSelectorPresenter = this.presenter;
        // Ids 0 to 4 have explicit cases; every other id, including the 5 created in case 0, runs
        // the default branch.
        switch (i) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(channelAndEpgSelectorPresenter, "this$0");
                ChannelEpgView channelEpgView = (ChannelEpgView) channelAndEpgSelectorPresenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The list goes to the view together with the last focused channel and the
                // presenter's currentEpg.
                channelEpgView.showEpgs(list, channelAndEpgSelectorPresenter.getLastFocusedChannel(), channelAndEpgSelectorPresenter.currentEpg);
                // Both earlier subscriptions are disposed before a new ticker starts, so repeated
                // EPG loads do not stack several tickers.
                Disposable disposable = channelAndEpgSelectorPresenter.epgTimerDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                Disposable previousDisposable = channelAndEpgSelectorPresenter.channelsDisposable;
                if (previousDisposable != null) {
                    previousDisposable.dispose();
                }
                // interval emits 0, 1, 2 and so on, one value per second, and each value runs the
                // default branch. Errors go to LOG_ERROR_SIX, completion is ignored, and the
                // subscription callback is a no-op.
                Disposable subscribe = Observable.interval(1L, TimeUnit.SECONDS).subscribe(new EpgSelectionConsumer(channelAndEpgSelectorPresenter, 5), ErrorLogger.LOG_ERROR_SIX, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Adding it to disposables ties it to the presenter's set; storing it in
                // channelsDisposable lets the next EPG list cancel it.
                channelAndEpgSelectorPresenter.disposables.add(subscribe);
                channelAndEpgSelectorPresenter.channelsDisposable = subscribe;
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(channelAndEpgSelectorPresenter, "this$0");
                // Unlike case 3, this error closes the fragment after the resolved message is
                // shown.
                channelAndEpgSelectorPresenter.getViewState().showErrorAndCloseFragment(ErrorMessageResolver.getErrorMessage$default(channelAndEpgSelectorPresenter.router, th, 0, 2));
                return;
            case 2:
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(channelAndEpgSelectorPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(items, "it");
                // Stored before the view is updated; case 4 and EpgUpdateHandler later search this
                // list by channel id.
                channelAndEpgSelectorPresenter.tvCardItems = items;
                ((ChannelEpgView) channelAndEpgSelectorPresenter.getViewState()).showLoadResult(items, channelAndEpgSelectorPresenter.getLastFocusedChannel());
                channelAndEpgSelectorPresenter.restartSelectionTimer();
                return;
            case 3:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(channelAndEpgSelectorPresenter, "this$0");
                ChannelEpgView errorView = (ChannelEpgView) channelAndEpgSelectorPresenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // Shows the error but leaves the fragment open.
                errorView.showError(error);
                return;
            case 4:
                Long l = (Long) obj;
                Intrinsics.checkNotNullParameter(channelAndEpgSelectorPresenter, "this$0");
                ChannelAndEpgSelectorPresenter.ChannelWithIndex channelItem = null;
                // Linear search for the first channel item whose id matches the focused channel;
                // it stays null if none matches.
                Iterator<ChannelAndEpgSelectorPresenter.ChannelWithIndex> it = channelAndEpgSelectorPresenter.channelItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ChannelAndEpgSelectorPresenter.ChannelWithIndex next = it.next();
                    if (next.channel.getId() == channelAndEpgSelectorPresenter.getLastFocusedChannel().getId()) {
                        channelItem = next;
                        break;
                    }
                }
                ChannelAndEpgSelectorPresenter.ChannelWithIndex focusedChannelItem = channelItem;
                ChannelEpgAndEpgGenre channelEpgAndEpgGenre = null;
                // The same id search in tvCardItems, to find the program currently held for the
                // focused channel.
                Iterator<ChannelEpgAndEpgGenre> epgIterator = channelAndEpgSelectorPresenter.tvCardItems.iterator();
                while (true) {
                    if (!epgIterator.hasNext()) {
                        break;
                    }
                    ChannelEpgAndEpgGenre nextEpg = epgIterator.next();
                    if (nextEpg.channel.getId() == channelAndEpgSelectorPresenter.getLastFocusedChannel().getId()) {
                        channelEpgAndEpgGenre = nextEpg;
                        break;
                    }
                }
                Epg epg = channelEpgAndEpgGenre != null ? channelEpgAndEpgGenre.epg : null;
                // A fresh EPG is requested only when the stored program is finished. The result is
                // observed on the presenter's schedulers and passed to EpgUpdateHandler, which
                // writes it back into tvCardItems.
                if (epg != null && ViewInflater.isFinished(epg)) {
                    EpgUpdateHandler epgUpdateHandler = new EpgUpdateHandler(channelAndEpgSelectorPresenter);
                    Disposable epgSubscription = RxUtils.observeOnMaybe(channelAndEpgSelectorPresenter.channelsInteractor.getCurrentEpg(channelAndEpgSelectorPresenter.getLastFocusedChannel().getId()), channelAndEpgSelectorPresenter.schedulers).subscribe(new FunctionConsumer(epgUpdateHandler, 5), ErrorLogConsumer.LOG_CONTROLS_ERROR);
                    // Tracked in disposables so the request is dropped together with the
                    // presenter's other subscriptions.
                    channelAndEpgSelectorPresenter.disposables.add(epgSubscription);
                }
                int position = -1;
                if (focusedChannelItem == null) {
                    position = -1;
                } else {
                    position = focusedChannelItem.index;
                }
                // -1 means the focused channel is not in channelItems, so nothing is redrawn. For
                // example, a focused channel at index 3 redraws position 3 on every tick.
                if (position != -1) {
                    channelAndEpgSelectorPresenter.getViewState().updateItemByPosition(position);
                    return;
                }
                return;
            default:
                Long elapsed = (Long) obj;
                Intrinsics.checkNotNullParameter(channelAndEpgSelectorPresenter, "this$0");
                // An index into epgItems, not an adapter position; -1 means nothing is selected.
                int selectedIndex = channelAndEpgSelectorPresenter.selectedChannelIndex;
                int newIndex = 0;
                // keeps the current selection unless another current item is found
                found: {
                    // The scan runs only when there is no selection or the selected program is no
                    // longer current. "break found" exits with newIndex at the first current item.
                    // If no item is current, the loop ends and newIndex falls back to
                    // selectedChannelIndex. For example, if item 2 ended and item 3 is current,
                    // the result is 3.
                    if (selectedIndex == -1 || !ViewInflater.isCurrent(channelAndEpgSelectorPresenter.epgItems.get(selectedIndex).epg)) {
                        for (ChannelAndEpgSelectorPresenter.EpgWithIndex epgItem : channelAndEpgSelectorPresenter.epgItems) {
                            int nextIndex = newIndex + 1;
                            // newIndex can only become negative if the counter overflows past
                            // Integer.MAX_VALUE, in which case this throws.
                            if (newIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (ViewInflater.isCurrent(epgItem.epg)) {
                                break found;
                            }
                            newIndex = nextIndex;
                        }
                    }
                    newIndex = channelAndEpgSelectorPresenter.selectedChannelIndex;
                }
                int oldIndex = channelAndEpgSelectorPresenter.selectedChannelIndex;
                // When the selection moves away from a real item, the old item's adapter position
                // (its .index) is redrawn so it loses its highlight.
                if (!(oldIndex == newIndex || oldIndex == -1)) {
                    channelAndEpgSelectorPresenter.getViewState().updateItemByPosition(channelAndEpgSelectorPresenter.epgItems.get(channelAndEpgSelectorPresenter.selectedChannelIndex).index);
                }
                // The field is updated before the second redraw, which therefore reads the new
                // item. For example, moving from 2 to 3 redraws epgItems[2].index and then
                // epgItems[3].index.
                channelAndEpgSelectorPresenter.selectedChannelIndex = newIndex;
                if (newIndex != -1) {
                    channelAndEpgSelectorPresenter.getViewState().updateItemByPosition(channelAndEpgSelectorPresenter.epgItems.get(channelAndEpgSelectorPresenter.selectedChannelIndex).index);
                }
                return;
        }
    }
}
