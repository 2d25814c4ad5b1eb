/*
 * Turns one response type into the value a stream needs next, with one static instance per use.
 * Depending on the variant it pulls out a field, wraps the value in an optional or Some, maps it
 * to Boolean.TRUE, picks an entry out of a list, or builds a Single for use in a flat map. Each
 * instance casts its input to one type. Variant 17 (TRUE_ON_SETTINGS) and any unlisted value go to
 * default, which expects AccountSettings.
 */
package app.cache;

import androidx.work.ListenableWorker;

import app.epg2.EpgRepository;
import app.network.errors.UnsuccessfulResponseException;
import app.parsing.ParseResult;
import app.toast.RxUtils;
import collections.CollectionUtils;
import mycollection.MyCollectionResult;
import app.util4.Some;
import pin.SwitchProfileResult;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgList;
import ru.rt.video.app.networkdata.data.EpgResponse;
import ru.rt.video.app.networkdata.data.IServerResponseSuccessable;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SystemInfo;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.payment.api.data.AccountSummary;

public final class ResponseExtractor implements Function {

    /**
     * ConfigFetchTask uses WRAP_OBJECT, which tags its value with 2; ResponseMapper.WRAP_VALUE
     * builds the same type with 1.
     */
    public static final ResponseExtractor WRAP_OBJECT = new ResponseExtractor(0);
    public static final ResponseExtractor ACCOUNT_SETTINGS_BODY = new ResponseExtractor(1);
    public static final ResponseExtractor ACCOUNT_SETTINGS = new ResponseExtractor(2);
    public static final ResponseExtractor TRUE_ON_SERVER = new ResponseExtractor(3);
    public static final ResponseExtractor ACCOUNT_SUMMARY_BODY = new ResponseExtractor(4);
    public static final ResponseExtractor SYSTEM_INFO_ANALYTIC = new ResponseExtractor(5);
    public static final ResponseExtractor TRUE_ON_BOOLEAN = new ResponseExtractor(6);
    public static final ResponseExtractor TRUE_ON_THROWABLE = new ResponseExtractor(7);
    public static final ResponseExtractor SUCCESS_OR_ERROR = new ResponseExtractor(8);
    public static final ResponseExtractor EMPTY_WORKER_RESULT_TWO = new ResponseExtractor(9);
    public static final ResponseExtractor TEST_FLAG = new ResponseExtractor(10);
    public static final ResponseExtractor FIRST_PROGRAM = new ResponseExtractor(11);
    public static final ResponseExtractor PROGRAM_LIST = new ResponseExtractor(12);
    public static final ResponseExtractor REFILL_METHOD = new ResponseExtractor(13);
    public static final ResponseExtractor PURCHASE_METHOD = new ResponseExtractor(14);
    public static final ResponseExtractor WRAP_STRING = new ResponseExtractor(15);
    public static final ResponseExtractor NOTIFICATION_WRAP = new ResponseExtractor(16);
    public static final ResponseExtractor TRUE_ON_SETTINGS = new ResponseExtractor(17);
    public final int variant;

    public ResponseExtractor(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(final Object input) {
        switch (this.variant) {
            case 0: {
                return new ParseResult<>(2, input);
            }
            case 1: {
                // Returns the items field of a MyCollectionResult, even though the constant's name
                // suggests account settings.
                final MyCollectionResult myCollectionResult = (MyCollectionResult) input;
                Intrinsics.checkNotNullParameter(myCollectionResult, "it");
                return myCollectionResult.items;
            }
            case 2: {
                final Pair pair = (Pair) input;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Only the second element of the Pair is used, cast to AccountSettings; the first
                // is ignored.
                return (AccountSettings) pair.getSecond();
            }
            case 3:
                Intrinsics.checkNotNullParameter((ServerResponse) input, "it");
                return Boolean.TRUE;
            case 4: {
                final AccountSummary accountSummary = (AccountSummary) input;
                Intrinsics.checkNotNullParameter(accountSummary, "it");
                // The AccountSummary is wrapped through RxUtils.toOptional.
                return RxUtils.toOptional(accountSummary);
            }
            case 5:
                return AnalyticEventHelper.h((SystemInfo) input);
            case 6:
                Intrinsics.checkNotNullParameter((Boolean) input, "it");
                return Boolean.TRUE;
            case 7:
                Intrinsics.checkNotNullParameter((Throwable) input, "it");
                return Boolean.TRUE;
            case 8: {
                // Example: a response that implements IServerResponseSuccessable with getSuccess
                // false gives an error Single carrying UnsuccessfulResponseException. With success
                // true, or an input without that interface, the input is passed through in a
                // SingleJust. Both results are Singles, so this is meant for a flat map.
                if (input instanceof IServerResponseSuccessable) {
                    final IServerResponseSuccessable serverResponseSuccessable = (IServerResponseSuccessable) input;
                    if (!serverResponseSuccessable.getSuccess()) {
                        return Single.error(new UnsuccessfulResponseException(serverResponseSuccessable));
                    }
                }
                // A null input throws here instead of producing an empty Single.
                Objects.requireNonNull(input, "item is null");
                return new SingleJust<>(input);
            }
            case 9:
                Intrinsics.checkNotNullParameter((TicketResponse) input, "it");
                // The ticket's content is not read; every valid ticket maps to a Success worker
                // result.
                return new ListenableWorker.Result.Success();
            case 10:
                final SystemInfo systemInfo = (SystemInfo) input;
                Intrinsics.checkNotNullParameter(systemInfo, "it");
                // The result is a Single, not a plain value, so this variant fits a flat map and
                // not a map.
                return Single.just(systemInfo.isTest());
            case 11: {
                final EpgResponse epgResponse = (EpgResponse) input;
                int marker = EpgRepository.MARKER;
                Intrinsics.checkNotNullParameter(epgResponse, "it");
                // Each step is null-checked. A response with no first EpgList, or one whose
                // programme list is null or empty, reaches toOptional as null.
                final EpgList epgList = (EpgList) CollectionUtils.firstOrNull(epgResponse.getItems());
                List<Epg> channelPrograms = null;
                if (epgList != null) {
                    channelPrograms = epgList.getChannelPrograms();
                }
                Epg epg = null;
                if (channelPrograms != null) {
                    epg = (Epg) CollectionUtils.firstOrNull(channelPrograms);
                }
                return RxUtils.toOptional(epg);
            }
            case 12: {
                final EpgResponse epgResponse2 = (EpgResponse) input;
                int marker2 = EpgRepository.MARKER;
                Intrinsics.checkNotNullParameter(epgResponse2, "it");
                // An empty item list yields an empty programme list.
                if (epgResponse2.getItems().isEmpty()) {
                    return Collections.emptyList();
                }
                // Only the first EpgList is used; the programmes of any later lists in the
                // response are dropped.
                return ((EpgList) epgResponse2.getItems().get(0)).getChannelPrograms();
            }
            case 13: {
                final List list = (List) input;
                Intrinsics.checkNotNullParameter(list, "it");
                Object found = null;
                // A linear scan that returns the first entry named "account_refill", or null when
                // no entry has that name.
                for (final Object next : list) {
                    if (Intrinsics.areEqual(((PaymentMethodsResponse) next).getName(), "account_refill")) {
                        found = next;
                        break;
                    }
                }
                return (PaymentMethodsResponse) found;
            }
            case 14: {
                final List list = (List) input;
                Intrinsics.checkNotNullParameter(list, "it");
                Object found = null;
                // The same scan as REFILL_METHOD, but it matches the name "purchase".
                for (final Object next : list) {
                    if (Intrinsics.areEqual(((PaymentMethodsResponse) next).getName(), "purchase")) {
                        found = next;
                        break;
                    }
                }
                return (PaymentMethodsResponse) found;
            }
            case 15:
                final String value = (String) input;
                Intrinsics.checkNotNullParameter(value, "it");
                // The string is wrapped in Some, so downstream code gets a present optional value.
                return new Some<>(value);
            case 16:
                final NotificationResponse notificationResponse = (NotificationResponse) input;
                Intrinsics.checkNotNullParameter(notificationResponse, "it");
                // Builds a SwitchProfileResult with the flag set to true and the response's
                // notification attached.
                return new SwitchProfileResult(true, notificationResponse.getNotification());
            default: {
                // TRUE_ON_SETTINGS reaches this branch; the settings are checked for null and
                // otherwise ignored.
                Intrinsics.checkNotNullParameter((AccountSettings) input, "it");
                return Boolean.TRUE;
            }
        }
    }
}
