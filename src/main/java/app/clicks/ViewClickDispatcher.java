/*
 * Routes clicks from many screens, dialogs, list binders and custom widgets through one
 * View.OnClickListener type. Each constructor stores its argument in target and a fixed number in
 * kind. onClick switches on kind, casts target back to that constructor's parameter type and runs
 * that kind's action: validating and submitting a bank card, loading parameters, navigating,
 * dismissing a dialog, posting a UI event or toggling a widget. The two fields never change after
 * construction, so a listener always performs the same action. Any Throwable raised inside onClick
 * is passed to rethrow and leaves the method unchanged.
 */
package app.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blocking.BlockingConsumer;
import app.bankcard2.BankCardErrorHandler;
import app.bankcard2.BankCardFirstAction;
import app.bankcard2.BankCardSaveAction;
import app.bankcard2.BankCardSecondErrorHandler;
import app.cache.CallbackDispatcher;
import app.cache.ErrorLogConsumer;
import app.cards2.CollectionItemCardPresenter;
import app.datefield.DateConstants;
import app.dispatch.ResultConsumer;
import app.message.UserMessageItem;
import app.messages.presenter.TargetButtonClickedAction;
import app.payment2.InputCardPaymentDetails;
import app.promocode.ActivatePromocodeSuccessFragment;
import app.refill.RefillAccountData;
import kotlin.text.StringsKt;
import app.regex.StringUtils;
import app.regions.RegionsListAdapter;
import app.service.filters.TimeshiftDialog;
import app.toast.RxUtils;
import app.ui.click.ViewExtensionsKt;
import app.ui.events.PurchaseOptionsData;
import app.ui.events.UiEventController;
import app.ui.events.WatchButtonEvent;
import app.ui.support.ScreenRouter;
import app.ui.utils.UiUtilsKt;
import app.util.CommonUtils;
import app.util3.SharedUtilsKt;
import ads.ErrorConsumer;
import media.navigation.MediaNavigator;
import app.common.contracts.Navigator;
import purchase.buttons.OptionListBinder;
import purchase.buttons.PurchaseBundleBinder;
import purchase.buttons.PurchaseOptionBinder;
import purchase.state.PurchaseByBankCard;
import purchase.state.PurchaseEnd;
import purchase.state.PurchaseStart;
import purchase.state.PurchaseState;
import purchase.state.RefillBillByBankCard;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import ui.notification.MessageDialog;
import ui.notification.PushNotificationDialog;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import app.transformer.state.TransformerState;
import unnamed.OverloadMarker;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;
import com.tordaria.zabava.ui.bankcard.view.BankCardFragment;
import com.tordaria.zabava.ui.bankcard.view.CardField;
import com.tordaria.zabava.ui.blocking.view.BlockingFragment;
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter;
import com.tordaria.zabava.ui.error.general.view.ErrorFragment;
import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment;
import com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment;
import com.tordaria.zabava.ui.menu.view.MenuFragment;
import com.tordaria.zabava.ui.playback.recommendation.view.VodRecommendationFragment;
import com.tordaria.zabava.ui.popup.view.PopupFragment;
import com.tordaria.zabava.ui.rating.presenter.SetRatingPresenter;
import com.tordaria.zabava.ui.rating.view.SetRatingFragment;
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment;
import com.tordaria.zabava.ui.servicetemporaryunavailable.presenter.ServiceTemporaryUnavailablePresenter;
import com.tordaria.zabava.ui.servicetemporaryunavailable.view.ServiceTemporaryUnavailableFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.rt.video.app.blocking.presenter.BlockingPresenter;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.feature.tutorial.view.TutorialFragment;
import ru.rt.video.app.tw_keyboard.KeyboardView;
import ru.rt.video.app.uikit.UiKitEditText;
import ru.rt.video.app.uikit.checkbox.UIKitCheckBox;
import ru.rt.video.app.uikit.radiobutton.UIKitRadioButton;
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter;
import ru.rt.video.app.user_messages.view.UserMessageInfoFragment;

/**
 * To add a target, give it a constructor with an unused kind and a matching case above default. An
 * unmatched kind falls into default and fails the cast to UserMessageInfoFragment.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The constructors assign 0 to 29, and 23 comes from the marker
     * constructor rather than following 22. Value 29 has no case of its own and is handled by
     * default.
     */
    public final int kind;
    /**
     * Held as Object and cast back in each case. It stays paired with the right type only because
     * each typed constructor fixes both fields together.
     */
    public final Object target;

    /**
     * None of the constructors checks its argument. A null target passes here and makes the
     * checkNotNullParameter call in onClick throw NullPointerException on the first click.
     */
    public ViewClickDispatcher(BankCardFragment fragment) {
        kind = 0;
        target = fragment;
    }

    public ViewClickDispatcher(BlockingFragment fragment) {
        kind = 1;
        target = fragment;
    }

    public ViewClickDispatcher(RegionsListAdapter.RegionsListAdapterListener adapterListener) {
        kind = 2;
        target = adapterListener;
    }

    public ViewClickDispatcher(ErrorFragment fragment) {
        kind = 3;
        target = fragment;
    }

    public ViewClickDispatcher(CollectionItemCardPresenter presenter) {
        kind = 4;
        target = presenter;
    }

    public ViewClickDispatcher(MediaItemListFragment fragment) {
        kind = 5;
        target = fragment;
    }

    public ViewClickDispatcher(MediaViewDetailsFragment fragment) {
        kind = 6;
        target = fragment;
    }

    public ViewClickDispatcher(MenuFragment fragment) {
        kind = 7;
        target = fragment;
    }

    public ViewClickDispatcher(VodRecommendationFragment fragment) {
        kind = 8;
        target = fragment;
    }

    public ViewClickDispatcher(PopupFragment fragment) {
        kind = 9;
        target = fragment;
    }

    public ViewClickDispatcher(ActivatePromocodeSuccessFragment fragment) {
        kind = 10;
        target = fragment;
    }

    public ViewClickDispatcher(SetRatingFragment fragment) {
        kind = 11;
        target = fragment;
    }

    public ViewClickDispatcher(PushNotificationDialog dialog) {
        kind = 12;
        target = dialog;
    }

    public ViewClickDispatcher(MessageDialog dialog) {
        kind = 13;
        target = dialog;
    }

    public ViewClickDispatcher(TimeshiftDialog dialog) {
        kind = 14;
        target = dialog;
    }

    public ViewClickDispatcher(ServiceListFragment fragment) {
        kind = 15;
        target = fragment;
    }

    public ViewClickDispatcher(TransformerState.DisconnectState state) {
        kind = 16;
        target = state;
    }

    public ViewClickDispatcher(TransformerState.SubscribedState state) {
        kind = 17;
        target = state;
    }

    public ViewClickDispatcher(TransformerState.SelectState state) {
        kind = 18;
        target = state;
    }

    public ViewClickDispatcher(ServiceTemporaryUnavailableFragment fragment) {
        kind = 19;
        target = fragment;
    }

    public ViewClickDispatcher(PurchaseOptionBinder binder) {
        kind = 20;
        target = binder;
    }

    // The marker only selects the watch-button variant of the purchase option click.
    public ViewClickDispatcher(PurchaseOptionBinder binder, OverloadMarker marker) {
        // Takes the same binder type as the kind 20 constructor. Only this extra parameter
        // separates the plain purchase-option click from the watch-button click.
        kind = 23;
        target = binder;
    }

    public ViewClickDispatcher(OptionListBinder binder) {
        kind = 21;
        target = binder;
    }

    public ViewClickDispatcher(PurchaseBundleBinder binder) {
        kind = 22;
        target = binder;
    }

    public ViewClickDispatcher(TutorialFragment fragment) {
        kind = 24;
        target = fragment;
    }

    public ViewClickDispatcher(KeyboardView keyboardView) {
        kind = 25;
        target = keyboardView;
    }

    public ViewClickDispatcher(UiKitEditText editText) {
        kind = 26;
        target = editText;
    }

    public ViewClickDispatcher(UIKitCheckBox checkBox) {
        kind = 27;
        target = checkBox;
    }

    public ViewClickDispatcher(UIKitRadioButton radioButton) {
        kind = 28;
        target = radioButton;
    }

    /**
     * Kind 29 has no explicit case, so these clicks run in the default branch.
     */
    public ViewClickDispatcher(UserMessageInfoFragment fragment) {
        kind = 29;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The try covers the whole switch, so a checked exception thrown here, such as the date
        // parse failure, still leaves onClick through rethrow.
        try {
            switch (kind) {
                case 0: {
                    BankCardFragment paramTmp = (BankCardFragment) target;
                    int paramTmp2 = 0;
                    // The Kotlin intrinsic throws NullPointerException when the argument is null.
                    // It does the same in every case below.
                    Intrinsics.checkNotNullParameter(paramTmp, "this$0");
                    View fragmentView = paramTmp.getView();
                    View keyboardView;
                    if (fragmentView == null) {
                        keyboardView = null;
                    } else {
                        // The keyboard view is found under the fragment's root. If the fragment
                        // has no view, keyboardView stays null and the next check throws before
                        // anything is validated.
                        keyboardView = fragmentView.findViewById(R.id.keyboard);
                    }
                    Intrinsics.checkNotNullExpressionValue(keyboardView, "keyboard");
                    // The keyboard is handled before any validation, so this runs even when the
                    // input is later rejected.
                    ViewExtensionsKt.setInvisible(keyboardView);
                    BankCardPresenter presenter = paramTmp.getPresenter();
                    View numberRoot = paramTmp.getView();
                    // Each field is looked up again through getView and cast to the tw_uikit edit
                    // text, and its getText result is used as the raw string.
                    String cardNumber = ((ru.rt.video.app.tw_uikit.edittext.UiKitEditText) (numberRoot == null ? null
                            : numberRoot.findViewById(R.id.bank_card_number))).getText();
                    View dateRoot = paramTmp.getView();
                    String expirationDate = ((ru.rt.video.app.tw_uikit.edittext.UiKitEditText) (dateRoot == null ? null
                            : dateRoot.findViewById(R.id.bank_card_date))).getText();
                    View cvvRoot = paramTmp.getView();
                    String cvv = ((ru.rt.video.app.tw_uikit.edittext.UiKitEditText) (cvvRoot == null ? null
                            : cvvRoot.findViewById(R.id.bank_card_cvv))).getText();
                    Intrinsics.checkNotNullParameter(cardNumber, "number");
                    Intrinsics.checkNotNullParameter(expirationDate, "date");
                    Intrinsics.checkNotNullParameter(cvv, "cvv");
                    // Collects every failing field in the order NUMBER, DATE, CVV. An empty list
                    // after the three checks is the only path that builds card data and submits
                    // it.
                    ArrayList<CardField> arrayList = new ArrayList<>();
                    // Only the length of withoutSpaces is used, and it is compared with the number
                    // of digit characters below.
                    String withoutSpaces = StringUtils.replace(cardNumber, " ", "", false, 4);
                    char[] charArray = cardNumber.toCharArray();
                    Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
                    // Despite its name, this flag means "number passes". It stays false unless
                    // both the length check and the membership check succeed.
                    boolean isDigit = false;
                    ArrayList digits = new ArrayList();
                    int length = charArray.length;
                    int index = 0;
                    // Walks every character and keeps only those that Character.isDigit accepts,
                    // so separators and letters are dropped from the count.
                    while (index < length) {
                        char symbol = charArray[index];
                        index++;
                        if (Character.isDigit(symbol)) {
                            digits.add(Character.valueOf(symbol));
                        }
                    }
                    int size = digits.size();
                    // The digit count must equal the length of withoutSpaces. For "4111 1111 1111
                    // 1111", removing spaces leaves 16 characters and 16 digits, so the test
                    // passes. For "4111 1111 1111 111a", there are 15 digits against 16
                    // characters, so NUMBER is flagged without checking the array.
                    if (size == withoutSpaces.length()) {
                        Integer[] allowedLengths = DateConstants.ALLOWED_PREFIXES;
                        // The digit count must also appear in DateConstants.ALLOWED_PREFIXES. The
                        // array is read here as a set of accepted lengths.
                        isDigit = ArraysKt.contains(allowedLengths, size);
                    }
                    if (!isDigit) {
                        arrayList.add(CardField.NUMBER);
                    }
                    boolean dateValid;
                    // Only a value exactly five characters long, such as "07/27", reaches the
                    // split. Any other length is rejected at once.
                    if (expirationDate.length() == 5) {
                        String[] delimiters = new String[1];
                        delimiters[0] = "/";
                        List dateParts = StringsKt.split(expirationDate, delimiters, false, 0);
                        String month = (String) dateParts.get(0);
                        String year = (String) dateParts.get(1);
                        // The month must be between 1 and 12. "00/27" and "13/27" both mark the
                        // date invalid before any parsing.
                        if (Integer.parseInt(month) <= 12 && Integer.parseInt(month) != 0) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
                            // The two-digit year gets "20" put in front, so "07/27" is parsed as
                            // "07/2027" with pattern MM/yyyy. That gives 1 July 2027 at midnight
                            // in the default time zone.
                            Date expiryDate = dateFormat.parse(month + '/' + '2' + '0' + year);
                            if (expiryDate != null) {
                                Calendar instance = Calendar.getInstance();
                                instance.setTime(expiryDate);
                                // Calendar field 5 is DAY_OF_MONTH, so the date moves to the last
                                // day of its month while the time stays at midnight. For "07/27"
                                // the result is 31 July 2027 at 00:00.
                                instance.set(5, instance.getActualMaximum(5));
                                Date time = instance.getTime();
                                Date date = new Date();
                                long timeLeft = time.getTime() - date.getTime();
                                // The date is valid only if that moment is still in the future. A
                                // card for the current month therefore passes until midnight that
                                // begins the month's last day.
                                if (timeLeft > 0) {
                                    dateValid = true;
                                } else {
                                    dateValid = false;
                                }
                            } else {
                                dateValid = false;
                            }
                        } else {
                            dateValid = false;
                        }
                    } else {
                        dateValid = false;
                    }
                    if (!dateValid) {
                        arrayList.add(CardField.DATE);
                    }
                    // The CVV must be exactly three characters, all digits. "123" passes, while
                    // "12a", "12" and "1234" add CVV.
                    if (cvv.length() != 3 || !TextUtils.isDigitsOnly(cvv)) {
                        arrayList.add(CardField.CVV);
                    }
                    // Any failure sends the whole list of bad fields and the presenter's message
                    // for them to the view state. No payment or binding is started.
                    if (!arrayList.isEmpty()) {
                        ((CardInputView) presenter.getViewState()).showWrongInputDataWarning(arrayList, presenter.getErrorMessage(arrayList));
                    } else {
                        // The three raw strings are passed as typed. Which action follows depends
                        // only on the presenter's current state.
                        InputCardData cardData = InputCardData.Companion.generateInputCardData(cardNumber, expirationDate, cvv);
                        PurchaseState purchaseState = presenter.state;
                        // A null state, or a state that is none of the four checked types, builds
                        // the card data but does nothing with it.
                        if (purchaseState != null) {
                            if (purchaseState instanceof PurchaseByBankCard) {
                                PurchaseByBankCard purchaseByBankCard = (PurchaseByBankCard) purchaseState;
                                // The payment uses the purchase, payment method and arguments
                                // stored in the state. The trial flag goes through booleanOrFalse
                                // before it reaches InputCardPaymentDetails.
                                Single payment = presenter.bankCardInteractor.payWithPaymentDetails(purchaseByBankCard.getPurchase(), new InputCardPaymentDetails(purchaseByBankCard.getPaymentMethod(), cardData, SharedUtilsKt.booleanOrFalse(purchaseByBankCard.getPurchase().isTrial())), purchaseByBankCard.getArguments());
                                // Success goes to CallbackDispatcher, which receives cardData as
                                // well. Errors go to ResultConsumer.
                                Disposable disposable = RxUtils.observeOnMaybe(payment, presenter.schedulers).subscribe(new CallbackDispatcher(presenter, cardData), new ResultConsumer(presenter));
                                // Adding the disposable to the presenter's set ties the payment
                                // subscription to the presenter's disposables.
                                presenter.disposables.add(disposable);
                            } else if (purchaseState instanceof PurchaseStart) {
                                // When the state is PurchaseStart, the card is bound with the save
                                // action and the first error handler. PurchaseEnd makes the same
                                // bindCard call with different callbacks.
                                presenter.bindCard(cardData, new BankCardSaveAction(presenter), new BankCardErrorHandler(presenter));
                            } else if (purchaseState instanceof RefillBillByBankCard) {
                                ScreenRouter screenRouter = presenter.router;

                                RefillAccountData arg = ((RefillBillByBankCard) purchaseState).getRefillAccountData();

                                Intrinsics.checkNotNullParameter(cardData, "cardData");
                                Intrinsics.checkNotNullParameter(arg, "refillAccountData");
                                // The card data and refill data are packed into a bundle under two
                                // fixed keys. Changing a key changes what the opened refill screen
                                // receives.
                                Pair[] arg2 = new Pair[2];
                                arg2[0] = new Pair<>("ARG_CARD_DATA", cardData);
                                arg2[1] = new Pair<>("ARG_REFILL_ACCOUNT_DATA", arg);
                                screenRouter.openRefillAccount(CommonUtils.bundleOf(arg2));
                            } else if (purchaseState instanceof PurchaseEnd) {
                                presenter.bindCard(cardData, new BankCardFirstAction(presenter), new BankCardSecondErrorHandler(presenter));
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    BlockingFragment blockingFragment = (BlockingFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(blockingFragment, "this$0");
                    BlockingPresenter presenter2 = blockingFragment.getPresenter();

                    // loadAllParams is observed through RxUtils.observeOnMaybe on the presenter's
                    // schedulers. The three BlockingConsumer instances differ only in their index.
                    Single params = RxUtils.observeOnMaybe(presenter2.interactor.loadAllParams(), presenter2.schedulers);
                    BlockingConsumer onParamsLoaded = new BlockingConsumer(presenter2, 0);
                    // The doOnSubscribe consumer (0) shows the progress when the load starts; the
                    // subscriber's success consumer (1) gets the result. Consumer 2 receives errors.
                    // The subscription is tied to the presenter's disposables.
                    UiUtilsKt.addDisposable(new SingleDoOnSubscribe<>(params, onParamsLoaded).subscribe(new BlockingConsumer(presenter2, 1), new BlockingConsumer(presenter2, 2)), presenter2.disposables);
                    return;
                }
                case 2: {
                    RegionsListAdapter.RegionsListAdapterListener regionsListAdapterListener = (RegionsListAdapter.RegionsListAdapterListener) target;
                    int viewTypeAction = RegionsListAdapter.BottomActionViewHolder.VIEW_TYPE_ACTION;
                    Intrinsics.checkNotNullParameter(regionsListAdapterListener, "$regionsListAdapterListener");
                    // Forwards the click to the listener. The clicked view is not used.
                    regionsListAdapterListener.onBottomActionClicked();
                    return;
                }
                case 3: {
                    ErrorFragment errorFragment = (ErrorFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(errorFragment, "this$0");
                    ErrorViewPresenter presenter3 = errorFragment.getPresenter();
                    // Hands the presenter's stored errorType to the view state's retry handler, so
                    // the retry acts on whatever error the screen was showing.
                    presenter3.getViewState().onRetryButtonClicked(presenter3.errorType);
                    return;
                }
                case 4: {
                    CollectionItemCardPresenter collectionItemCardPresenter = (CollectionItemCardPresenter) target;
                    Intrinsics.checkNotNullParameter(collectionItemCardPresenter, "this$0");
                    // Delegates straight to the presenter's filter listener, with no state check.
                    collectionItemCardPresenter.filterListener.onFilterClick();
                    return;
                }
                case 5: {
                    MediaItemListFragment mediaItemListFragment = (MediaItemListFragment) target;
                    int initMarker = MediaItemListFragment.ZERO;
                    Intrinsics.checkNotNullParameter(mediaItemListFragment, "this$0");
                    // The router is kept in the field contentInteractor. While it is still null,
                    // the Kotlin helper throws UninitializedPropertyAccessException naming
                    // "router".
                    ScreenRouter screenRouter = mediaItemListFragment.contentInteractor;
                    if (screenRouter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("router");
                        throw null;
                    }
                    // Opens search with an empty string. Cases 6, 7 and 15 make the same call from
                    // their own screens.
                    screenRouter.openSearch("");
                    return;
                }
                case 6: {
                    MediaViewDetailsFragment mediaViewDetailsFragment = (MediaViewDetailsFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(mediaViewDetailsFragment, "this$0");
                    ScreenRouter screenRouter2 = mediaViewDetailsFragment.router;
                    if (screenRouter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("router");
                        throw null;
                    }
                    screenRouter2.openSearch("");
                    return;
                }
                case 7: {
                    MenuFragment menuFragment = (MenuFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                    // Unlike cases 5, 6 and 15, this router comes from a getter and is not
                    // null-checked here.
                    ScreenRouter router3 = menuFragment.getRouter();

                    router3.openSearch("");
                    return;
                }
                case 8: {
                    VodRecommendationFragment vodRecommendationFragment = (VodRecommendationFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(vodRecommendationFragment, "this$0");
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached. Otherwise the click acts as the activity's back press.
                    vodRecommendationFragment.requireActivity().onBackPressed();
                    return;
                }
                case 9: {
                    PopupFragment popupFragment = (PopupFragment) target;
                    int initMarker = PopupFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(popupFragment, "this$0");
                    // Reaches through the presenter to its popup interactor to go back. The
                    // fragment's own state is not used.
                    popupFragment.getPresenter().popupInteractor.goBack();
                    return;
                }
                case 10: {
                    ActivatePromocodeSuccessFragment activatePromocodeSuccessFragment = (ActivatePromocodeSuccessFragment) target;
                    int initMarker = ActivatePromocodeSuccessFragment.UNSET_VALUE;
                    Intrinsics.checkNotNullParameter(activatePromocodeSuccessFragment, "this$0");
                    ScreenRouter screenRouter3 = activatePromocodeSuccessFragment.router;
                    if (screenRouter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("router");
                        throw null;
                    }
                    // The target screen comes from the fragment's delegated property, so it is
                    // read on the click and not when the listener is created.
                    ScreenRouter.navigateTo$default(screenRouter3, (TargetScreen) activatePromocodeSuccessFragment.targetScreen$delegate.getValue(), 0, 2);
                    return;
                }
                case 11: {
                    SetRatingFragment setRatingFragment = (SetRatingFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(setRatingFragment, "this$0");
                    SetRatingPresenter presenter4 = setRatingFragment.getPresenter();
                    int rating = presenter4.rating;
                    // Only a positive rating is sent. At 0, meaning nothing selected yet or any
                    // non-positive value, the click does nothing and the activity stays open.
                    if (rating > 0) {
                        // The request gets both the previous rating and the new one, through the
                        // presenter's navigator field.
                        Single ratingRequest = presenter4.navigator.getPage(presenter4.lastRating, rating);

                        // The success value and the error are each passed to a fixed logging
                        // consumer, so the screen shows no feedback for this request.
                        Disposable disposable2 = RxUtils.observeOnMaybe(ratingRequest, presenter4.ratingInteractor).subscribe(ErrorLogConsumer.LOG_OBJECT_VALUE, ErrorConsumer.LOG_ERROR_ACCOUNT);
                        presenter4.disposables.add(disposable2);
                        ScreenRouter screenRouter4 = presenter4.router;
                        Objects.requireNonNull(screenRouter4);
                        Intent intent = new Intent();
                        // The rating is returned to the calling activity under "RATE_KEY" with
                        // result code 333. finish follows at once, from the click and not from the
                        // request callbacks.
                        screenRouter4.getActivity().setResult(333, intent.putExtra("RATE_KEY", rating));
                        screenRouter4.getActivity().finish();
                    }
                    return;
                }
                case 12: {
                    PushNotificationDialog pushNotificationDialog = (PushNotificationDialog) target;
                    int initMarker = PushNotificationDialog.DEFAULT_NOTIFICATION_TYPE;
                    Intrinsics.checkNotNullParameter(pushNotificationDialog, "this$0");
                    // Cases 12, 13 and 14 just dismiss their dialog. The constant read into
                    // initMarker is not used.
                    pushNotificationDialog.dismiss();
                    return;
                }
                case 13: {
                    MessageDialog messageDialog = (MessageDialog) target;
                    int initMarker = MessageDialog.INIT_MARKER;
                    Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                    messageDialog.dismiss();
                    return;
                }
                case 14: {
                    TimeshiftDialog timeshiftDialog = (TimeshiftDialog) target;
                    int initMarker = TimeshiftDialog.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(timeshiftDialog, "this$0");
                    timeshiftDialog.dismiss();
                    return;
                }
                case 15: {
                    ServiceListFragment serviceListFragment = (ServiceListFragment) target;
                    int initMarker = ServiceListFragment.DEFAULT_TAB_INDEX;
                    Intrinsics.checkNotNullParameter(serviceListFragment, "this$0");
                    ScreenRouter screenRouter5 = serviceListFragment.contentPresenter;
                    if (screenRouter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("router");
                        throw null;
                    }
                    screenRouter5.openSearch("");
                    return;
                }
                case 16: {
                    TransformerState.DisconnectState disconnectState = (TransformerState.DisconnectState) target;
                    Intrinsics.checkNotNullParameter(disconnectState, "$state");
                    // Sends the clicked view's id, boxed as an Integer, to the state's listener,
                    // so one listener can tell several buttons apart. The same listener instance
                    // must be set on each button whose id matters.
                    disconnectState.clickListener.invoke(Integer.valueOf(view.getId()));
                    return;
                }
                case 17: {
                    TransformerState.SubscribedState subscribedState = (TransformerState.SubscribedState) target;
                    Intrinsics.checkNotNullParameter(subscribedState, "$state");
                    subscribedState.clickListener.invoke(Integer.valueOf(view.getId()));
                    return;
                }
                case 18: {
                    TransformerState.SelectState selectState = (TransformerState.SelectState) target;
                    Intrinsics.checkNotNullParameter(selectState, "$state");
                    selectState.clickListener.invoke(Integer.valueOf(view.getId()));
                    return;
                }
                case 19: {
                    ServiceTemporaryUnavailableFragment serviceTemporaryUnavailableFragment = (ServiceTemporaryUnavailableFragment) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(serviceTemporaryUnavailableFragment, "this$0");
                    ServiceTemporaryUnavailablePresenter serviceTemporaryUnavailablePresenter = serviceTemporaryUnavailableFragment.presenter;
                    if (serviceTemporaryUnavailablePresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }

                    // Calls navigateTo with a null target screen through the presenter's router.
                    // The fragment's presenter must be set first, or the helper above throws.
                    ScreenRouter.navigateTo$default(serviceTemporaryUnavailablePresenter.router, null, 0, 3);
                    return;
                }
                case 20: {
                    PurchaseOptionBinder purchaseOptionBinder = (PurchaseOptionBinder) target;
                    Intrinsics.checkNotNullParameter(purchaseOptionBinder, "this$0");
                    // Posts event id 0 with the item cast to PurchaseOption. An item of another
                    // type throws ClassCastException, unlike kind 23, which checks the type first.
                    purchaseOptionBinder.uiEventsHandler.postUiEventWithoutExtra(0, (PurchaseOption) purchaseOptionBinder.item, false);
                    return;
                }
                case 21: {
                    OptionListBinder optionListBinder = (OptionListBinder) target;
                    Intrinsics.checkNotNullParameter(optionListBinder, "this$0");
                    // The event id is the binder's own view id, not the clicked view's. The data
                    // pairs the item with the binder's full option list.
                    optionListBinder.uiEventsHandler.postUiEventWithoutExtra(optionListBinder.view.getId(), new PurchaseOptionsData(optionListBinder.item, optionListBinder.purchaseOptions), false);
                    return;
                }
                case 22: {
                    PurchaseBundleBinder purchaseBundleBinder = (PurchaseBundleBinder) target;
                    Intrinsics.checkNotNullParameter(purchaseBundleBinder, "this$0");
                    Collection<PurchaseOption> collection = purchaseBundleBinder.purchaseOptions;
                    // A null or empty option collection swallows the click, so no event is posted.
                    if (collection != null && !collection.isEmpty()) {
                        purchaseBundleBinder.uiEventsHandler.postUiEventWithoutExtra(purchaseBundleBinder.view.getId(), new PurchaseOptionsData(purchaseBundleBinder.item, purchaseBundleBinder.purchaseOptions), false);
                    }
                    return;
                }
                case 23: {
                    PurchaseOptionBinder purchaseOptionBinder2 = (PurchaseOptionBinder) target;
                    Intrinsics.checkNotNullParameter(purchaseOptionBinder2, "this$0");
                    Object obj = purchaseOptionBinder2.item;
                    // Only PurchaseParam items post the watch-button event. Any other item type
                    // ignores the click.
                    if (obj instanceof PurchaseParam) {
                        // The event carries the usage model read from the item together with the
                        // item itself, under event id 0.
                        purchaseOptionBinder2.uiEventsHandler.postUiEventWithoutExtra(0, new WatchButtonEvent(((PurchaseParam) obj).usageModelOptional(), purchaseOptionBinder2.item), false);
                    }
                    return;
                }
                case 24: {
                    TutorialFragment tutorialFragment = (TutorialFragment) target;
                    KProperty[] kPropertyArr = TutorialFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(tutorialFragment, "this$0");
                    // Goes through the presenter's router with a fixed service-item link. Nothing
                    // from the tutorial's own state is passed.
                    tutorialFragment.requirePresenter().router.onServiceItemClick(new TargetLink.ServiceItem(Integer.MAX_VALUE, "transformernew"));
                    return;
                }
                case 25:
                    // Passes both the keyboard and the clicked view to the static key handler, so
                    // the handler can tell which key was pressed.
                    KeyboardView.onKeyClick((KeyboardView) target, view);
                    return;
                case 26: {
                    UiKitEditText uiKitEditText = (UiKitEditText) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(uiKitEditText, "this$0");
                    // Only an empty field whose hint is not already floating reacts. Clicking a
                    // field that holds text, or one with a floating hint, does nothing.
                    if (!uiKitEditText.floatingHint) {
                        CharSequence text = ((EditText) uiKitEditText.binding.editText).getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.editText.text");
                        if (text.length() == 0) {
                            ConstraintLayout constraintLayout = uiKitEditText.binding.container;
                            Transition transition = new AutoTransition();
                            transition.setDuration(100L);
                            // beginDelayedTransition must run before applyHintStyle, so the layout
                            // change it triggers is animated over 100 ms on the container.
                            TransitionManager.beginDelayedTransition(constraintLayout, transition);
                            uiKitEditText.applyHintStyle(true);
                        }
                    }
                    return;
                }
                case 27: {
                    UIKitCheckBox uIKitCheckBox = (UIKitCheckBox) target;
                    int initMarker = UIKitCheckBox.INIT_MARKER;
                    Intrinsics.checkNotNullParameter(uIKitCheckBox, "this$0");
                    // Flips the state, then reads checked again for the listener. Clicking an
                    // unchecked box calls setChecked(true) and then reports true.
                    uIKitCheckBox.setChecked(!uIKitCheckBox.checked);
                    Function2<UIKitCheckBox, Boolean, Unit> onCheckedChangeListener = uIKitCheckBox.getOnCheckedChangeListener();
                    // A box with no listener still toggles visually. It just reports to no one.
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.invoke(uIKitCheckBox, Boolean.valueOf(uIKitCheckBox.checked));
                    }
                    return;
                }
                case 28: {
                    UIKitRadioButton uIKitRadioButton = (UIKitRadioButton) target;
                    int initMarker = 0;
                    Intrinsics.checkNotNullParameter(uIKitRadioButton, "this$0");
                    // A radio button can only move from unchecked to checked here. Clicking one
                    // that is already checked neither changes it nor notifies the listener.
                    if (!uIKitRadioButton.checked) {
                        uIKitRadioButton.setChecked(true);
                        Function2<UIKitRadioButton, Boolean, Unit> onStateChangeListener = uIKitRadioButton.getOnStateChangeListener();
                        if (onStateChangeListener != null) {
                            onStateChangeListener.invoke(uIKitRadioButton, Boolean.valueOf(uIKitRadioButton.checked));
                        }
                    }
                    return;
                }
                default: {
                    // Handles kind 29 and any other kind without its own case. The cast fails for
                    // any target that is not a UserMessageInfoFragment.
                    UserMessageInfoFragment userMessageInfoFragment = (UserMessageInfoFragment) target;

                    UserMessageInfoFragment.Companion companion = UserMessageInfoFragment.Companion;
                    Intrinsics.checkNotNullParameter(userMessageInfoFragment, "this$0");
                    UserMessageInfoPresenter presenter5 = userMessageInfoFragment.presenter;
                    if (presenter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    // Starts the target-button action as a coroutine in the presenter's scope. The
                    // method then carries on at once, so openTarget below runs without waiting for
                    // that action to finish.
                    kotlinx.coroutines.BuildersKt.launch(presenter5, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TargetButtonClickedAction(presenter5, null));
                    MediaNavigator mediaNavigator = presenter5.userMessageAnalytic;
                    UserMessageItem userMessageItem = presenter5.userMessage;
                    // The user message must already be set. Otherwise the helper throws before the
                    // target is opened, but after the coroutine above has been launched.
                    if (userMessageItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userMessage");
                        throw null;
                    }
                    // Opens the message's target through the field userMessageAnalytic.
                    mediaNavigator.openTarget(userMessageItem.getTarget());
                    return;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally. Writing throw keeps every path of the catch block
            // ending in a throw.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as a date parse failure) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the caught Throwable, checked or not, is thrown
        // exactly as it is. The RuntimeException return type exists only so callers can write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
