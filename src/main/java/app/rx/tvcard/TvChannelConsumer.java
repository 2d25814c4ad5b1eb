/*
 * Rx consumer for the TV channel card, with kind choosing one of sixteen bodies that each act on
 * the presenter and its PlayerView. Some handle the moment a subscription starts by hiding
 * progress, and several turn errors into router-resolved messages. Others drive follow-up work:
 * kind 2 searches the purchase options for an active service and hands it to kind 12. Kind 12
 * reloads the channel and its current EPG and passes the pair to kind 13 or the error to kind 14.
 * Subscriptions started here are added to the presenter's disposables.
 */
package app.rx.tvcard;

import app.cache.CallbackConsumer;
import app.cache.ErrorLogConsumer;
import app.epg3.EpgPlaybackTracker;
import app.karaoke3.ContentPredicate;
import app.player.viewstate.PlayerView;
import app.push3.PurchaseOptionsHandler;
import app.rx.schedule.DispatchAdapter;
import app.toast.RxUtils;
import app.ui.callbacks.ItemPredicate;
import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import availability.PurchaseState;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import ads.ErrorConsumer;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;

import app.util4.Optional;

public final class TvChannelConsumer implements Consumer {
    public final TvChannelPresenter presenter;
    // Selects which callback body accept() runs.
    public final int kind;
    public TvChannelConsumer(TvChannelPresenter tvChannelPresenter, int i) {
        this.kind = i;
        // The switch has only a default branch, so the presenter is stored the same way for every
        // kind.
        switch(i){
            default:
                this.presenter = tvChannelPresenter;
                return;
        }
    }
    @Override
    public final void accept(Object obj) {
        switch(this.kind){
            case 0:
                // Runs as soon as a subscription starts; the Disposable is ignored and only the
                // progress indicator is hidden.
                MvpPresenter mvpPresenter = this.presenter;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter, "this$0");
                ((PlayerView) mvpPresenter.getViewState()).hideProgressIndicator();
                return;
            case 1:
                TvChannelPresenter tvChannelPresenter = this.presenter;
                Throwable th = (Throwable) obj;
                // The error text is resolved through the router with its default arguments; kinds
                // 3, 9, 10 and 14 do the same.
                Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
                ((PlayerView) tvChannelPresenter.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(tvChannelPresenter.router, th, 0, 2));
                return;
            case 2:
                TvChannelPresenter tvChannelPresenter2 = this.presenter;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter2, "this$0");
                EpgPlaybackTracker epgPlaybackTracker = tvChannelPresenter2.getPrograms();
                // getClass() throws NullPointerException first if getPrograms() returned null; the
                // ad state is then set before the option scan, so it changes even when no service
                // option exists.
                epgPlaybackTracker.getClass();
                epgPlaybackTracker.adState = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED;
                Intrinsics.checkNotNullExpressionValue(arrayList, "purchaseOptions");
                // true when at least one purchase option is of SERVICE type
                boolean z = true;
                // For example, a list whose second option has content type SERVICE stops the scan
                // there with z still true. An empty list, or one with no SERVICE option, ends with
                // z false and starts nothing.
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!(it).hasNext()) {
                            z = false;
                            break;
                        } else if (((PurchaseOption) (it).next()).getContentType() == ContentType.SERVICE) {
                            break;
                        }
                    }
                } else {
                    z = false;
                }
                if (z) {
                    ObservableFromIterable listObservable = new ObservableFromIterable(arrayList);
                    ItemPredicate itemPredicate = ItemPredicate.IS_SERVICE_PURCHASE;
                    // Each option that passes IS_SERVICE_PURCHASE becomes a service lookup through
                    // TvChannelFunction kind 0, which requires a non-null service id.
                    Observable observable = new ObservableFilter(listObservable, itemPredicate::test).flatMapSingle(new TvChannelFunction(tvChannelPresenter2,0));
                    ContentPredicate contentPredicate = ContentPredicate.isActiveService;
                    // Only the first service that passes isActiveService reaches kind 12, because
                    // take(1) ends the stream after it. Errors go to a logging consumer, and
                    // completion does nothing.
                    Disposable disposable2 = RxUtils.observeOnObservable(new ObservableFilter(observable, contentPredicate).take(1L), tvChannelPresenter2.schedulers).subscribe(new TvChannelConsumer(tvChannelPresenter2,12), ErrorLogConsumer.LOG_REQUEST_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    tvChannelPresenter2.disposables.add(disposable2);
                    return;
                }
                return;
            case 3:
                TvChannelPresenter tvChannelPresenter3 = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter3, "this$0");
                ((PlayerView) tvChannelPresenter3.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(tvChannelPresenter3.router, th2, 0, 2));
                return;
            case 4:
                TvChannelPresenter tvChannelPresenter4 = this.presenter;
                PurchaseOptionsHandler.ContentTypeException contentTypeException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter4, "this$0");
                int i2 = contentTypeException.getItemId();
                Channel channel = tvChannelPresenter4.channel;
                if (channel != null) {
                    // The exception's item id is compared with the current channel's id; on a
                    // match, the player closes and the demo screen opens for that channel.
                    if (i2 == channel.getId()) {
                        ((PlayerView) tvChannelPresenter4.getViewState()).closeAndOpenDemoScreen(channel);
                        return;
                    }
                    // On a mismatch, the current channel (not the item from the exception) is
                    // fetched again by id and passed to a CallbackConsumer built with the
                    // presenter and that channel; failures are logged.
                    Disposable disposable3 = RxUtils.observeOnMaybe(tvChannelPresenter4.channelInteractor.getChannel(channel.getId()), tvChannelPresenter4.schedulers).subscribe(new CallbackConsumer(tvChannelPresenter4,channel), ErrorConsumer.LOG_ERROR_AGAIN);
                    tvChannelPresenter4.disposables.add(disposable3);
                    return;
                }
                // With no current channel, the exception is ignored.
                return;
            case 5:
                MvpPresenter mvpPresenter2 = this.presenter;
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter2, "this$0");
                // The emitted service opens the time-shift service details screen.
                PlayerView playerView2 = (PlayerView) mvpPresenter2.getViewState();
                Intrinsics.checkNotNullExpressionValue(service, "it");
                playerView2.showTimeShiftServiceDetailsFragment(service);
                return;
            case 6:
                MvpPresenter mvpPresenter3 = this.presenter;
                Long l2 = (Long) obj;
                // The emitted Long is ignored, and every tick advances the view by a fixed 1000
                // ms.
                Intrinsics.checkNotNullParameter(mvpPresenter3, "this$0");
                ((PlayerView) mvpPresenter3.getViewState()).onTimeTick(1000L);
                return;
            case 7:
                MvpPresenter mvpPresenter4 = this.presenter;
                PurchaseState purchaseState = (PurchaseState) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter4, "this$0");
                // Only NotPurchased shows the purchase error; every other purchase state passes
                // without any view call.
                if ((purchaseState instanceof PurchaseState.NotPurchased)) {
                    ((PlayerView) mvpPresenter4.getViewState()).showPurchaseError();
                    return;
                }
                return;
            case 8:
                // Same body as kind 0: the subscription start only hides the progress indicator.
                MvpPresenter mvpPresenter5 = this.presenter;
                Disposable disposable4 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter5, "this$0");
                ((PlayerView) mvpPresenter5.getViewState()).hideProgressIndicator();
                return;
            case 9:
                TvChannelPresenter tvChannelPresenter5 = this.presenter;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter5, "this$0");
                ((PlayerView) tvChannelPresenter5.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(tvChannelPresenter5.router, th3, 0, 2));
                return;
            case 10:
                TvChannelPresenter tvChannelPresenter6 = this.presenter;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter6, "this$0");
                ((PlayerView) tvChannelPresenter6.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(tvChannelPresenter6.router, th4, 0, 2));
                return;
            case 11:
                TvChannelPresenter tvChannelPresenter7 = this.presenter;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter7, "this$0");
                AppSettings appSettings = tvChannelPresenter7.settingsInteractor;
                Intrinsics.checkNotNullExpressionValue(list, "channels");
                // Finds the first channel flagged as last seen, reusing obj as the loop variable;
                // obj ends as null when no channel is flagged.
                Iterator it2 = list.iterator();
                while (true) {
                    if (!(it2).hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = ((it2).next());
                    if (((Channel) obj).isLastSeen()) {
                        break;
                    }
                }
                Channel channel2 = (Channel) obj;
                Integer id = channel2 == null ? null : channel2.getId();
                int i;
                // For example, channels with ids 3 and 7 where only 7 is flagged store 7; an empty
                // list, or one with no flagged channel, stores -1.
                if (id == null) {
                    i = -1;
                } else {
                    i = id.intValue();
                }
                appSettings.lastSeenChannelId.set(i);
                return;
            case 12:
                TvChannelPresenter tvChannelPresenter8 = this.presenter;
                Service service2 = (Service) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter8, "this$0");
                Channel channel3 = tvChannelPresenter8.channel;
                // A found service triggers a reload only when the presenter has a current channel;
                // otherwise the service is dropped.
                if (channel3 != null) {
                    // The channel and its current EPG are each subscribed on the background
                    // scheduler and zipped. The result goes to kind 13, while a failure of either
                    // fetch goes to kind 14.
                    Disposable disposable5 = RxUtils.observeOnMaybe(Single.zip( tvChannelPresenter8.channelInteractor.getChannel(channel3.getId()).subscribeOn(
                            tvChannelPresenter8.schedulers.backgroundScheduler()),
                            tvChannelPresenter8.channelInteractor.getCurrentEpg(channel3.getId()).subscribeOn(
                                    tvChannelPresenter8.schedulers.backgroundScheduler()) ,DispatchAdapter.TYPE_27), tvChannelPresenter8.schedulers).subscribe(
                            new TvChannelConsumer(tvChannelPresenter8,13), new TvChannelConsumer(tvChannelPresenter8,14));
                    tvChannelPresenter8.disposables.add(disposable5);
                    return;
                }
                return;
            case 13:
                TvChannelPresenter tvChannelPresenter9 = this.presenter;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter9, "this$0");
                Channel channel4 = (Channel) pair.component1();
                Epg epg = (Epg) ((Optional) pair.component2()).getValue();
                // The channel and the EPG are applied only when an EPG is present; with an empty
                // Optional, the fetched channel is discarded too.
                if (epg != null) {
                    tvChannelPresenter9.setChannel(channel4);
                    TvChannelPresenter.loadEpg(tvChannelPresenter9, epg, false, true, null, 10);
                    return;
                }
                return;
            case 14:
                TvChannelPresenter tvChannelPresenter10 = this.presenter;
                Throwable th5 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter10, "this$0");
                ((PlayerView) tvChannelPresenter10.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(tvChannelPresenter10.router, th5, 0, 2));
                return;
            default:
                TvChannelPresenter tvChannelPresenter11 = this.presenter;
                Long l = (Long) obj;
                Intrinsics.checkNotNullParameter(tvChannelPresenter11, "this$0");
                // Counts emissions: each value, whatever it holds, adds one to lastUpdateTime.
                tvChannelPresenter11.lastUpdateTime++;
                return;
        }
    }
}
