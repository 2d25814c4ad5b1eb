/*
 * A single Rx Function that serves many unrelated streams: device deletion, EPG lookups, billing,
 * analytics, network error recovery, media positions, card payments, PIN checks and favourites.
 * Each constructor overload fixes a caseId and stores a receiver plus one captured argument. apply
 * switches on caseId and casts those two fields and the incoming value back to the types that
 * overload took. It returns either a plain value or the next Rx source. Constructors and switch
 * must stay in step: a mismatched pairing throws ClassCastException, and any unlisted id falls
 * into the last branch.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.EditDevicesPresenter;
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.AnalyticExitTypes;
import ru.rt.video.app.analytic.events.PurchaseServiceComponents;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.CreateMediaPositionResponse;
import ru.rt.video.app.networkdata.data.DeviceBody;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentUrls;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileType;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.data.AddBankCardResponse;
import ru.rt.video.app.payment.api.data.AuthPayData;
import ru.rt.video.app.payment.api.data.BankCardValidationRequest;
import ru.rt.video.app.payment.api.data.CreatePaymentRequest;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.payment.api.data.VerifyBankCardData;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import kotlin.jvm.internal.Intrinsics;
import app.epg.ChannelEpgRepository;
import app.analytic.data.ItemClickData;
import app.analytic.data.SearchAnalyticData;
import app.analytics.HlsStopAnalyticData;
import app.analytics.SystemBootAnalyticData;
import app.error.ApiErrorException;
import app.mediaposition.MediaPositionRepository;
import app.payment2.BankCardPaymentService;
import app.payment2.CreatePaymentCall;
import app.cache.CallbackDispatcher;
import app.cache.ChainFunction;
import app.cache.ClassCastGuard;
import kotlin.jvm.functions.Function0;
import pin.PinData;
import pin.PinValidationResult;
import api.interceptor.ApiErrorCallAdapter;
import api.interceptor.ConnectionRecoveryHandler;
import app.purchase2.BillingManager;
import app.network.errors.ErrorCodeException;
import app.network.errors.RetryableException;
import billing.BillingResult;
import app.pin.PinManager;
import app.regex.StringsKt;
import ads.AdRequestMapper;
import app.util4.ArgumentsExtractor;
import app.util4.Optional;
import mediaitem.MediaItemDetails;
import epg.details.ElementAtLambda;
import app.mapping.FunctionDispatcher;
import kotlin.Pair;
import kotlin.Triple;
import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    /**
     * Set only by the choice of constructor overload. Values 0 to 19 are assigned, and 19 plus any
     * other value reach the default branch.
     */
    public final int caseId;
    /**
     * Both fields are typed Object so one class can hold any pair. The overload that set caseId
     * fixes their real types.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Case 0: the captured uid is deleted once a PIN validation result arrives.
     */
    public ResultMapper(EditDevicesPresenter editDevicesPresenter, String deviceUid) {
        this.caseId = 0;
        this.receiver = editDevicesPresenter;
        this.argument = deviceUid;
    }

    /**
     * Case 3: the arguments map supplies the is_confirmed flag that decides how a successful
     * purchase is passed on.
     */
    public ResultMapper(BillingPresenter billingPresenter, Map arguments) {
        this.caseId = 3;
        this.receiver = billingPresenter;
        this.argument = arguments;
    }

    /**
     * Case 4: the captured programme is looked up again from its channel's schedule when the
     * stream emits.
     */
    public ResultMapper(TvChannelPresenter tvChannelPresenter, Epg epg) {
        this.caseId = 4;
        this.receiver = tvChannelPresenter;
        this.argument = epg;
    }

    /**
     * Case 15: the request is kept for the success callback, not for the position lookup itself.
     */
    public ResultMapper(MediaPositionRepository mediaPositionRepository, MediaPositionRequest request) {
        this.caseId = 15;
        this.receiver = mediaPositionRepository;
        this.argument = request;
    }

    /**
     * The two payment overloads differ only by argument type: CreatePaymentRequest selects 17 and
     * InputCardData selects 16.
     */
    public ResultMapper(BankCardPaymentService bankCardPaymentService, CreatePaymentRequest request) {
        this.caseId = 17;
        this.receiver = bankCardPaymentService;
        this.argument = request;
    }

    public ResultMapper(BankCardPaymentService bankCardPaymentService, InputCardData cardData) {
        this.caseId = 16;
        this.receiver = bankCardPaymentService;
        this.argument = cardData;
    }

    /**
     * Stored as RetryableException but read back in case 12 as ErrorCodeException, so the object
     * passed must be an ErrorCodeException.
     */
    public ResultMapper(ConnectionRecoveryHandler connectionRecoveryHandler, RetryableException exception) {
        this.caseId = 12;
        this.receiver = connectionRecoveryHandler;
        this.argument = exception;
    }

    public ResultMapper(ApiErrorCallAdapter apiErrorCallAdapter, Throwable convertedThrowable) {
        this.caseId = 13;
        this.receiver = apiErrorCallAdapter;
        this.argument = convertedThrowable;
    }

    /**
     * Case 14: the sku is matched against the purchases in the emitted BillingResult.
     */
    public ResultMapper(BillingManager billingManager, String skuId) {
        this.caseId = 14;
        this.receiver = billingManager;
        this.argument = skuId;
    }

    /**
     * Case 18: the callback is invoked only on the branch that requires PIN entry.
     */
    public ResultMapper(PinManager pinManager, Function0 showPinCodeFragment) {
        this.caseId = 18;
        this.receiver = pinManager;
        this.argument = showPinCodeFragment;
    }

    /**
     * Case 11 captures no argument and keeps argument null.
     */
    public ResultMapper(AnalyticEventHelper analyticEventHelper) {
        this.caseId = 11;
        this.receiver = analyticEventHelper;
        this.argument = null;
    }

    public ResultMapper(AnalyticEventHelper analyticEventHelper, ItemClickData itemClickData) {
        this.caseId = 9;
        this.receiver = analyticEventHelper;
        this.argument = itemClickData;
    }

    public ResultMapper(AnalyticEventHelper analyticEventHelper, SearchAnalyticData searchAnalyticData) {
        this.caseId = 7;
        this.receiver = analyticEventHelper;
        this.argument = searchAnalyticData;
    }

    public ResultMapper(AnalyticEventHelper analyticEventHelper, HlsStopAnalyticData hlsStopAnalyticData) {
        this.caseId = 8;
        this.receiver = analyticEventHelper;
        this.argument = hlsStopAnalyticData;
    }

    public ResultMapper(AnalyticEventHelper analyticEventHelper, SystemBootAnalyticData systemBootAnalyticData) {
        this.caseId = 10;
        this.receiver = analyticEventHelper;
        this.argument = systemBootAnalyticData;
    }

    public ResultMapper(AnalyticEventHelper analyticEventHelper, AnalyticExitTypes exitType) {
        this.caseId = 6;
        this.receiver = analyticEventHelper;
        this.argument = exitType;
    }

    public ResultMapper(AnalyticEventHelper analyticEventHelper, PurchaseServiceComponents components) {
        this.caseId = 5;
        this.receiver = analyticEventHelper;
        this.argument = components;
    }

    public ResultMapper(MediaItemFullInfo mediaItem, String xml) {
        this.caseId = 2;
        this.receiver = mediaItem;
        this.argument = xml;
    }

    /**
     * Unlike most overloads, the receiver here is the link and the presenter is the argument. Case
     * 1 reads them in that order.
     */
    public ResultMapper(TargetLink targetLink, EpgDetailsPresenter epgDetailsPresenter) {
        this.caseId = 1;
        this.receiver = targetLink;
        this.argument = epgDetailsPresenter;
    }

    /**
     * Case 19: the captured state is returned paired with the PIN outcome.
     */
    public ResultMapper(MediaItemDetailsPresenter mediaItemDetailsPresenter, MediaItemDetailsPresenter.PresenterState mediaDataHolder) {
        this.caseId = 19;
        this.receiver = mediaItemDetailsPresenter;
        this.argument = mediaDataHolder;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object result) {
        // Each branch casts receiver, argument and result as its constructor implies, then returns
        // either a value or an Rx source, depending on the branch.
        switch (this.caseId) {
            case 0:
                EditDevicesPresenter this$0 = (EditDevicesPresenter) this.receiver;
                String deviceUid = (String) this.argument;
                PinValidationResult it = (PinValidationResult) result;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(deviceUid, "$deviceUid");
                Intrinsics.checkNotNullParameter(it, "it");
                // The validation result's content is ignored: any emitted PinValidationResult
                // leads to deleting the captured uid.
                return this$0.deviceInteractor.deleteDevice(new DeviceBody(deviceUid));
            case 1:
                TargetLink targetLink = (TargetLink) this.receiver;
                EpgDetailsPresenter this$02 = (EpgDetailsPresenter) this.argument;
                TargetLink it2 = (TargetLink) result;
                Intrinsics.checkNotNullParameter(targetLink, "$targetLink");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(it2, "it");
                // Built up front but used only for MediaContent and TvPlayerItem links.
                ElementAtLambda elementAtLambda = new ElementAtLambda(this$02);
                // Program links go to the repository by original id and start time. The other link
                // kinds pass an integer id to the lambda.
                if (targetLink instanceof TargetLink.Program) {
                    ChannelEpgRepository channelEpgRepository = this$02.channelEpgRepository;
                    TargetLink.Program program = (TargetLink.Program) targetLink;
                    return channelEpgRepository.getEpgByOriginalId(program.getOriginalId(), program.getStartTime());
                }
                if (targetLink instanceof TargetLink.MediaContent) {
                    return elementAtLambda.invoke(Integer.valueOf(((TargetLink.MediaContent) targetLink).getProgramId()));
                }
                // Any link that is neither Program nor MediaContent is cast to TvPlayerItem, so
                // another TargetLink subtype would throw here.
                return elementAtLambda.invoke(Integer.valueOf(((TargetLink.TvPlayerItem) targetLink).getEpgId()));
            case 2:
                MediaItemFullInfo mediaItem = (MediaItemFullInfo) this.receiver;
                String xml = (String) this.argument;
                MediaItemDetails it3 = (MediaItemDetails) result;
                Intrinsics.checkNotNullParameter(mediaItem, "$mediaItem");
                Intrinsics.checkNotNullParameter(xml, "$xml");
                Intrinsics.checkNotNullParameter(it3, "it");
                // The emitted details are only null-checked. The triple comes from the captured
                // item, its order number and the captured xml.
                return new Triple(mediaItem, mediaItem.getOrderNumber(), xml);
            case 3:
                BillingPresenter this$03 = (BillingPresenter) this.receiver;
                Map arguments = (Map) this.argument;
                BuyContentResponse response = (BuyContentResponse) result;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(arguments, "$arguments");
                Intrinsics.checkNotNullParameter(response, "response");
                // Read before the success check but consulted only when the purchase succeeded.
                boolean isConfirmed = ArgumentsExtractor.getBoolean(arguments, "is_confirmed");
                // There are three outcomes. A failure becomes an ApiErrorException with a message
                // built from the notification. Success with is_confirmed passes the response
                // through. Success without it ends as NotificationException carrying the
                // notification.
                if (!response.getSuccess()) {
                    String errorMessage = this$03.getErrorMessage(response.getNotification());
                    return io.reactivex.Single.error(new ApiErrorException(-4, errorMessage, null, 4));
                }
                if (isConfirmed) {
                    return new io.reactivex.internal.operators.single.SingleJust<>(response);
                }
                return io.reactivex.Single.error(new BillingPresenter.NotificationException(response.getNotification()));
            case 4:
                TvChannelPresenter tvChannelPresenter = (TvChannelPresenter) this.receiver;
                Epg epg = (Epg) this.argument;
                // The emitted Epg is only null-checked. The lookup uses the captured epg's channel
                // id and start time.
                Epg it4 = (Epg) result;
                Intrinsics.checkNotNullParameter(tvChannelPresenter, "this$0");
                Intrinsics.checkNotNullParameter(epg, "$epg");
                Intrinsics.checkNotNullParameter(it4, "it");
                return tvChannelPresenter.channelInteractor.getEpgByTime(epg.getChannelId(), epg.getStartTime().getTime()); // the programme again, from its channel's schedule
            case 5:
                // Cases 5 to 10 pass the helper, the captured event data and the emitted Optional
                // to the matching static builder on AnalyticEventHelper.
                return AnalyticEventHelper.buildPurchaseServiceEvent((AnalyticEventHelper) this.receiver, (PurchaseServiceComponents) this.argument, (Optional) result);
            case 6:
                return AnalyticEventHelper.buildExitEvent((AnalyticEventHelper) this.receiver, (AnalyticExitTypes) this.argument, (Optional) result);
            case 7:
                return AnalyticEventHelper.buildSearchEvent((AnalyticEventHelper) this.receiver, (SearchAnalyticData) this.argument, (Optional) result);
            case 8:
                return AnalyticEventHelper.buildHlsStopEvent((AnalyticEventHelper) this.receiver, (HlsStopAnalyticData) this.argument, (Optional) result);
            case 9:
                return AnalyticEventHelper.buildItemClickEvent((AnalyticEventHelper) this.receiver, (ItemClickData) this.argument, (Optional) result);
            case 10:
                return AnalyticEventHelper.buildSystemBootEvent((AnalyticEventHelper) this.receiver, (SystemBootAnalyticData) this.argument, (Optional) result);
            case 11:
                AnalyticEventHelper analyticEventHelper = (AnalyticEventHelper) this.receiver;
                // The argument is captured as null for this case and goes through ClassCastGuard
                // before the generic event is built.
                ClassCastGuard.failIfNonNull(this.argument);
                return AnalyticEventHelper.buildEvent(analyticEventHelper, (Optional) result);
            case 12:
                ConnectionRecoveryHandler this$04 = (ConnectionRecoveryHandler) this.receiver;
                ErrorCodeException exception = (ErrorCodeException) this.argument;
                Throwable it5 = (Throwable) result;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(exception, "$exception");
                Intrinsics.checkNotNullParameter(it5, "it");
                // The emitted throwable is ignored. The state change is reported with the captured
                // exception's error code, and this branch returns false whatever arrives.
                this$04.accountInfoRouter.notifyStateChanged(exception.getErrorCode());
                return Boolean.FALSE;
            case 13:
                ApiErrorCallAdapter this$05 = (ApiErrorCallAdapter) this.receiver;
                Throwable convertedThrowable = (Throwable) this.argument;
                Boolean rebalanceResult = (Boolean) result;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(convertedThrowable, "$convertedThrowable");
                Intrinsics.checkNotNullParameter(rebalanceResult, "rebalanceResult");
                // Wraps the converted error with the rebalance outcome and returns an Observable
                // that emits that error, so downstream receives an error rather than a value.
                return new io.reactivex.internal.operators.observable.ObservableError<>(io.reactivex.internal.functions.Functions.justCallable(this$05.wrapInRebalancedException(convertedThrowable, rebalanceResult)));
            case 14:
                BillingManager this$06 = (BillingManager) this.receiver;
                String skuId = (String) this.argument;
                BillingResult result2 = (BillingResult) result;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(skuId, "$skuId");
                Intrinsics.checkNotNullParameter(result2, "$dstr$isSuccess$purchases");
                // The emitted BillingResult supplies both the purchase list, held in value, and
                // the response code. findPurchase receives them together with the captured sku.
                return this$06.findPurchase((List) result2.value, skuId, result2.billingResponse);
            case 15:
                MediaPositionRepository this$07 = (MediaPositionRepository) this.receiver;
                MediaPositionRequest request = (MediaPositionRequest) this.argument;
                CreateMediaPositionResponse mediaPositionRequest = (CreateMediaPositionResponse) result;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(mediaPositionRequest, "mediaPositionRequest");
                // Position data is fetched by the response's content type and id, not by the
                // captured request.
                io.reactivex.Single mediaPositionData = this$07.api.getMediaPositionData(mediaPositionRequest.getContentType(), mediaPositionRequest.getContentId());
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this$07, request);
                // Makes a null source fail here rather than inside the operator chain.
                Objects.requireNonNull(mediaPositionData);
                // The order matters: CallbackDispatcher, holding the captured request, runs on
                // success first, and FunctionDispatcher then maps the value using the response.
                io.reactivex.internal.operators.single.SingleDoOnSuccess source = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(mediaPositionData, callbackDispatcher);
                return new io.reactivex.internal.operators.single.SingleMap<>(source, new FunctionDispatcher(mediaPositionRequest));
            case 16:
                BankCardPaymentService this$08 = (BankCardPaymentService) this.receiver;
                InputCardData cardData = (InputCardData) this.argument;
                AddBankCardResponse addBankCardResponse = (AddBankCardResponse) result;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(cardData, "$cardData");
                Intrinsics.checkNotNullParameter(addBankCardResponse, "addBankCardResponse");
                String orderId = addBankCardResponse.getOrderId();
                int payAmount = addBankCardResponse.getPayAmount();
                // Only the order id and amount from the add-card response go into the
                // authorization data, and the other two fields are passed as null.
                AuthPayData authPayData = new AuthPayData(orderId, payAmount, null, null, 12, null);
                String reqId = addBankCardResponse.getReqId();
                Calendar cardCalendar = Calendar.getInstance();
                cardCalendar.setTime(cardData.getCardDate());
                String cvc = cardData.getCardCvv();
                // Calendar months are zero-based, so one is added. A card date in March gives 2 +
                // 1 = 3. The year field is used as is.
                int month = cardCalendar.get(2) + 1;
                int year = cardCalendar.get(1);
                String cardNumber = cardData.getCardNumber();
                BankCardValidationRequest validationRequest = new BankCardValidationRequest(authPayData, cvc, month, year, "IVAN IVANOV", cardNumber, reqId, null, 128, null);
                VerifyBankCardData verifyBankCardData = new VerifyBankCardData(addBankCardResponse.getTicketId(), validationRequest, cardData);
                // The values are packed into VerifyBankCardData and read straight back, so
                // ticketId, verifyRequest and inputCardData are the same values just built.
                String ticketId = verifyBankCardData.component1();
                BankCardValidationRequest verifyRequest = verifyBankCardData.component2();
                InputCardData inputCardData = verifyBankCardData.component3();
                String lastDigits = StringsKt.s0(inputCardData.getCardNumber(), 4);
                // Payment methods are fetched with a null type and flat-mapped through
                // ChainFunction, built with verifyRequest. That result is flat-mapped again
                // through AdRequestMapper with the card-number suffix, the card data and the
                // ticket id.
                io.reactivex.Single paymentMethods = this$08.paymentsApi.getPaymentMethodsByType(null);
                ChainFunction chainFunction = new ChainFunction(this$08, verifyRequest);
                Objects.requireNonNull(paymentMethods);
                io.reactivex.internal.operators.single.SingleFlatMap validation = new io.reactivex.internal.operators.single.SingleFlatMap<>(paymentMethods, chainFunction);
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(validation, new AdRequestMapper(this$08, lastDigits, inputCardData, ticketId));
            case 17:
                BankCardPaymentService this$09 = (BankCardPaymentService) this.receiver;
                CreatePaymentRequest request2 = (CreatePaymentRequest) this.argument;
                PaymentMethod it6 = (PaymentMethod) result;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter(request2, "$request");
                Intrinsics.checkNotNullParameter(it6, "it");
                PaymentUrls paymentUrls = it6.getPaymentUrls();
                // A method with no payment URLs, or none for card payment, falls back to
                // remoteBankApi.createPayment. Otherwise eventTracker makes the call against that
                // URL as its base.
                String it7 = paymentUrls != null ? paymentUrls.getCardPayment() : null;
                if (it7 == null) {
                    return this$09.remoteBankApi.createPayment(request2);
                }
                return this$09.eventTracker.callWithBaseUrl(it7, IRemoteBankApi.class, new CreatePaymentCall(request2));
            case 18:
                PinManager this$010 = (PinManager) this.receiver;
                Function0 function0 = (Function0) this.argument;
                Optional it8 = (Optional) result;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullParameter(function0, "$showPinCodeFragment");
                Intrinsics.checkNotNullParameter(it8, "it");
                // An empty Optional gives a null profile, which is treated as not a child.
                Profile profile = (Profile) it8.get();
                // Either a child profile or an enabled PIN shows the PIN screen through the
                // captured callback and continues with the current profile stream.
                if ((profile != null ? profile.getType() : null) == ProfileType.CHILD || this$010.pinTimeoutStorage.getPinEnabled()) {
                    function0.invoke();
                    return this$010.profileStorage.getCurrentProfile();
                }
                // Otherwise the check counts as passed: the result is marked validated and carries
                // the stored pin, or an empty pin when none is set.
                PinData pinData = this$010.remoteSettings.getHandler();
                String pin;
                if (pinData == null || (pin = pinData.getPin()) == null) {
                    pin = "";
                }
                return new io.reactivex.internal.operators.observable.ObservableJust<>(new PinValidationResult(true, pin));
            default:
                MediaItemDetailsPresenter this$011 = (MediaItemDetailsPresenter) this.receiver;
                MediaItemDetailsPresenter.PresenterState mediaDataHolder = (MediaItemDetailsPresenter.PresenterState) this.argument;
                PinValidationResult it9 = (PinValidationResult) result;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                Intrinsics.checkNotNullParameter(mediaDataHolder, "$mediaDataHolder");
                Intrinsics.checkNotNullParameter(it9, "it");
                // Stores the validation flag on the presenter as isFavoriteChecked and returns
                // that same value paired with the captured state.
                Boolean bool = this$011.isFavoriteChecked = it9.wasPinValidated;
                return new Pair(mediaDataHolder, bool);
        }
    }
}
