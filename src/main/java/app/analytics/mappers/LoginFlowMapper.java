/*
 * Serves three reactive steps chosen by constructor, reusing the same Object fields for different
 * types per kind. Kind 0 passes an Optional to AnalyticEventHelper.createLoginEvent. Kind 1 takes
 * a buy-content response, works out the amount to charge from the chosen variant and payment
 * method, starts a remote card payment and maps its result with ResponseMapper. Kind 2 takes a
 * session response and account settings after login, resets stored user state, and either finishes
 * the login by zipping three requests into AuthSuccessFunction or emits the session response as it
 * is.
 */
package app.analytics.mappers;

import collections.CollectionUtils;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

import app.payment2.BankCardPaymentService;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.AuthMode;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.SessionState;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.payment.api.data.InputCardData;

import io.reactivex.Single;

import app.session.AuthInteractor;
import app.session.AuthSuccessFunction;

import kotlin.collections.SetsKt;

import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleJust;

import app.startup2.ResponseMapper;

import kotlin.Pair;

import app.util4.Optional;

public final class LoginFlowMapper implements Function {
    /**
     * Kinds 0 and 2: LoginMode; kind 1: PurchaseOption.
     */
    public final Object loginMode;
    /**
     * Kinds 0 and 2: the login name String; kind 1: InputCardData.
     */
    public final Object loginName;
    /**
     * Kinds 0 and 2: LoginType; kind 1: BankCardPaymentService.
     */
    public final Object loginType;
    /**
     * Kind 0: AnalyticEventHelper; kind 1: the arguments Map; kind 2: AuthInteractor.
     */
    public final Object source;
    /**
     * Kind 0: a String; kind 1: PaymentMethod; kind 2: AnalyticActions.
     */
    public final Object extra;
    /**
     * Set only to 0, 1 or 2 by the constructors; apply treats every value other than 0 and 1 as
     * the login-session branch.
     */
    public final int kind;

    /**
     * Selects kind 2, the login-session branch; note the argument order differs from the field
     * layout.
     */
    public LoginFlowMapper(AuthInteractor authInteractor, String loginName, AnalyticActions analyticActions, LoginType loginType, LoginMode loginMode) {
        this.kind = 2;
        this.source = authInteractor;
        this.loginName = loginName;
        this.extra = analyticActions;
        this.loginType = loginType;
        this.loginMode = loginMode;
    }

    public LoginFlowMapper(AnalyticEventHelper analyticEventHelper, LoginMode loginMode, LoginType loginType, String loginName, String extra) {
        this.kind = 0;
        this.source = analyticEventHelper;
        this.loginMode = loginMode;
        this.loginType = loginType;
        this.loginName = loginName;
        this.extra = extra;
    }

    /**
     * Selects kind 1; the payment objects are parked in fields named for login data.
     */
    public LoginFlowMapper(Map arguments, PurchaseOption purchaseOption, BankCardPaymentService bankCardPaymentService, InputCardData inputCardData, PaymentMethod paymentMethod) {
        this.kind = 1;
        this.source = arguments;
        this.loginMode = purchaseOption;
        this.loginType = bankCardPaymentService;
        this.loginName = inputCardData;
        this.extra = paymentMethod;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        // Never reassigned, so it is the auth mode stored when no account settings arrive.
        AuthMode authMode = null;
        switch (kind) {
            case 0:
                return AnalyticEventHelper.createLoginEvent((AnalyticEventHelper) this.source, (LoginMode) this.loginMode, (LoginType) this.loginType, (String) this.loginName, (String) this.extra, (Optional) input);
            case 1: {
                Map arguments = (Map) this.source;
                PurchaseOption purchaseOption = (PurchaseOption) this.loginMode;
                BankCardPaymentService bankCardPaymentService = (BankCardPaymentService) this.loginType;
                InputCardData cardData = (InputCardData) this.loginName;
                PaymentMethod paymentMethod = (PaymentMethod) this.extra;
                BuyContentResponse buyContentResponse = (BuyContentResponse) input;
                // Each captured value and the response must be non-null; any null throws here
                // before the payment is prepared.
                Intrinsics.checkNotNullParameter(arguments, "$arguments");
                Intrinsics.checkNotNullParameter(purchaseOption, "$purchaseOption");
                Intrinsics.checkNotNullParameter(bankCardPaymentService, "this$0");
                Intrinsics.checkNotNullParameter(cardData, "$cardData");
                Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                Intrinsics.checkNotNullParameter(buyContentResponse, "buyContentResponse");
                // A missing or non-Integer variant_id entry is treated as 0, so only a variant
                // with id 0 can then match.
                Object rawVariantId = arguments.get("variant_id");
                Integer boxedVariantId;
                if (rawVariantId instanceof Integer) {
                    boxedVariantId = (Integer) rawVariantId;
                } else {
                    boxedVariantId = null;
                }
                int variantId = boxedVariantId == null ? 0 : boxedVariantId.intValue();
                // Finds the first variant whose id equals variantId, then inside it the first
                // payment method whose id equals the chosen method's id; a null list or no match
                // at either step leaves methodAmount null.
                Iterable<Variant> variants = purchaseOption.getVariants();
                Integer methodAmount = null;
                if (variants != null) {
                    Iterator<Variant> variantIterator = variants.iterator();
                    Variant variant;
                    while (true) {
                        if (!variantIterator.hasNext()) {
                            variant = null;
                            break;
                        }
                        Variant next = variantIterator.next();
                        if (next.getId() == variantId) {
                            variant = next;
                            break;
                        }
                    }
                    if (variant != null) {
                        Iterable<OptionsPaymentMethod> paymentMethods = variant.getPaymentMethods();
                        if (paymentMethods != null) {
                            Iterator<OptionsPaymentMethod> methodIterator = paymentMethods.iterator();
                            OptionsPaymentMethod optionsPaymentMethod;
                            while (true) {
                                if (!methodIterator.hasNext()) {
                                    optionsPaymentMethod = null;
                                    break;
                                }
                                OptionsPaymentMethod next = methodIterator.next();
                                if (next.getId() == paymentMethod.getId()) {
                                    optionsPaymentMethod = next;
                                    break;
                                }
                            }
                            if (optionsPaymentMethod != null) {
                                // The method's amount is cast to int before boxing.
                                methodAmount = Integer.valueOf((int) optionsPaymentMethod.getAmount());
                            }
                        }
                    }
                }
                // Falls back to the purchase option's own amount; e.g. variant_id 3 with a
                // matching method priced 199 charges 199, while no variant 3 or no matching method
                // charges purchaseOption.getAmount().
                int amount = methodAmount == null ? purchaseOption.getAmount() : methodAmount.intValue();
                String orderId = buyContentResponse.getOrderId();
                // The order id must be present; a null id throws here before any payment request
                // is built.
                Intrinsics.checkNotNull(orderId);
                // ResponseMapper receives the original buy response, so the payment result can be
                // mapped together with it.
                return new SingleMap<>(bankCardPaymentService.createRemotePayment(amount, cardData, orderId, paymentMethod), new ResponseMapper(buyContentResponse));
            }
            default: {
                AuthInteractor authInteractor = (AuthInteractor) this.source;
                String loginName = (String) this.loginName;
                AnalyticActions analyticActions = (AnalyticActions) this.extra;
                LoginType loginType = (LoginType) this.loginType;
                LoginMode loginMode = (LoginMode) this.loginMode;
                Pair pair = (Pair) input;
                Intrinsics.checkNotNullParameter(authInteractor, "this$0");
                Intrinsics.checkNotNullParameter(loginName, "$loginName");
                Intrinsics.checkNotNullParameter(loginType, "$loginType");
                Intrinsics.checkNotNullParameter(loginMode, "$loginMode");
                Intrinsics.checkNotNullParameter(pair, "$dstr$sessionResponse$accountSettings");
                // The pair carries the session response first and the account settings second;
                // settings may be null and are checked before use.
                SessionResponse sessionResponse = (SessionResponse) pair.getFirst();
                AccountSettings accountSettings = (AccountSettings) pair.getSecond();
                // Settings reset, auth mode update and session timer clearing happen for every
                // session response, before the state check, so they also run when the state is
                // neither DEMO nor NORMAL.
                authInteractor.userStorage.resetSettings();
                authInteractor.userStorage.setAuthMode(accountSettings != null ? accountSettings.getAuthMode() : authMode);
                authInteractor.authRepository.sessionTimer.clear();
                Single single;
                // Only the DEMO and NORMAL states take the logged-in path.
                if (CollectionUtils.contains(SetsKt.setOf(new SessionState[]{SessionState.DEMO, SessionState.NORMAL}),
                        sessionResponse.getCorrectSessionState())) {
                    authInteractor.userStorage.setLoggedIn(true);
                    authInteractor.userStorage.setSavedLogin(authInteractor.normalizePhone(loginName));
                    // Subscribes each of three requests on the cache loader's io scheduler:
                    // notifications set with false, stored profiles, and DRM settings. Their
                    // results are combined by AuthSuccessFunction, which also gets the analytics
                    // actions, login type and mode, settings and session response.
                    single = Single.zip(authInteractor.loginRepository.setNotificationsEnabled(false).subscribeOn(authInteractor.cacheLoader.io()),
                            authInteractor.sessionStorage.getProfiles().subscribeOn(authInteractor.cacheLoader.io()),
                            authInteractor.api.getDrmSettings().subscribeOn(authInteractor.cacheLoader.io()),
                            new AuthSuccessFunction(authInteractor, analyticActions, loginType, loginMode, accountSettings, sessionResponse));
                } else {
                    // Any other state emits the session response unchanged and leaves the
                    // logged-in flag and saved login untouched.
                    single = new SingleJust<>(sessionResponse);
                }
                return single;
            }
        }
    }
}
