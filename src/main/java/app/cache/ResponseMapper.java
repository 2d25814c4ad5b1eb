/*
 * Maps a stream's value into the next shape it needs, with one static instance for each kind of
 * input. Depending on the variant it unwraps or wraps a ParseResult, swaps in a main-thread
 * scheduler, replaces an error with a fallback value, unpacks a purchase failure or PIN result,
 * pulls out ticket or device ids, or pairs channels with their first programme. Each instance
 * casts its input to one type. DEVICE_UID (19) and any unlisted value take the default branch.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;

import app.epg.ChannelEpgPair;
import app.epg2.EpgRepository;
import app.parsing.ParseResult;
import app.startup3.AppBase;
import billing.PurchaseResult;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.push3.PurchaseOptionsHandler;
import app.util4.Empty;
import pin.PinValidationResult;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelList;
import ru.rt.video.app.networkdata.data.DeviceResponse;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgList;
import ru.rt.video.app.networkdata.data.SplashScreenInfo;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.ipapi.IpData;

public final class ResponseMapper implements Function {

    /**
     * FetchTask applies UNWRAP_BODY to the stale-cache Single, turning a ParseResult back into its
     * value.
     */
    public final static ResponseMapper UNWRAP_BODY = new ResponseMapper(0);
    public final static ResponseMapper WRAP_VALUE = new ResponseMapper(1);
    public final static ResponseMapper MAIN_LOOPER_SCHEDULER = new ResponseMapper(2);
    public final static ResponseMapper SPLASH_FALLBACK = new ResponseMapper(3);
    public final static ResponseMapper UNWRAP_OK_RESULT = new ResponseMapper(4);
    public final static ResponseMapper UNWRAP_OK_RESULT_TWO = new ResponseMapper(5);
    public final static ResponseMapper EMPTY_ON_ERROR = new ResponseMapper(6);
    public final static ResponseMapper UNWRAP_OK_RESULT_THREE = new ResponseMapper(7);
    public final static ResponseMapper UNWRAP_CONTENT = new ResponseMapper(8);
    public final static ResponseMapper UNWRAP_CONTENT_TWO = new ResponseMapper(9);
    public final static ResponseMapper ANALYTIC_ERROR = new ResponseMapper(10);
    public final static ResponseMapper IP_DATA_TO_ANALYTIC = new ResponseMapper(11);
    public final static ResponseMapper TRUE_ON_DISCOVER = new ResponseMapper(12);
    public final static ResponseMapper FALSE_ON_ERROR = new ResponseMapper(13);
    public final static ResponseMapper CHANNEL_ITEMS = new ResponseMapper(14);
    public final static ResponseMapper ZIP_CHANNELS_EPGS = new ResponseMapper(15);
    public final static ResponseMapper TICKET_ID_OR_THROW = new ResponseMapper(16);
    public final static ResponseMapper TICKET_ID = new ResponseMapper(17);
    public final static ResponseMapper EMPTY_WORKER_RESULT = new ResponseMapper(18);
    public final static ResponseMapper DEVICE_UID = new ResponseMapper(19);
    public final int variant;

    public ResponseMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(final Object input) {
        switch (this.variant) {
            // Java matches cases by value, so default listed first is reached only by variant 19
            // or unlisted values; it returns the DeviceResponse's first component.
            default: {
                final DeviceResponse deviceResponse = (DeviceResponse) input;
                Intrinsics.checkNotNullParameter(deviceResponse, "$dstr$uid");
                return deviceResponse.component1();
            }
            case 0:
                return ((ParseResult) input).value;
            case 1:
                // WRAP_VALUE tags the value with 1, whereas ResponseExtractor.WRAP_OBJECT tags it
                // with 2.
                return new ParseResult<>(1, input);
            case 2: {
                // The scheduler it receives is ignored and replaced with one built on the main
                // looper.
                final Scheduler scheduler = (Scheduler) input;
                final int defaultState = AppBase.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(scheduler, "it");
                final Looper mainLooper = Looper.getMainLooper();
                final Scheduler mainThread = AndroidSchedulers.mainThread();
                Objects.requireNonNull(mainLooper, "looper == null");
                // The second argument, true, makes the new scheduler post asynchronous messages on
                // the main looper.
                return AndroidSchedulers.from(mainLooper, true);
            }
            case 3:
                Intrinsics.checkNotNullParameter((Throwable) input, "it");
                // Any error is replaced by a default SplashScreenInfo made of a zero, three nulls
                // and an empty list, so the stream carries on.
                return new SplashScreenInfo(0, null, null, null, EmptyList.INSTANCE);
            case 4: {
                final PurchaseResult result = (PurchaseResult) input;
                Intrinsics.checkNotNullParameter(result, "it");
                // The input is cast to PurchaseResult.Failure, and its throwable to
                // ContentTypeException. Any other result or throwable type throws
                // ClassCastException; variants 5 and 7 do the same.
                final PurchaseResult.Failure failure = (PurchaseResult.Failure) result;
                return (PurchaseOptionsHandler.ContentTypeException) failure.throwable;
            }
            case 5:
                final PurchaseResult result2 = (PurchaseResult) input;
                Intrinsics.checkNotNullParameter(result2, "it");
                final PurchaseResult.Failure failure2 = (PurchaseResult.Failure) result2;
                return (PurchaseOptionsHandler.ContentTypeException) failure2.throwable;
            case 6:
                Intrinsics.checkNotNullParameter((Throwable) input, "it");
                // Any error maps to Empty, so a failure reads as an absent value.
                return Empty.INSTANCE;
            case 7:
                final PurchaseResult result3 = (PurchaseResult) input;
                Intrinsics.checkNotNullParameter(result3, "it");
                final PurchaseResult.Failure failure3 = (PurchaseResult.Failure) result3;
                return (PurchaseOptionsHandler.ContentTypeException) failure3.throwable;
            case 8:
                Intrinsics.checkNotNullParameter((PinValidationResult) input, "it");
                // Returns only the wasPinValidated field of the PIN validation result; variant 9
                // is the same.
                return ((PinValidationResult) input).wasPinValidated;
            case 9:
                Intrinsics.checkNotNullParameter((PinValidationResult) input, "it");
                return ((PinValidationResult) input).wasPinValidated;
            case 10:
                return AnalyticEventHelper.D((Throwable) input);
            case 11:
                return AnalyticEventHelper.a((IpData) input);
            case 12:
                Intrinsics.checkNotNullParameter((DiscoverServicesResponse) input, "it");
                // Any DiscoverServicesResponse that is not null maps to TRUE; its content is not
                // read.
                return Boolean.TRUE;
            case 13:
                Intrinsics.checkNotNullParameter((Throwable) input, "it");
                // Any error maps to FALSE, so a failure is read downstream as a negative answer
                // instead of an error.
                return Boolean.FALSE;
            case 14:
                final ChannelList channelList = (ChannelList) input;
                int marker = EpgRepository.MARKER;
                Intrinsics.checkNotNullParameter(channelList, "it");
                // Returns the items list of the ChannelList.
                return channelList.getItems();
            case 15:
                final Pair pair = (Pair) input;
                int marker2 = EpgRepository.MARKER;
                Intrinsics.checkNotNullParameter(pair, "$dstr$channels$epgs");
                final List list = (List) pair.component1();
                final List list2 = (List) pair.component2();
                // The list is sized to the channel count, and the input channel order is kept.
                final ArrayList list3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                // Example: channels with ids 1 and 2, and one EpgList for channel 2 holding
                // programmes [p, q], give [(1, null), (2, p)]. Each channel scans the whole EPG
                // list, taking the first EpgList with a matching id.
                for (final Object next : list) {
                    final Channel channel = (Channel) next;
                    // Find the programme list that belongs to this channel, if any.
                    Object next3 = null;
                    for (final Object next2 : list2) {
                        if (((EpgList) next2).getChannelId() == channel.getId()) {
                            next3 = next2;
                            break;
                        }
                    }
                    final EpgList epgList = (EpgList) next3;
                    final List<Epg> channelPrograms = (epgList == null) ? null : epgList.getChannelPrograms();
                    // A matching EpgList with a null or empty programme list still pairs the
                    // channel with null.
                    final boolean b = channelPrograms != null && !channelPrograms.isEmpty();
                    Epg epg = null;
                    if (b) {
                        epg = channelPrograms.get(0);
                    }
                    list3.add(new ChannelEpgPair(channel, epg));
                }
                return list3;
            case 16:
                final BuyContentResponse buyContentResponse = (BuyContentResponse) input;
                Intrinsics.checkNotNullParameter(buyContentResponse, "buyContentResponse");
                final String ticketId = buyContentResponse.getTicketId();
                // A null ticket id throws here, so the stream fails instead of emitting null.
                Intrinsics.checkNotNull(ticketId);
                return ticketId;
            case 17: {
                final TicketResponse ticketResponse = (TicketResponse) input;
                Intrinsics.checkNotNullParameter(ticketResponse, "ticketResponse");
                // Unlike TICKET_ID_OR_THROW, this branch returns the ticket id without a null
                // check.
                return ticketResponse.getTicketId();
            }
            case 18:
                Intrinsics.checkNotNullParameter((TicketResponse) input, "it");
                // The ticket is ignored, and a Single of a Success worker result is returned, so
                // this variant is meant for a flat map.
                return new SingleJust<>(new ListenableWorker.Result.Success());
        }
    }
}
