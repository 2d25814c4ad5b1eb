/*
 * Holds a set of single-purpose mapping functions for reactive streams, all sharing one apply
 * method that switches on the number each constant was built with. The static block gives the
 * named constants the numbers 0 to 15 in declaration order, and INSTANCE gets 16. Each constant's
 * behavior is therefore fixed by the case with its number, and renumbering a constant changes what
 * it maps. Some cases return a ready stream (SingleJust, ObservableJust or ObservableError) rather
 * than a plain value, so those constants suit operators that expect a source. A wrong input type
 * throws ClassCastException at that case's cast.
 */
package app.mapper;

import kotlin.jvm.internal.Intrinsics;

import billing.PurchaseResult;

import com.tordaria.zabava.system.search.redirect.SearchRedirectFragment;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;

import app.epg2.EpgRepository;

import app.network.errors.UnsuccessfulResponseException;

import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.internal.operators.single.SingleJust;

import mycollection.MyCollectionResult;

import app.push3.PurchaseOptionsHandler;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelList;
import ru.rt.video.app.networkdata.data.CollectionResponse;
import ru.rt.video.app.networkdata.data.IServerResponseSuccessable;
import ru.rt.video.app.networkdata.data.ListPaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.RawMenuResponse;
import ru.rt.video.app.networkdata.data.ServiceItemsResponse;
import ru.rt.video.app.networkdata.data.TvDictionary;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

import app.util4.Empty;
import app.util4.Optional;

import app.util3.SharedUtilsKt;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class ResponseMapper implements Function {
    public static final ResponseMapper SEARCH_REDIRECT;
    public static final ResponseMapper EMPTY_ON_ERROR;
    public static final ResponseMapper COLLECTION_DATA;
    public static final ResponseMapper PAYLOAD_VALUE;
    public static final ResponseMapper ACTIVE_STATE;
    public static final ResponseMapper ACCOUNT_SETTINGS_CHECK;
    public static final ResponseMapper SUCCESS_RESULT;
    public static final ResponseMapper MENU_RESPONSE_MAP;
    public static final ResponseMapper SERVICE_ITEMS_MAP;
    public static final ResponseMapper EPG_GENRES;
    public static final ResponseMapper CHANNEL_LIST_COPY;
    public static final ResponseMapper PAYMENT_METHODS;
    public static final ResponseMapper PAYMENT_METHODS_COPY;
    public static final ResponseMapper ANY_CARD_SELECTOR;
    public static final ResponseMapper PROFILE_LIST;
    public static final ResponseMapper ERROR_PLACEHOLDER;
    /** Login result of a device switch: true unless the session came back restricted. */
    public static final ResponseMapper INSTANCE = new ResponseMapper(16);
    // Selects which mapping apply() performs.
    public final int variant;

    static {
        ResponseMapper responseMapper;
        ResponseMapper responseMapper2;
        ResponseMapper responseMapper3;
        ResponseMapper responseMapper4;
        ResponseMapper responseMapper5;
        ResponseMapper responseMapper6;
        ResponseMapper responseMapper7;
        ResponseMapper responseMapper8;
        ResponseMapper responseMapper9;
        ResponseMapper responseMapper10;
        ResponseMapper responseMapper11;
        ResponseMapper responseMapper12;
        ResponseMapper responseMapper13;
        ResponseMapper responseMapper14;
        ResponseMapper responseMapper15;
        ResponseMapper responseMapper16;
        // ERROR_PLACEHOLDER, number 15, has no case of its own and runs the default branch.
        responseMapper = new ResponseMapper(0);
        SEARCH_REDIRECT = responseMapper;
        responseMapper2 = new ResponseMapper(1);
        EMPTY_ON_ERROR = responseMapper2;
        responseMapper3 = new ResponseMapper(2);
        COLLECTION_DATA = responseMapper3;
        responseMapper4 = new ResponseMapper(3);
        PAYLOAD_VALUE = responseMapper4;
        responseMapper5 = new ResponseMapper(4);
        ACTIVE_STATE = responseMapper5;
        responseMapper6 = new ResponseMapper(5);
        ACCOUNT_SETTINGS_CHECK = responseMapper6;
        responseMapper7 = new ResponseMapper(6);
        SUCCESS_RESULT = responseMapper7;
        responseMapper8 = new ResponseMapper(7);
        MENU_RESPONSE_MAP = responseMapper8;
        responseMapper9 = new ResponseMapper(8);
        SERVICE_ITEMS_MAP = responseMapper9;
        responseMapper10 = new ResponseMapper(9);
        EPG_GENRES = responseMapper10;
        responseMapper11 = new ResponseMapper(10);
        CHANNEL_LIST_COPY = responseMapper11;
        responseMapper12 = new ResponseMapper(11);
        PAYMENT_METHODS = responseMapper12;
        responseMapper13 = new ResponseMapper(12);
        PAYMENT_METHODS_COPY = responseMapper13;
        responseMapper14 = new ResponseMapper(13);
        ANY_CARD_SELECTOR = responseMapper14;
        responseMapper15 = new ResponseMapper(14);
        PROFILE_LIST = responseMapper15;
        responseMapper16 = new ResponseMapper(15);
        ERROR_PLACEHOLDER = responseMapper16;
    }

    /**
     * Any number with no case, for example 17, also runs the default branch and so requires a
     * Throwable input.
     */
    public ResponseMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object apply(Object obj) {
        boolean z = false;
        Object obj2 = null;
        ArrayList arrayList = null;
        Object element;
        switch (this.variant) {
            case 0:
                Optional optional = (Optional) obj;
                int i = 0;
                Intrinsics.checkNotNullParameter(optional, "it");
                // The optional's value, cast to Channel, becomes the middle field of the redirect
                // data; the other two fields stay null.
                return new SearchRedirectFragment.Data(null, (Channel) optional.getValue(), null);
            case 1:
                Throwable th = (Throwable) obj;
                // The error itself is not used: every Throwable yields a new, empty, mutable list,
                // so the stream goes on with no items.
                Intrinsics.checkNotNullParameter(th, "it");
                return new ArrayList();
            case 2:
                CollectionResponse collectionResponse = (CollectionResponse) obj;
                Intrinsics.checkNotNullParameter(collectionResponse, "it");
                String logo = collectionResponse.getLogo();
                String description = collectionResponse.getDescription();
                // A null logo or description becomes an empty string. Name, total count and items
                // pass through unchanged, and the result is wrapped in SingleJust.
                return new SingleJust(new MediaItemCollectionPresenter.CollectionData(collectionResponse.getName(), logo == null ? "" : logo, description == null ? "" : description, collectionResponse.getTotalItems(), collectionResponse.getItems()));
            case 3:
                MyCollectionResult myCollectionResult = (MyCollectionResult) obj;
                Intrinsics.checkNotNullParameter(myCollectionResult, "it");
                return myCollectionResult.items;
            case 4:
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                Intrinsics.checkNotNullParameter(purchaseResult, "it");
                // Expects a Failure whose throwable is a ContentTypeException and returns that
                // exception.
                return (PurchaseOptionsHandler.ContentTypeException) ((PurchaseResult.Failure) purchaseResult).throwable;
            case 5:
                // The settings are not read; any non-null AccountSettings maps to TRUE.
                Intrinsics.checkNotNullParameter((AccountSettings) obj, "it");
                return Boolean.TRUE;
            case 6:
                // A response whose getSuccess() is false becomes an error stream carrying
                // UnsuccessfulResponseException. Everything else, including objects that don't
                // implement IServerResponseSuccessable, is emitted unchanged as a one-item stream.
                if ((obj instanceof IServerResponseSuccessable) && !((IServerResponseSuccessable) obj).getSuccess()) {
                    return new ObservableError(io.reactivex.internal.functions.Functions.justCallable(new UnsuccessfulResponseException((IServerResponseSuccessable) obj)));
                }
                // A null item fails here with a NullPointerException instead of being emitted.
                Objects.requireNonNull(obj, "item is null");
                return new ObservableJust(obj);
            case 7:
                RawMenuResponse rawMenuResponse = (RawMenuResponse) obj;
                Intrinsics.checkNotNullParameter(rawMenuResponse, "$dstr$rawItems$default");
                List<RawMenuResponse.RawMenuItem> component1 = rawMenuResponse.component1();
                int component2 = rawMenuResponse.component2();
                // The menu is built in passes. Null raw items are dropped, items with a non-null
                // target are kept, each is mapped to a MenuItem, then items targeting the search
                // screen are removed. For example [null, A with a target, B without one, S
                // targeting search] yields only A's MenuItem. The second component is passed
                // through unchanged.
                List rawItems = CollectionsKt.filterNotNull(component1);
                ArrayList arrayList2 = new ArrayList();
                Iterator it = ((ArrayList) rawItems).iterator();
                while (it.hasNext()) {
                    element = it.next();
                    if (((RawMenuResponse.RawMenuItem) element).getTarget() != null) {
                        z = true;
                    }
                    if (z) {
                        arrayList2.add(element);
                    }
                    // z is reset after every element so that a match does not carry over to the
                    // next one.
                    z = false;
                }
                // collectionSizeOrDefault sizes the new list from the filtered count; 10 would
                // apply only to an input that is not a collection.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(((RawMenuResponse.RawMenuItem) it2.next()).map());
                }
                ArrayList arrayList4 = new ArrayList();
                Iterator it3 = arrayList3.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    element = it3.next();
                    if (!((MenuItem) element).isTargetScreen(TargetScreenName.SEARCH)) {
                        arrayList4.add(element);
                    }
                }
                return new MenuResponse(arrayList4, component2);
            case 8:
                ServiceItemsResponse serviceItemsResponse = (ServiceItemsResponse) obj;
                Intrinsics.checkNotNullParameter(serviceItemsResponse, "$dstr$items$totalItems");
                Iterable component12 = serviceItemsResponse.component1();
                int component22 = serviceItemsResponse.component2();
                // A null item list yields an empty result. Otherwise each entry's inner item is
                // unwrapped and null ones are skipped. For example, three entries with one null
                // item give a list of two, while totalItems keeps the server's count.
                if (component12 != null) {
                    arrayList = new ArrayList();
                    for (Object obj3 : component12) {
                        Object item = ((BaseContentItem) obj3).getItem();
                        if (item != null) {
                            arrayList.add(item);
                        }
                    }
                }
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                return new MyCollectionResult(arrayList, component22);
            case 9:
                TvDictionary tvDictionary = (TvDictionary) obj;
                int i2 = EpgRepository.ZERO;
                Intrinsics.checkNotNullParameter(tvDictionary, "it");
                // Only the EPG genres of the dictionary are passed on.
                return tvDictionary.getEpgGenres();
            case 10:
                ChannelList channelList = (ChannelList) obj;
                int i3 = EpgRepository.ZERO;
                Intrinsics.checkNotNullParameter(channelList, "response");
                // Builds a new ChannelList from the same items, with their size as the first
                // constructor argument. So 25 received items give 25 there, whatever the original
                // response held.
                return new ChannelList(channelList.getItems().size(), channelList.getItems());
            // Numbers 11 and 12 share this branch, and both return the payment types list.
            case 11:
            case 12:
                ListPaymentMethodsResponse listPaymentMethodsResponse = (ListPaymentMethodsResponse) obj;
                Intrinsics.checkNotNullParameter(listPaymentMethodsResponse, "it");
                return listPaymentMethodsResponse.getPaymentTypes();
            case 13:
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) obj;
                Intrinsics.checkNotNullParameter(paymentMethodsResponse, "it");
                // Linear search for the first method whose name is ANY_CARD. z is set only on a
                // match, which ends the loop, so the result is null when nothing matches or the
                // list is empty.
                Iterator<PaymentMethod> iterator = paymentMethodsResponse.getItems().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    element = iterator.next();
                    if (((PaymentMethod) element).getName() == PaymentName.ANY_CARD) {
                        z = true;
                    }
                    if (z) {
                        obj2 = element;
                        break;
                    }
                }
                return (PaymentMethod) obj2;
            case 14:
                ProfileListResponse profileListResponse = (ProfileListResponse) obj;
                Intrinsics.checkNotNullParameter(profileListResponse, "it");
                // Turning the response into profiles is left to SharedUtilsKt.mapProfiles.
                return SharedUtilsKt.mapProfiles(profileListResponse);
            case 16:
                ru.rt.video.app.networkdata.data.SessionResponse sessionResponse = (ru.rt.video.app.networkdata.data.SessionResponse) obj;
                Intrinsics.checkNotNullParameter(sessionResponse, "it");
                // A null session state is also not RESTRICTED, so it too gives true; the result is
                // wrapped in SingleJust.
                return new SingleJust(Boolean.valueOf(sessionResponse.getCorrectSessionState() != ru.rt.video.app.networkdata.data.SessionState.RESTRICTED));
            default:
                // Any error becomes the same Empty value instead of propagating.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                Empty noValue = Empty.INSTANCE;
                return new SingleJust(noValue);
        }
    }
}
