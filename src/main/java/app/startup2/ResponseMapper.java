/*
 * Packs several small RxJava mapping functions into one Function class. Each constructor overload
 * stores a captured object and fixes kind by the argument's type, and apply switches on kind to
 * cast the incoming value and the captured object and build the result. Results are error
 * fallbacks that return a new Single, pairs that join two responses, or pass-throughs that ignore
 * the incoming value. The caller must hand apply the value type its kind expects, since each
 * branch casts without checking.
 */
package app.startup2;

import androidx.work.ListenableWorker;

import app.util4.Optional;
import app.util4.ResourceResolver;

import app.epg2.EpgDataMapper;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import mediaitem.MediaItemDetails;

import app.network.errors.ServerErrorException;

import pin.PinValidationResult;

import app.pin.PinManager;

import push.PushHandler;

import io.reactivex.Single;

import app.ui.support.ErrorMessageResolver;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.EventType;
import ru.rt.video.app.networkdata.data.push.PopupNotification;
import ru.rt.video.app.networkdata.data.push.PushDisplayType;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.networkdata.data.push.SoundType;
import ru.rt.video.app.payment.api.data.AccountRefillResponse;
import ru.rt.video.app.payment.api.data.CreatePaymentResponse;
import ru.rt.video.app.payment.api.utils.BindBankCardService;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import io.reactivex.internal.operators.single.SingleNever;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.Pair;

public final class ResponseMapper implements Function {
    /**
     * Branch selector, 0 to 8, set once by the constructor; 8 is served by the default branch.
     */
    public final int kind;
    /**
     * Captured object whose type matches kind; it is cast back in apply.
     */
    public final Object source;

    /**
     * Kind 0: error fallback for the startup request, used through onErrorResumeNext.
     */
    public ResponseMapper(StartupRepository sourcer) {
        this.kind = 0;
        this.source = sourcer;
    }

    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        // Both defaults matter: the error-code flag starts false, and the default branch returns
        // null unless the pin was validated.
        boolean matchesErrorCode = false;
        MediaItemDetails result = null;
        switch (kind) {
            case 0:
                StartupRepository this$0 = (StartupRepository) this.source;
                Throwable throwable = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                if (throwable instanceof ServerErrorException) {
                    // Example: a ServerErrorException carrying code 1000052 sets the flag; the
                    // same code in any other exception type, or any other code, falls through to
                    // the rethrow.
                    if (((ServerErrorException) throwable).getErrorResponse().getErrorCode() == 1000052) {
                        matchesErrorCode = true;
                    }
                    if (matchesErrorCode) {
                        // SingleNever never emits nor terminates, so for this code the downstream
                        // simply waits instead of seeing an error.
                        return SingleNever.INSTANCE;
                    }
                }
                // Every other throwable is re-emitted as an error Single, leaving the failure
                // visible downstream.
                return Single.error(throwable);
            case 1:
                BuyContentResponse buyContentResponse = (BuyContentResponse) this.source;
                CreatePaymentResponse buyPaymentResponse = (CreatePaymentResponse) value;
                Intrinsics.checkNotNullParameter(buyContentResponse, "$buyContentResponse");
                Intrinsics.checkNotNullParameter(buyPaymentResponse, "paymentResponse");
                // The payment response comes first in the pair and the captured purchase response
                // second; case 2 keeps the same order.
                return new Pair(buyPaymentResponse, buyContentResponse);
            case 2:
                AccountRefillResponse accountRefillResponse = (AccountRefillResponse) this.source;
                CreatePaymentResponse refillPaymentResponse = (CreatePaymentResponse) value;
                Intrinsics.checkNotNullParameter(accountRefillResponse, "$accountRefillResponse");
                Intrinsics.checkNotNullParameter(refillPaymentResponse, "paymentResponse");
                return new Pair(refillPaymentResponse, accountRefillResponse);
            case 3:
                BindBankCardService bindCardService = (BindBankCardService) this.source;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(bindCardService, "this$0");
                Intrinsics.checkNotNullParameter(error, "it");
                // The three service fields are checked before use; if any is still unset when a
                // failure arrives, apply throws an uninitialized-property exception instead of
                // showing a message.
                PushHandler pushHandler = bindCardService.pushNotificationManager;
                if (pushHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushNotificationManager");
                    throw null;
                }
                EventType eventType = EventType.DISPLAY;
                PushDisplayType pushDisplayType = PushDisplayType.PANEL;
                ErrorMessageResolver errorMessageResolver = bindCardService.errorMessageResolver;
                if (errorMessageResolver == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorMessageResolver");
                    throw null;
                }
                // The message for the panel; the trailing arguments let the resolver use its
                // default for the second parameter.
                String errorMessage = ErrorMessageResolver.getErrorMessage$default(errorMessageResolver, error, 0, 2);
                DisplayData displayData = new DisplayData(pushDisplayType, errorMessage, "", null, null, false, 5, true, null, null, null);
                ErrorMessageResolver errorMessageResolver2 = bindCardService.errorMessageResolver;
                if (errorMessageResolver2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorMessageResolver");
                    throw null;
                }
                // The same error message is resolved again, this time as the popup text.
                String errorMessage2 = ErrorMessageResolver.getErrorMessage$default(errorMessageResolver2, error, 0, 2);
                SoundType soundType = SoundType.DEFAULT;
                ResourceResolver resourceResolver = bindCardService.resourceResolver;
                if (resourceResolver == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
                    throw null;
                }
                String bindingTitle = resourceResolver.getString(ru.rt.video.app.tw.R.string.bank_card_binding);
                // One push message carries both displays: the panel built above and a popup with
                // the error text, default sound and the card-binding title.
                pushHandler.handlePush(new PushMessage("bank_card_not_added", eventType, displayData, null, null, null, new PopupNotification(errorMessage2, soundType, bindingTitle), null, null, null, null));
                // The failure is turned into a successful worker result, so the error is reported
                // to the user here and does not travel further down the chain.
                return new SingleJust(new ListenableWorker.Result.Success());
            // Reads the stored pin data and maps it with the current profile Optional; profile
            // must not be null before SingleMap is built.
            case 4:
                PinManager pinManager = (PinManager) this.source;
                Optional curProfileOptional = (Optional) value;
                Intrinsics.checkNotNullParameter(pinManager, "this$0");
                Intrinsics.checkNotNullParameter(curProfileOptional, "curProfileOptional");
                Single profile = pinManager.pinStorage.getAgeLevels();
                EpgDataMapper mapper = new EpgDataMapper(curProfileOptional, 1);
                Objects.requireNonNull(profile);
                return new SingleMap(profile, mapper).toObservable();
            case 5:
                ServerResponse response = (ServerResponse) this.source;
                DiscoverServicesResponse it = (DiscoverServicesResponse) value;
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(it, "it");
                // The discovery response is only checked for null; the captured server response is
                // what passes on.
                return response;
            case 6:
                SessionResponse sessionResponse = (SessionResponse) this.source;
                AccountSettings accountSettings = (AccountSettings) value;
                Intrinsics.checkNotNullParameter(sessionResponse, "$sessionResponse");
                Intrinsics.checkNotNullParameter(accountSettings, "accountSettings");
                // Joins the captured session response with the account settings that arrived,
                // session first.
                return new Pair(sessionResponse, accountSettings);
            case 7:
                MediaItemDetailsPresenter.PresenterState mediaDataHolder = (MediaItemDetailsPresenter.PresenterState) this.source;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(mediaDataHolder, "$mediaDataHolder");
                Intrinsics.checkNotNullParameter(list, "it");
                // The list is ignored beyond its null check; the captured presenter state is
                // re-emitted as a Single.
                return new SingleJust(mediaDataHolder);
            default:
                MediaItemDetails mediaItemData = (MediaItemDetails) this.source;
                PinValidationResult pinResult = (PinValidationResult) value;
                Intrinsics.checkNotNullParameter(mediaItemData, "$mediaItemData");
                Intrinsics.checkNotNullParameter(pinResult, "it");
                // Gate on the pin check: a validated result yields the captured item, anything
                // else yields null.
                if (pinResult.wasPinValidated) {
                    result = mediaItemData;
                }
                return result;
        }
    }

    /**
     * Overload types map to kinds as follows: PinManager 4, BuyContentResponse 1, ServerResponse
     * 5, SessionResponse 6, AccountRefillResponse 2, BindBankCardService 3, PresenterState 7 and
     * MediaItemDetails 8.
     */
    public ResponseMapper(PinManager pinManager) {
        this.kind = 4;
        this.source = pinManager;
    }

    public ResponseMapper(BuyContentResponse buyContentResponse) {
        this.kind = 1;
        this.source = buyContentResponse;
    }

    public ResponseMapper(ServerResponse serverResponse) {
        this.kind = 5;
        this.source = serverResponse;
    }

    public ResponseMapper(SessionResponse sessionResponse) {
        this.kind = 6;
        this.source = sessionResponse;
    }

    public ResponseMapper(AccountRefillResponse accountRefillResponse) {
        this.kind = 2;
        this.source = accountRefillResponse;
    }

    public ResponseMapper(BindBankCardService bindCardService) {
        this.kind = 3;
        this.source = bindCardService;
    }

    public ResponseMapper(MediaItemDetailsPresenter.PresenterState mediaDataHolder) {
        this.kind = 7;
        this.source = mediaDataHolder;
    }

    public ResponseMapper(MediaItemDetails mediaItemData) {
        this.kind = 8;
        this.source = mediaItemData;
    }
}
