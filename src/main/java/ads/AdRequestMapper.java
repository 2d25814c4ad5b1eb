/*
 * Builds one of several RxJava results from four stored values and an int type, choosing the work
 * in apply by that type. Type 0 turns a SystemInfo into a VMAP XML string of pre-roll, mid-roll
 * and post-roll ad breaks for on-demand content. Types 1–4 build analytics events from an incoming
 * Optional. Type 5 continues an account refill, type 6 continues a bank card validation, and type
 * 7 buys with the current bank card. Each constructor fixes the type and fills the slots, and
 * apply casts the slots back by that same type, so what a slot holds depends on which constructor
 * ran.
 */
package ads;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.analytic.data.BlockFocusRequestData;

import bankcard.TicketConfirmationHandler;

import app.purchase2.PurchaseResultMapper;
import billing.TicketConfirmationErrorHandler;

import kotlin.collections.CollectionsKt;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import app.util4.Empty;
import app.util4.Optional;

import app.contenttype.StringConstants;

import errors.AccountRefillException;
import errors.BankCardValidationException;

import extensions.CommonExtensions;

import io.reactivex.functions.Function;

import logging.Logger2;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleResumeNext;

import app.payment2.PaymentsInteractor;

import refill.RefillResultMapper;

import io.reactivex.Single;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.analytic.events.PurchaseRequestEvent;
import ru.rt.video.app.analytic.events.PurchaseResultEvent;
import ru.rt.video.app.networkdata.data.ConfirmTicketEmptyBody;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SystemInfo;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.payment.api.data.AccountRefillBody;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.BankCardValidationResponse;
import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;
import ru.rt.video.app.payment.api.data.InputCardData;

import subjects.BehaviorValue;

public final class AdRequestMapper implements Function {
    /**
     * Selects the branch in apply. The constructors set values 0 to 7, and any value not matched
     * by cases 0–6 falls to the purchase branch.
     */
    public final int type;
    /**
     * The four slots are untyped. Each constructor decides their contents and apply casts them
     * back per type, so a new or changed type must keep both sides in step.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Type 6 continues a bank card validation with the ticket to confirm. Card data goes in second
     * and the digits in third, the reverse of the parameter order, and apply reads them the same
     * way.
     */
    public AdRequestMapper(PaymentsInteractor interactor, String lastFourCardDigits, InputCardData cardData, String ticketId) {
        this.type = 6;
        this.first = interactor;
        this.third = lastFourCardDigits;
        this.second = cardData;
        this.fourth = ticketId;
    }

    /**
     * Type 7 buys purchaseOption with the current card and passes arguments through unchanged to
     * buyWithBankCard.
     */
    public AdRequestMapper(PaymentsInteractor interactor, PurchaseOption purchaseOption, PaymentMethod paymentMethod, Map arguments) {
        this.type = 7;
        this.first = interactor;
        this.second = purchaseOption;
        this.third = paymentMethod;
        this.fourth = arguments;
    }

    /**
     * Type 5 continues an account refill; accountRefillBody supplies the amount to charge.
     */
    public AdRequestMapper(PaymentsInteractor interactor, AccountRefillBody accountRefillBody, InputCardData inputCardData, PaymentMethod paymentMethod) {
        this.type = 5;
        this.first = interactor;
        this.second = accountRefillBody;
        this.third = inputCardData;
        this.fourth = paymentMethod;
    }

    /**
     * Type 4. Types 1–4 all keep the analytics helper in first and the event or label data in the
     * other slots.
     */
    public AdRequestMapper(AnalyticEventHelper helper, AnalyticActions action, String screenName, PurchaseRequestEvent purchaseRequestEvent) {
        this.type = 4;
        this.first = helper;
        this.second = action;
        this.third = screenName;
        this.fourth = purchaseRequestEvent;
    }

    public AdRequestMapper(AnalyticEventHelper helper, AnalyticActions action, String screenName, PurchaseResultEvent purchaseResultEvent) {
        this.type = 3;
        this.first = helper;
        this.second = action;
        this.third = screenName;
        this.fourth = purchaseResultEvent;
    }

    public AdRequestMapper(AnalyticEventHelper helper, AnalyticScreenLabelTypes screenLabelType, String screenName, BlockFocusRequestData blockFocusRequestData) {
        this.type = 1;
        this.first = helper;
        this.second = screenLabelType;
        this.third = screenName;
        this.fourth = blockFocusRequestData;
    }

    public AdRequestMapper(AnalyticEventHelper helper, AnalyticScreenLabelTypes screenLabelType, String screenName, String title) {
        this.type = 2;
        this.first = helper;
        this.second = screenLabelType;
        this.third = screenName;
        this.fourth = title;
    }

    /**
     * Type 0. url is the ad API base for every ad tag URI, and currentProfile supplies the age
     * limit sent with each request.
     */
    public AdRequestMapper(MediaItemFullInfo mediaItem, AdvertisingRepository advertisingRepository, String url, Optional currentProfile) {
        this.type = 0;
        this.first = mediaItem;
        this.second = advertisingRepository;
        this.third = url;
        this.fourth = currentProfile;
    }

    @Override
    public final Object apply(Object obj) {
        // Types 0–4 return plain values, while types 5–7 return a Single.
        switch (this.type) {
            case 0: {
                MediaItemFullInfo mediaItem = (MediaItemFullInfo) this.first;
                AdvertisingRepository repository = (AdvertisingRepository) this.second;
                String url = (String) this.third;
                Optional currentProfile = (Optional) this.fourth;
                SystemInfo systemInfo = (SystemInfo) obj;
                int curSubLocation;
                // A non-zero sub-location takes precedence and zero counts as unset. For example,
                // curSubLocation 0 with curLocation 77 sends location=77 on every break.
                if (systemInfo.getCurSubLocation() != 0) {
                    curSubLocation = systemInfo.getCurSubLocation();
                } else {
                    curSubLocation = systemInfo.getCurLocation();
                }
                Collection advertisingMidRolls = mediaItem.getAdvertisingMidRolls();
                String vmap;
                // Content with no mid-roll data gets an empty string rather than a document
                // holding only a pre-roll and a post-roll.
                if (advertisingMidRolls == null || advertisingMidRolls.isEmpty()) {
                    Logger2.INSTANCE.i("advertisingMidRolls is null, but content is AVOD where id is " + mediaItem.getId() + " ");
                    vmap = "";
                } else {
                    // The leading and trailing -1 entries only reserve the pre-roll and post-roll
                    // positions in the offset list.
                    List preroll = CollectionsKt.listOf(-1L);
                    Iterable midRolls = mediaItem.getAdvertisingMidRolls();
                    Iterable upcomingMidRolls;
                    if (midRolls == null) {
                        upcomingMidRolls = null;
                    } else {
                        ArrayList filtered = new ArrayList<>();
                        upcomingMidRolls = filtered;
                        for (Object midRoll : midRolls) {
                            long offset = ((Number) midRoll).longValue();
                            MediaPositionData mediaPosition = mediaItem.getMediaPosition();
                            int timepoint;
                            // With no media position every mid-roll offset above 0 is kept.
                            // Otherwise breaks at or before the current timepoint are dropped.
                            if (mediaPosition == null) {
                                timepoint = 0;
                            } else {
                                timepoint = mediaPosition.getTimepoint();
                            }
                            // only mid-rolls after the current playback position
                            if (offset > timepoint) {
                                filtered.add(midRoll);
                            }
                        }
                    }
                    // Example: mid-rolls [300, 900] with timepoint 400 give [-1, 900, -1]. With
                    // timepoint 1000 the result is [-1, -1], so only the pre-roll and post-roll
                    // remain.
                    List offsets = CollectionUtils.plus(
                            CollectionUtils.plus(preroll, upcomingMidRolls == null ? EmptyList.INSTANCE : upcomingMidRolls),
                            CollectionsKt.listOf(-1L));
                    StringBuilder builder = new StringBuilder();
                    builder.append("<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">");
                    builder.append("\n");
                    int index = 0;
                    for (Object offsetValue : offsets) {
                        int nextIndex = index + 1;
                        long offset = ((Number) offsetValue).longValue();
                        int size = offsets.size();
                        // Only mid-rolls use this value. The -1 placeholders never reach the
                        // output, because pre-roll and post-roll use the fixed offsets start and
                        // end.
                        long offsetMillis = offset * 1000;
                        AdvertisingRepository.AdTypePart adTypePart;
                        // The position in the list, not the offset value, picks the break kind.
                        // The list always has at least two entries, so index 0 and the last index
                        // never coincide.
                        if (index == 0) {
                            String adSourceId = String.format("%s-ad-1", "preroll");
                            adTypePart = new AdvertisingRepository.AdTypePart("preroll", "start", "preroll", adSourceId);
                        } else if (index == size - 1) {
                            String adSourceId = String.format("%s-ad-1", "postroll");
                            adTypePart = new AdvertisingRepository.AdTypePart("postroll", "end", "postroll", adSourceId);
                        } else {
                            String timeOffset = CommonExtensions.formatTimeOffset(offsetMillis);
                            // Break ids count by list position, so the first mid-roll is
                            // midroll-1, since index 0 is the pre-roll.
                            String breakId = String.format("%s-%d", "midroll", index);
                            String adSourceId = String.format("midroll-%d-ad-1", index);
                            adTypePart = new AdvertisingRepository.AdTypePart("midroll", timeOffset, breakId, adSourceId);
                        }
                        String adType = adTypePart.adType;
                        String timeOffset = adTypePart.timeOffset;
                        String breakId = adTypePart.breakId;
                        String adSourceId = adTypePart.adSourceId;
                        // Each break gets a fresh URI with the same query parameters, apart from
                        // ad_place_type. appendQueryParameter encodes each value.
                        Uri.Builder requestBuilder = Uri.parse(url + "/avod/vast").buildUpon();
                        Profile profile = (Profile) currentProfile.get();
                        // With no profile this Integer is null, and String.valueOf writes the text
                        // null for age_value. content_category behaves the same way when the item
                        // has no genres.
                        Integer maxAgeLimitId = profile == null ? null : Integer.valueOf(profile.getMaxAgeLimitId());
                        requestBuilder.appendQueryParameter("location", String.valueOf(curSubLocation));
                        requestBuilder.appendQueryParameter("client_id", repository.settingsStore.getUserAgent());
                        requestBuilder.appendQueryParameter("san", repository.settingsStore.getAudioLanguage());
                        requestBuilder.appendQueryParameter("client_version", String.valueOf(repository.deviceInfo.getAppVersion()));
                        requestBuilder.appendQueryParameter("broadcast_type", "ott");
                        requestBuilder.appendQueryParameter("device_type", StringConstants.deviceType);
                        requestBuilder.appendQueryParameter("key", repository.settingsStore.getApiKey());
                        requestBuilder.appendQueryParameter("age_value", String.valueOf(maxAgeLimitId));
                        requestBuilder.appendQueryParameter("ad_place_type", adType);
                        Genre genre = CollectionUtils.firstOrNull(mediaItem.getGenres());
                        requestBuilder.appendQueryParameter("content_category",
                                String.valueOf(genre == null ? null : Integer.valueOf(genre.getId())));
                        requestBuilder.appendQueryParameter("is_child", String.valueOf(mediaItem.isChild()));
                        requestBuilder.appendQueryParameter("title", mediaItem.getName());
                        requestBuilder.appendQueryParameter("contractor_id", String.valueOf(mediaItem.getContractorId()));
                        // The URI sits inside CDATA so the ampersands of its query need no XML
                        // escaping. Each break is linear, allows only one ad and follows
                        // redirects.
                        String adBreak = String.format("<vmap:AdBreak timeOffset=\"%s\" breakType=\"linear\" breakId=\"%s\">\n        <vmap:AdSource id=\"%s\" allowMultipleAds=\"false\" followRedirects=\"true\">\n            <vmap:AdTagURI templateType=\"vast3\">\n                <![CDATA[ %s ]]>\n            </vmap:AdTagURI>\n        </vmap:AdSource>\n</vmap:AdBreak>",
                                timeOffset, breakId, adSourceId, String.valueOf(requestBuilder.build()));
                        builder.append(adBreak);
                        index = nextIndex;
                    }
                    // Closes the root element after the last break. The document holds one AdBreak
                    // per offset, for example three for [-1, 900, -1].
                    vmap = builder.append("\n").append("</vmap:VMAP>").append("\n").toString();
                }
                return vmap;
            }
            // Types 1–4 pass their stored values plus the incoming Optional to an
            // AnalyticEventHelper factory and return the result unchanged.
            case 1:
                return AnalyticEventHelper.createBlockFocusEvent((AnalyticEventHelper) this.first, (AnalyticScreenLabelTypes) this.second,
                        (String) this.third, (BlockFocusRequestData) this.fourth, (Optional) obj);
            case 2:
                return AnalyticEventHelper.createScreenEvent((AnalyticEventHelper) this.first, (AnalyticScreenLabelTypes) this.second,
                        (String) this.third, (String) this.fourth, (Optional) obj);
            case 3:
                return AnalyticEventHelper.createPurchaseResultEvent((AnalyticEventHelper) this.first, (AnalyticActions) this.second,
                        (String) this.third, (PurchaseResultEvent) this.fourth, (Optional) obj);
            case 4:
                return AnalyticEventHelper.createPurchaseRequestEvent((AnalyticEventHelper) this.first, (AnalyticActions) this.second,
                        (String) this.third, (PurchaseRequestEvent) this.fourth, (Optional) obj);
            // The input is the refill order response from the server.
            case 5: {
                app.payment2.BankCardPaymentService interactor = (app.payment2.BankCardPaymentService) this.first;
                AccountRefillBody accountRefillBody = (AccountRefillBody) this.second;
                InputCardData inputCardData = (InputCardData) this.third;
                PaymentMethod paymentMethod = (PaymentMethod) this.fourth;
                AccountRefillResponse response = (AccountRefillResponse) obj;
                Single result;
                // On success the card payment runs against the order id from the response, and
                // RefillResultMapper, which also holds the response, maps the payment result.
                if (response.getSuccess()) {
                    Single payment = interactor.processRefillPayment(accountRefillBody.getAmount(), inputCardData,
                            response.getOrderId(), paymentMethod);
                    RefillResultMapper mapper = new RefillResultMapper(response);
                    result = new SingleMap<>(payment, mapper);
                } else {
                    PushMessage notification = response.getNotification();
                    String message;
                    DisplayData display;
                    // A user message comes from the response's notification display data, if both
                    // the notification and its display are present.
                    if (notification != null && (display = notification.getDisplay()) != null) {
                        message = display.getMessage();
                    } else {
                        message = null;
                    }
                    // When no message comes from the server, the localized generic refill error is
                    // used instead. Either way the Single fails with AccountRefillException.
                    String errorMessage = message == null
                            ? interactor.resourceResolver.getString(ru.rt.video.app.tw.R.string.error_during_account_refilling)
                            : message;
                    result = Single.error(new AccountRefillException(errorMessage));
                }
                return result;
            }
            case 6: {
                app.payment2.BankCardPaymentService interactor = (app.payment2.BankCardPaymentService) this.first;
                String lastFourCardDigits = (String) this.third;
                InputCardData cardData = (InputCardData) this.second;
                String ticketId = (String) this.fourth;
                BankCardValidationResponse response = (BankCardValidationResponse) obj;
                Single result;
                // Both conditions must hold. For example, registerStatus 1 with reqStatus 2 goes
                // to the error branch.
                if (response.getRegisterStatus() == 1 && response.getReqStatus() == 0) {
                    String message = interactor.resourceResolver.formatString(ru.rt.video.app.tw.R.string.bank_card_validated,
                            lastFourCardDigits);
                    BehaviorValue<BindBankCardStatus> statusSubject = interactor.bindBankCardStatusSubject;
                    BindBankCardState state = BindBankCardState.VERIFIED;
                    // VERIFIED is published while apply runs, before confirmTicket is subscribed.
                    // Status observers therefore see VERIFIED even if the ticket confirmation
                    // later fails.
                    statusSubject.onNext(new BindBankCardStatus(cardData, state, message));
                    Single confirmTicket = interactor.paymentsApi.confirmTicket(ticketId, new ConfirmTicketEmptyBody());
                    TicketConfirmationHandler confirmationHandler = new TicketConfirmationHandler(interactor, lastFourCardDigits, cardData);
                    SingleDoOnSuccess confirmed = new SingleDoOnSuccess<>(confirmTicket, confirmationHandler);
                    TicketConfirmationErrorHandler errorHandler = new TicketConfirmationErrorHandler(interactor, lastFourCardDigits);
                    // Errors from the confirmation, including errors thrown by the success
                    // handler, go to TicketConfirmationErrorHandler. The Single that handler
                    // returns replaces the failed one.
                    result = new SingleResumeNext<>(confirmed, errorHandler);
                } else {
                    String reqUserMsg = response.getReqUserMsg();
                    // The server's reqUserMsg is preferred. Otherwise the localized message is
                    // formatted with the card's last four digits.
                    String errorMessage = reqUserMsg == null
                            ? interactor.resourceResolver.formatString(ru.rt.video.app.tw.R.string.bank_card_validation_error,
                                    lastFourCardDigits)
                            : reqUserMsg;
                    result = Single.error(new BankCardValidationException(errorMessage));
                }
                return result;
            }
            // Type 7, the purchase branch. The input Optional holds the current bank card.
            default: {
                app.payment2.BankCardPaymentService interactor = (app.payment2.BankCardPaymentService) this.first;
                PurchaseOption purchaseOption = (PurchaseOption) this.second;
                PaymentMethod paymentMethod = (PaymentMethod) this.third;
                Map arguments = (Map) this.fourth;
                Optional currentCard = (Optional) obj;
                BankCard card = (BankCard) currentCard.get();
                Single result;
                // With no current bank card, no purchase is made and the result is a Single of
                // Empty.
                if (card == null) {
                    result = null;
                } else {
                    Single purchase = interactor.buyWithBankCard(purchaseOption, card, paymentMethod, arguments);
                    // The purchase result passes through the shared PurchaseResultMapper instance.
                    result = new SingleMap<>(purchase, PurchaseResultMapper.INSTANCE);
                }
                if (result == null) {
                    result = new SingleJust<>(Empty.INSTANCE);
                }
                return result;
            }
        }
    }
}
