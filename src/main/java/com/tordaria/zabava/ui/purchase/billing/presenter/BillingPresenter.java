/*
 * Presenter for the billing screen, which sells the one PurchaseOption it is built with. When the
 * view is first attached it runs validatePin(false), and processPaymentMethod then sends a chosen
 * payment method into one of three flows: account or prepaid with a confirmation step, a card
 * flow, or an external purchase flow. Each flow is an RxJava chain whose subscription is kept in
 * disposables. Results meet in a few sinks: completePurchase on success, handleError on failure,
 * and closeFragment, where many branches end and which pops the screen through a navigation lambda
 * passed to the view state. The purchaseCompleted and userCanceled flags decide what onDestroy
 * reports to monitoringInteractor, and purchaseAnalyticData feeds the analytics events that are
 * built when needed.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import app.session3.ActionRunnable;

import app.analytic.data.PurchaseAnalyticData;
import app.analytic.data.ScreenAnalyticData;
import app.analytic.data.VodFormatMapper;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;

import android.os.Bundle;

import app.error.ApiErrorException;

import app.mapper.PaymentResponseMapper;

import billing.callbacks.ConfirmPaymentLambda;
import billing.callbacks.ConfirmationConsumer;
import billing.callbacks.ErrorMapper;
import billing.callbacks.NavigateToBankCard;
import billing.callbacks.NavigateToGuidedStepLambda;
import billing.callbacks.PaymentMethodsConsumer;
import billing.callbacks.PaymentResultConsumer;
import billing.callbacks.BuyContentConsumer;
import billing.callbacks.PresenterErrorConsumer;
import billingactions.PurchaseStatusMapper;

import billing.BillingException;
import billing.BillingResponseCode;

import app.cache.CallbackDispatcher;
import app.cache.ChainFunction;

import ui.screen.PaymentMethodsView;

import com.tordaria.zabava.ui.purchase.billing.view.BillingConfirmGuidedStepFragment;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import ads.ErrorConsumer;

import app.pinview.CoreUtilsKt;

import app.mapping.FunctionDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import epg.details.EpgDetailsErrorLogger;

import app.ui.callbacks.ResultMapper;

import app.util3.SharedUtilsKt;

import moxy.InjectViewState;

import app.payment2.PaymentsInteractor;

import app.api.ChannelApi;

import profile.ProfileApi;

import app.purchase2.PurchaseInteractor;

import contracts.AccountPickerCallback;
import billing.AnalyticsSender;
import app.purchase2.BillingManager;
import purchase.PurchaseRepository;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticVodVideoFormats;
import ru.rt.video.app.analytic.events.PurchaseAppsFlyerEvent;
import ru.rt.video.app.analytic.events.PurchaseOptionAnalyticData;
import ru.rt.video.app.analytic.events.PurchaseRequestEvent;
import ru.rt.video.app.analytic.events.PurchaseResultEvent;
import ru.rt.video.app.analytic.events.PurchaseServiceComponents;
import ru.rt.video.app.analytic.events.PurchaseUnsubscribeEvent;
import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.AssetContainer;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.Detail;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.VodQuality;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PopupNotification;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.network.errors.BlockScreenException;
import app.network.errors.ServerErrorException;

import app.util4.ArgumentsExtractor;
import app.util4.CacheManager;
import app.util4.ResourceResolver;

@InjectViewState
public final class BillingPresenter extends BaseMvpPresenter<PaymentMethodsView> implements AccountPickerCallback {

    /**
     * The option this screen sells; payment calls, analytics events and the saved purchase are all
     * built from it.
     */
    public final PurchaseOption purchaseOption;
    /**
     * Extra purchase fields passed to payment calls and read for the android_id and components
     * keys; processPaymentMethod adds is_confirmed to a copy, not to this map.
     */
    public final Map<String, Object> arguments;
    public final PurchaseRepository purchaseRepository;
    public final PaymentsInteractor billingInteractor;
    public final RxSchedulers rxSchedulers;
    public final ErrorMessageResolver errorMessageResolver;

    public final ResourceResolver resourceResolver;
    public final ProfileApi profileInteractor;
    public final BillingManager navigationHelper;
    public final ScreenRouter router;

    /** Текущая оплата завершилась удачно */
    public boolean purchaseCompleted;

    /** Текущая покупка была отменена пользователем */
    public boolean userCanceled;

    public final MediaItemFullInfo mediaItem;

    /** Сохраненный payload пуш уведомления */
    public PushMessage pendingNotification;

    /**
     * Starts as EmptyScreenData and is the value getAnalyticsPolicy returns.
     */
    public ScreenAnalyticData purchaseState;
    public final AnalyticEventSender purchaseAnalytics;
    public final ChannelApi pinInteractor;
    /**
     * Receives purchase ended, error and success notices from closeFragment, the error paths,
     * onDestroy and completePurchase.
     */
    public final AnalyticsSender monitoringInteractor;
    /**
     * Cleared with clearAll as the first step of completePurchase.
     */
    public final CacheManager progressHandler;
    public final SimpleAnalyticEventSender appsFlyerAnalytics;
    /**
     * Built once in the constructor from the option and from the trigger and group fields of
     * purchaseAnalyticData.
     */
    public final PurchaseRequestEvent purchaseRequestEvent;
    /**
     * Holds the payment method, result code and unsubscribe reason; events read it when they are
     * created, so a value set just before a create call, as finishPurchase does with the result
     * code, appears in that event.
     */
    public final PurchaseAnalyticData purchaseAnalyticData;

    public BillingPresenter(
            BillingManager navigationHelper,
            PurchaseRepository purchaseInteractor,
            PaymentsInteractor billingInteractor,
            RxSchedulers schedulersProvider,
            ErrorMessageResolver errorMessageResolver,
            ResourceResolver resourceProvider,
            AnalyticEventSender purchaseAnalytics,
            SimpleAnalyticEventSender appsFlyerAnalytics,
            PurchaseOption purchaseOption,
            PurchaseAnalyticData purchaseAnalyticData,
            MediaItemFullInfo mediaItem,
            Map<String, Object> arguments,
            ChannelApi pinInteractor,
            AnalyticsSender monitoringInteractor,
            CacheManager progressHandler,
            ProfileApi profileInteractor,
            ScreenRouter router
    ) {
        this.navigationHelper = navigationHelper;
        this.purchaseRepository = purchaseInteractor;
        this.billingInteractor = billingInteractor;
        this.rxSchedulers = schedulersProvider;
        this.errorMessageResolver = errorMessageResolver;
        this.resourceResolver = resourceProvider;
        this.purchaseAnalytics = purchaseAnalytics;
        this.appsFlyerAnalytics = appsFlyerAnalytics;
        this.purchaseOption = purchaseOption;
        this.purchaseAnalyticData = purchaseAnalyticData;
        this.mediaItem = mediaItem;
        this.arguments = arguments;
        this.pinInteractor = pinInteractor;
        this.monitoringInteractor = monitoringInteractor;
        this.progressHandler = progressHandler;
        this.profileInteractor = profileInteractor;
        this.router = router;

        purchaseState = new ScreenAnalyticData.EmptyScreenData();
        Iterable<VodQuality> qualities = purchaseOption.getQualities();
        List<String> qualityTitles = null;
        if (qualities != null) {
            // collectionSizeOrDefault sizes the list to the collection's size, or to 10 when the
            // qualities are not a Collection.
            qualityTitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(qualities, 10));
            for (VodQuality quality : qualities) {
                qualityTitles.add(quality.getTitle());
            }
        }
        // A null isTrial counts as false and null qualities become an empty list, so the request
        // event holds no null for either field; createPurchaseResultEvent builds the option part
        // the same way.
        purchaseRequestEvent = new PurchaseRequestEvent(
                purchaseAnalyticData.getTriggerId(),
                purchaseAnalyticData.getTriggerContentType(),
                new PurchaseOptionAnalyticData(
                        purchaseOption.getServiceId(),
                        purchaseOption.getContentId(),
                        purchaseOption.getCurrency(),
                        purchaseOption.getAmount(),
                        purchaseOption.getUsageModel(),
                        purchaseOption.getPackageId(),
                        purchaseOption.isTrial() != null && purchaseOption.isTrial(),
                        qualityTitles == null ? (List) EmptyList.INSTANCE : qualityTitles,
                        purchaseAnalyticData.getPurchaseGroupId()
                )
        );
    }

    /** Закрытие экрана покупки с отправкой результата */
    @Override
    public void finishPurchase(boolean cancelPurchase) {
        // The code is set first because createPurchaseResultEvent reads the result code from
        // purchaseAnalyticData when it builds the event.
        purchaseAnalyticData.setResultCode(-666);
        purchaseAnalytics.sendPurchaseResultEvent(AnalyticActions.PURCHASE_RESULT, createPurchaseResultEvent(), "purchase_option");
        // cancelPurchase becomes the flag that FinishFragmentAction passes to popBackStack.
        getViewState().navigate(new FinishFragmentAction(cancelPurchase));
    }

    /** Проверка пин-кода перед покупкой */
    @Override
    public void validatePin(boolean checkPayment) {
        // Ссылка на открытие экрана ввода пин-кода
        final class OpenVerifyPinReference extends FunctionReferenceImpl implements Function0 {
            public OpenVerifyPinReference(BillingPresenter presenter) {
                // The name and signature strings describe the referenced method to the Kotlin
                // reference; the actual navigation happens in invoke below.
                super(0, presenter, BillingPresenter.class, "openVerifyPinFragment", "openVerifyPinFragment()V", 0);
            }

            @Override
            public Object invoke() {
                ((BillingPresenter) receiver).getViewState().navigate(NavigateToGuidedStepLambda.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        // getChannelList receives the reference, whose invoke sends the view to the pin step;
        // take(1) keeps only the first emission, which goes to PaymentMethodsConsumer with
        // checkPayment, and errors go to PresenterErrorConsumer.
        final io.reactivex.disposables.Disposable pinRequest = pinInteractor.getChannelList(new OpenVerifyPinReference(this))
                .take(1L)
                .subscribe(
                        new PaymentMethodsConsumer(this, checkPayment, 0),
                        new PresenterErrorConsumer(this, 0),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                );
        disposables.add(pinRequest);
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return purchaseState;
    }

    /**
     * Процедура покупки по выбранному способу оплаты
     *
     * @param paymentMethod - способ оплаты
     * @param options       - дополнительные поля для проведения покупки
     */
    public final void purchaseWithConfirmation(PaymentMethod paymentMethod, Map<String, Object> options, Function0<Unit> onConfirmed) {
        // Если покупка услуги - ничего не спрашиваем а просто покупаем.
        // Если покупка не услуги - спрашиваем подтверждение и только после
        // него запращиваем покупку.
        if (purchaseOption.isServicePurchase()) {
            startPurchase(paymentMethod, options, onConfirmed);
        } else {
            // When is_confirmed reads as false, the confirmation is shown instead of buying;
            // processPaymentMethod puts false there for account and prepaid methods, so those
            // purchases start only after confirmation.
            boolean confirmed = ArgumentsExtractor.getBoolean(options, "is_confirmed");
            if (confirmed) {
                startPurchase(paymentMethod, options, onConfirmed);
            } else {
                // No notification is passed, so the confirmation fragment gets a null
                // ARG_NOTIFICATION, and paymentMethod and options reach the later purchase only
                // through onConfirmed.
                showConfirmation(null, onConfirmed);
            }
        }
    }

    public final void startPurchase(PaymentMethod paymentMethod, Map<String, Object> options, Function0<Unit> onConfirmed) {
        io.reactivex.Single buyContentSingle = billingInteractor.buyContent(paymentMethod, purchaseOption, options);
        // ResultMapper gets the options together with each buyContent response.
        io.reactivex.internal.operators.single.SingleFlatMap mappedSingle = new io.reactivex.internal.operators.single.SingleFlatMap<>(buyContentSingle, new ResultMapper(this, options));

        // A failure is replaced through ErrorMapper, and results are then moved onto rxSchedulers;
        // success goes to BuyContentConsumer with the payment method, and errors go to
        // ConfirmationConsumer, which holds onConfirmed.
        io.reactivex.disposables.Disposable disposable = RxUtils.observeOnMaybe(new io.reactivex.internal.operators.single.SingleResumeNext<>(mappedSingle, new ErrorMapper(this, 0)), rxSchedulers)
                .subscribe(
                        new BuyContentConsumer(this, paymentMethod, 0),
                        new ConfirmationConsumer(this, onConfirmed)
                );

        disposables.add(disposable);
    }

    public final PurchaseAppsFlyerEvent createAppsFlyerEvent() {
        PurchaseOption option = purchaseOption;
        StringBuilder builder;
        Integer serviceId;
        // EST and TVOD options are titled by content and all other options by service, as name +
        // ", " + id; for example, a service option named Kino with id 7 gives "Kino, 7", and a
        // null id appends "null".
        if (option.getUsageModel() != UsageModel.EST && option.getUsageModel() != UsageModel.TVOD) {
            builder = new StringBuilder();
            builder.append(option.getServiceName());
            builder.append(", ");
            serviceId = option.getServiceId();
        } else {
            builder = new StringBuilder();
            builder.append(option.getContentName());
            builder.append(", ");
            serviceId = option.getContentId();
        }
        String serviceTitle = builder.append(serviceId).toString();
        UsageModel usageModel = option.getUsageModel();
        int period = option.getPeriod();

        StringBuilder contentBuilder;
        Integer contentId;
        // For SERVICE options the content title comes from the option; otherwise the media item's
        // name and id are used, each falling back to the option's content name or id when the item
        // or that value is null.
        if (option.getUsageModel() == UsageModel.SERVICE) {
            contentBuilder = new StringBuilder();
            contentBuilder.append(option.getContentName());
            contentBuilder.append(", ");
            contentId = option.getContentId();
        } else {
            contentBuilder = new StringBuilder();
            String mediaItemName = mediaItem == null ? null : mediaItem.getName();
            contentBuilder.append(mediaItemName == null ? purchaseOption.getContentName() : mediaItemName);
            contentBuilder.append(", ");
            contentId = mediaItem == null ? null : mediaItem.getId();
            if (contentId == null) {
                contentId = purchaseOption.getContentId();
            }
        }
        String contentTitle = contentBuilder.append(contentId).toString();
        int amount = option.getAmount();
        String byPeriod = option.getPurchaseInfo().getByPeriod();

        // Форматы видео берутся из ассета, выбранного в опции покупки
        AnalyticVodVideoFormats formats = null;
        // formats stays null unless there is a media item with content assets and one asset's id
        // equals the option's asset id; a null asset id matches nothing, and the first match wins.
        if (mediaItem != null) {
            AssetContainer assets = mediaItem.getAssets();
            if (assets != null) {
                Iterable<Asset> contentAssets = assets.getContentAssets();
                if (contentAssets != null) {
                    Asset matchedAsset = null;
                    for (Asset asset : contentAssets) {
                        Integer assetId = purchaseOption.getAssetId();
                        if (assetId != null && asset.getId() == assetId) {
                            matchedAsset = asset;
                            break;
                        }
                    }
                    if (matchedAsset != null) {
                        formats = VodFormatMapper.toAnalyticFormat(matchedAsset);
                    }
                }
            }
        }

        Integer optionContentId = option.getContentId();
        String contentName = option.getContentName();
        String currency = option.getCurrency();
        return new PurchaseAppsFlyerEvent(serviceTitle, Integer.valueOf(period), null, Integer.valueOf(amount), byPeriod,
                formats, contentTitle, usageModel, null, null, contentName, optionContentId, currency);
    }

    /**
     * Built fresh on each call, so it carries whatever payment method, card-link flag and result
     * code purchaseAnalyticData holds at that moment.
     */
    public final PurchaseResultEvent createPurchaseResultEvent() {
        PurchaseOption option = purchaseOption;
        Iterable<VodQuality> qualities = option.getQualities();
        List<String> qualityTitles = null;
        if (qualities != null) {
            qualityTitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(qualities, 10));
            for (VodQuality quality : qualities) {
                qualityTitles.add(quality.getTitle());
            }
        }
        PurchaseOptionAnalyticData data = new PurchaseOptionAnalyticData(
                option.getServiceId(),
                option.getContentId(),
                option.getCurrency(),
                option.getAmount(),
                option.getUsageModel(),
                option.getPackageId(),
                option.isTrial() != null && option.isTrial(),
                qualityTitles == null ? (List) EmptyList.INSTANCE : qualityTitles,
                purchaseAnalyticData.getPurchaseGroupId()
        );
        return new PurchaseResultEvent(
                data,
                purchaseAnalyticData.getPaymentMethodName(),
                purchaseAnalyticData.getPaymentMethodId(),
                purchaseAnalyticData.isShouldLinkCard(),
                purchaseAnalyticData.getResultCode()
        );
    }

    public final PurchaseUnsubscribeEvent createPurchaseUnsubscribeEvent() {
        Integer serviceId = purchaseOption.getServiceId();
        // A null service id is sent as 0.
        return new PurchaseUnsubscribeEvent(serviceId == null ? 0 : serviceId,
                purchaseAnalyticData.getUnsubscribeReason(), purchaseAnalyticData.getResultCode());
    }

    /**
     * Сообщение об ошибке из нотификации
     *
     * @param pushMessage - нотификация
     * @return конечное сообщение об ошибке
     */
    public final String getErrorMessage(PushMessage pushMessage) {
        String errorMessage = null;

        if (pushMessage != null) {
            DisplayData displayData = pushMessage.getDisplay();
            errorMessage = displayData == null ? null : displayData.getMessage();
        }

        // Falls back in order: display message, then notification body, then the unsuccessful-call
        // string resource; a null pushMessage goes straight to the resource string.
        if (errorMessage == null) {
            PopupNotification notification = pushMessage == null ? null : pushMessage.getNotification();
            errorMessage = notification == null ? null : notification.getBody();

            if (errorMessage == null) {
                errorMessage = resourceResolver.getString(ru.rt.video.app.tw.R.string.payment_buy_method_call_unsuccessful);
            }
        }

        return errorMessage;
    }

    @Override
    public void onDestroy() {
        // Any destroy before completePurchase has set purchaseCompleted is reported as a failure:
        // a BillingException with USER_CANCELED when userCanceled is set, otherwise
        // PurchaseFailedException.
        if (!purchaseCompleted) {
            monitoringInteractor.notifyPurchaseError(userCanceled
                    ? new BillingException(BillingResponseCode.USER_CANCELED) : new PurchaseInteractor.PurchaseFailedException());
        }

        super.onDestroy();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Starts the purchase flow with checkPayment false.
        validatePin(false);
    }

    public final io.reactivex.Single<BuyContentResponse> handlePurchaseError(Throwable error) {
        io.reactivex.Single result;
        // Only a ServerErrorException that asks for an account refresh reloads account settings.
        // FunctionDispatcher carries the original error along. All other errors go to io.reactivex.Single.k
        // unchanged.
        if (error instanceof ServerErrorException && ((ServerErrorException) error).isSpecificErrorCode()) {
            io.reactivex.Single accountSettings = profileInteractor.getAccountSettings();
            result = new io.reactivex.internal.operators.single.SingleFlatMap<>(accountSettings, new FunctionDispatcher(error));
        } else {
            result = io.reactivex.Single.error(error);
        }
        return result;
    }

    /**
     * Back was pressed on the billing screen: the closure is logged, and the fragment pops itself.
     */
    public final void onUserBackPressed() {
        monitoringInteractor.notifyPurchaseEnded(purchaseOption);
    }

    public final void closeFragment() {
        // handleError, showGeneralError, showSubscriptionCancelled and completePurchase all end
        // here, so each of those exits sends notifyPurchaseEnded before the screen is popped.
        monitoringInteractor.notifyPurchaseEnded(purchaseOption);
        getViewState().navigate(CloseFragmentAction.INSTANCE);
    }

    public final void showRefillNeeded(ApiErrorException e) {
        timber.log.Timber.Forest.e("Refill account needed, code: " + e.getErrorCode() + ", message = " + e.getMessage());
        monitoringInteractor.notifyPurchaseError(e);
        Iterable<Detail> details = e.getDetails();

        // Both values default to 0 when details are null, the key is missing or its value is null,
        // and the first detail with the key is used; for example, balance="150" with no
        // refill_amount gives balance 150 and refillAmount 0.
        int balance = 0;
        if (details != null) {
            Detail balanceDetail = null;
            for (Detail detail : details) {
                if (Intrinsics.areEqual(detail.getKey(), "balance")) {
                    balanceDetail = detail;
                    break;
                }
            }
            if (balanceDetail != null) {
                String value = balanceDetail.getValue();
                if (value != null) {
                    // parseInt throws NumberFormatException for a non-numeric value, which leaves
                    // this method before any navigation.
                    balance = Integer.parseInt(value);
                }
            }
        }

        int refillAmount = 0;
        if (details != null) {
            Detail refillDetail = null;
            for (Detail detail : details) {
                if (Intrinsics.areEqual(detail.getKey(), "refill_amount")) {
                    refillDetail = detail;
                    break;
                }
            }
            if (refillDetail != null) {
                String value = refillDetail.getValue();
                if (value != null) {
                    // Only the refill amount goes through hundredthsToIntCeil; the balance is
                    // passed on as parsed.
                    refillAmount = SharedUtilsKt.hundredthsToIntCeil(Integer.parseInt(value));
                }
            }
        }
        // RefillNeededAction starts RefillNeededActivity with both ints.
        getViewState().navigate(new RefillNeededAction(balance, refillAmount));
    }

    /** Показ экрана подтверждения покупки */
    public final void showConfirmation(PushMessage notification, Function0<Unit> action) {
        io.reactivex.Observable bindingInProgress = billingInteractor.observeBindingInProgress();
        Boolean defaultItem = Boolean.FALSE;
        // Only the first binding-in-progress value is taken, or FALSE if the stream completes
        // empty, and it goes to ConfirmationConsumer with the action; there is no error handler,
        // so RxJava passes errors to RxJavaPlugins.onError.
        addDisposable(new io.reactivex.internal.operators.observable.ObservableElementAtSingle<>(bindingInProgress, 0L, defaultItem).subscribe(new ConfirmationConsumer(action, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));

        final class NavigateToBillingConfirm extends Lambda implements Function1 {
            public final PushMessage $notification;

            public NavigateToBillingConfirm(PushMessage notification) {
                super(1);
                $notification = notification;
            }

            @Override
            public Object invoke(Object o) {
                ScreenRouter $this$navigate = (ScreenRouter) o;
                Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
                PurchaseOption option = BillingPresenter.this.purchaseOption;
                PushMessage message = $notification;

                BillingConfirmGuidedStepFragment fragment = new BillingConfirmGuidedStepFragment();
                Bundle bundle = new Bundle();
                // The option and the notification, which may be null, reach
                // BillingConfirmGuidedStepFragment as serializable arguments under these keys.
                bundle.putSerializable("ARG_PURCHASE_OPTION", option);
                bundle.putSerializable("ARG_NOTIFICATION", message);
                fragment.setArguments(bundle);
                $this$navigate.openGuidedStep(fragment, ru.rt.video.app.tw.R.id.guided_step_container);
                return Unit.INSTANCE;
            }
        }
        // Navigation is requested as soon as the subscription above is set up, without waiting for
        // the binding value.
        getViewState().navigate(new NavigateToBillingConfirm(notification));
    }

    /**
     * Показ блокирующего экрана
     *
     * @param error - ошибка, содержащая в себе информацию для дальнейшего блока контента
     */
    public final void showBlockingScreen(BlockScreenException error) {
        timber.log.Timber.Forest.d("Show blocking screen");

        monitoringInteractor.notifyPurchaseError(error);
        // The billing screen is reported as ended and popped before the router opens the blocking
        // screen carried by the exception.
        closeFragment();
        router.openBlockingScreen(error.getBlockScreen());
    }

    /**
     * Обработка ошибки покупки
     *
     * @param throwable - ошибка покупки
     * @param fallAction действие, которое должно быть произведено в случае возникновения ошибки нотификации
     */
    public final void handleError(Throwable throwable, Function0<Unit> fallAction) {
        if (throwable instanceof NotificationException) {
            NotificationException e = (NotificationException) throwable;

            // The notification is kept in pendingNotification and also shown in the confirmation
            // step, with fallAction as that step's action.
            pendingNotification = e.getNotification();
            showConfirmation(e.getNotification(), fallAction);
        } else {
            boolean isApiError = throwable instanceof ApiErrorException;
            // These three API codes are handled as a user cancel, as the log line says, and go to
            // showSubscriptionCancelled instead of the error display.
            if (isApiError && ArraysKt.contains(new Integer[]{-15, -16, -18}, ((ApiErrorException) throwable).getErrorCode())) {
                timber.log.Timber.Forest.d("User cancelled purchase");

                showSubscriptionCancelled();
            } else {
                if (isApiError) {
                    Integer[] refillCodes = {2000035, 2000034};
                    ApiErrorException apiError = (ApiErrorException) throwable;
                    // These two codes close the billing screen and then open the refill screen;
                    // for example, code 2000034 calls closeFragment, then showRefillNeeded, and
                    // returns.
                    if (ArraysKt.contains(refillCodes, apiError.getErrorCode())) {
                        closeFragment();
                        showRefillNeeded(apiError);
                        return;
                    }
                }
                // Reached only when the API code tests above did not match.
                if (throwable instanceof BlockScreenException) {
                    showBlockingScreen((BlockScreenException) throwable);
                } else {
                    PurchaseAnalyticData purchaseAnalyticData = new PurchaseAnalyticData();
                    timber.log.Timber.Tree logger = timber.log.Timber.Forest;
                    logger.e(throwable);

                    // Any other error is logged, shown as the resolver's message with true as the
                    // second argument, reported to monitoring, and the screen is closed.
                    String errorMessage = ErrorMessageResolver.getErrorMessage$default(errorMessageResolver, throwable, 0, 2);
                    getViewState().showError(errorMessage, true);

                    // The code is the API error code, else the BillingException's response code,
                    // else 0; for example, an ApiErrorException with code 500 gives 500.
                    purchaseAnalyticData.setResultCode(isApiError
                            ? ((ApiErrorException) throwable).getErrorCode()
                            : throwable instanceof BillingException
                                    ? ((BillingException) throwable).getBillingResponse().getCode()
                                    : 0);

                    logger.d("analyticActions is null");
                    monitoringInteractor.notifyPurchaseError(throwable);
                    closeFragment();
                }
            }
        }
    }

    /**
     * Определение типа выбранного способа оплаты и перенаправление покупки основываясь на нем.
     *
     * @param paymentMethod - способ оплаты
     * @param hasLinkedCard - выбрана уже привязанная карта
     */
    public final void processPaymentMethod(PaymentMethod paymentMethod, boolean checkPayment, boolean hasLinkedCard) {
        PaymentName paymentName = paymentMethod.getName();

        // A null name, and any name without a case below, ends in showGeneralError.
        if (paymentName == null) {
            showGeneralError();
        } else {
            switch (paymentName) {
                case ACCOUNT_CREDIT:
                case PREPAID: {
                    // The copy keeps the false is_confirmed out of the shared arguments; the same
                    // copy goes to ConfirmPaymentLambda along with the payment method.
                    Map<String, Object> purchaseOptionMap = new HashMap<>(arguments);
                    purchaseOptionMap.put("is_confirmed", Boolean.FALSE);

                    purchaseWithConfirmation(paymentMethod, purchaseOptionMap,
                            new ConfirmPaymentLambda(this, paymentMethod, purchaseOptionMap));
                    break;
                }
                case ANY_CARD:
                case LINKED_CARD: {
                    // LINKED_CARD with a linked card pays right away through createPayment,
                    // LINKED_CARD without one loads the bank cards through CARD_LIST_MAPPER, and
                    // ANY_CARD goes to the bank card screen whatever hasLinkedCard is.
                    if (hasLinkedCard && paymentMethod.getName() == PaymentName.LINKED_CARD) {
                        addDisposable(RxUtils.observeOnMaybe(billingInteractor.createPayment(purchaseOption, paymentMethod, arguments), rxSchedulers)
                                .subscribe(ErrorConsumer.IGNORE_ERROR, EpgDetailsErrorLogger.logErrorAlt4));
                    } else if (!hasLinkedCard && paymentMethod.getName() == PaymentName.LINKED_CARD) {
                        addDisposable(RxUtils.observeOnMaybe(billingInteractor.getBankCards(), rxSchedulers)
                                .map(PaymentResponseMapper.CARD_LIST_MAPPER)
                                .subscribe(new BuyContentConsumer(this, paymentMethod, 1), new PresenterErrorConsumer(this, 3)));
                    } else {
                        getViewState().navigate(new NavigateToBankCard(this, paymentMethod));
                    }

                    // In all three card cases the first message from observeMessages goes to
                    // PaymentResultConsumer; if the stream completes with no message, nothing is
                    // delivered.
                    io.reactivex.Observable messages = billingInteractor.observeMessages();
                    addDisposable(new io.reactivex.internal.operators.observable.ObservableElementAtMaybe<>(messages, 0L)
                            .subscribe(new PaymentResultConsumer(this, paymentMethod, 0), new PresenterErrorConsumer(this, 4)));
                    break;
                }
                case EXTERNAL: {
                    // android_id берется из аргументов, иначе из опции покупки
                    Object androidId = arguments.get("android_id");

                    // Only a String value counts; for example, an Integer stored under android_id
                    // is ignored and the option's android id is used.
                    String androidIdString = androidId instanceof String ? (String) androidId : null;
                    String finalAndroidId = androidIdString == null ? purchaseOption.getAndroidId() : androidIdString;

                    // Purchase errors are first replaced through ErrorMapper; ChainFunction then
                    // turns the result into a stream using the android id, and
                    // PurchaseStatusMapper maps each item to a Single using checkPayment.
                    // observeOn main is applied after the flatMaps, so items go to
                    // PaymentResultConsumer, errors to BuyContentConsumer and completion to
                    // ActionRunnable on that scheduler.
                    addDisposable(RxUtils.observeOnMaybe(purchaseRepository.purchase(paymentMethod, purchaseOption, arguments)
                                    .onErrorResumeNext(new ErrorMapper(this, 1)), rxSchedulers)
                            .flatMapObservable(new ChainFunction(this, finalAndroidId))
                            .flatMapSingle(new PurchaseStatusMapper(this, checkPayment, 1))
                            .observeOn(rxSchedulers.main())
                            .subscribe(
                                    new PaymentResultConsumer(this, paymentMethod, 1),
                                    new BuyContentConsumer(this, paymentMethod, 2),
                                    new ActionRunnable(this),
                                    io.reactivex.internal.functions.Functions.emptyConsumer()
                            ));
                    break;
                }
                default:
                    showGeneralError();
            }
        }
    }

    /** Завершение успешной покупки */
    public final void completePurchase() {
        progressHandler.clearAll();
        ServiceType serviceType = purchaseOption.getServiceType();

        // A composite service sends a components event built from the arguments' components list,
        // which is empty when the key is absent or not a List, instead of the purchase result
        // event.
        if (serviceType == ServiceType.COMPOSITE) {
            Object components = arguments.get("components");
            List componentList = components instanceof List ? (List) components : null;
            List serviceComponents = componentList == null ? EmptyList.INSTANCE : componentList;
            Integer serviceId = purchaseOption.getServiceId();
            // checkNotNull throws NullPointerException when a composite option has no service id.
            Intrinsics.checkNotNull(serviceId);
            int serviceIdValue = serviceId;
            PurchaseServiceComponents purchaseServiceComponents = new PurchaseServiceComponents(serviceIdValue, serviceComponents);
            purchaseAnalytics.sendEvent(purchaseAnalytics.analyticEventHelper.createPurchaseServiceComponents(purchaseServiceComponents));
        } else {
            purchaseAnalytics.sendPurchaseResultEvent(AnalyticActions.PURCHASE_RESULT, createPurchaseResultEvent(), "purchase_option");
        }

        PurchaseAppsFlyerEvent appsFlyerEvent = createAppsFlyerEvent();
        appsFlyerAnalytics.sendEvent(appsFlyerAnalytics.analyticEventHelper.createAppsFlyerPurchaseEvent(
                AnalyticActions.PURCHASE_COMPLETION_APPS_FLYER, appsFlyerEvent));

        // Set before closeFragment, so onDestroy will not report a failure for this purchase.
        purchaseCompleted = true;
        // The save and the success notice each get their own single-element list holding the
        // option.
        purchaseRepository.savePurchases(new ArrayList<>(CoreUtilsKt.listOfSingle(purchaseOption)));
        monitoringInteractor.notifyPurchaseSuccess(new ArrayList<>(CoreUtilsKt.listOfSingle(purchaseOption)));
        closeFragment();
    }

    public final void showGeneralError() {
        String error = resourceResolver.getString(ru.rt.video.app.tw.R.string.general_payment_error);
        // The message is shown with false as the second argument, whereas handleError passes true.
        getViewState().showError(error, false);
        closeFragment();
    }

    /** Отмена покупки пользователем */
    public final void showSubscriptionCancelled() {
        // The cancel is reported as an ApiErrorException with code -17 and the cancel-message
        // string, then the screen closes.
        monitoringInteractor.notifyPurchaseError(new ApiErrorException(-17,
                resourceResolver.getString(ru.rt.video.app.tw.R.string.user_abort_subscription_cancelation), null, 4));
        closeFragment();
    }

    public final void checkPurchaseStatus(boolean checkPayment, Function0<Unit> fallAction) {
        // cancelSubscription is called with the option and checkPayment, its result is moved onto
        // rxSchedulers, and each result then goes through PurchaseStatusMapper.
        io.reactivex.Single statusSingle = RxUtils.observeOnMaybe(billingInteractor.cancelSubscription(purchaseOption, checkPayment), rxSchedulers);
        PurchaseStatusMapper statusMapper = new PurchaseStatusMapper(this, checkPayment, 0);
        // A success value goes to PresenterErrorConsumer and an error to CallbackDispatcher, which
        // also holds fallAction.
        io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.SingleFlatMap<>(statusSingle, statusMapper)
                .subscribe(new PresenterErrorConsumer(this, 2), new CallbackDispatcher(this, fallAction));
        disposables.add(disposable);
    }

    /**
     * Case numbers of the ticket statuses in the buy result handling: 1 completes the purchase,
     * 2 closes the screen, 5 shows the general error.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$TicketStatus =
                new int[ru.rt.video.app.networkdata.data.TicketStatus.values().length];

        static {
            // Statuses not set here keep 0, the Java default for int arrays, so they match none of
            // the numbered cases.
            $SwitchMap$ru$rt$video$app$networkdata$data$TicketStatus[ru.rt.video.app.networkdata.data.TicketStatus.SUCCESSFUL.ordinal()] = 1;
            $SwitchMap$ru$rt$video$app$networkdata$data$TicketStatus[ru.rt.video.app.networkdata.data.TicketStatus.REJECTED.ordinal()] = 2;
            $SwitchMap$ru$rt$video$app$networkdata$data$TicketStatus[ru.rt.video.app.networkdata.data.TicketStatus.ERROR.ordinal()] = 5;
        }
    }

    /**
     * Carries a push notification through the error channel; handleError unwraps it to show the
     * confirmation step with that notification. It extends Throwable directly rather than
     * Exception.
     */
    public static final class NotificationException extends Throwable {
        private final PushMessage notification;

        public NotificationException(PushMessage notification) {
            this.notification = notification;
        }

        public final PushMessage getNotification() {
            return notification;
        }
    }
}
