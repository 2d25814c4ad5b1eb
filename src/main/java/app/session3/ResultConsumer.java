/*
 * Bundles eight RxJava result callbacks into one Consumer. Each constructor captures a receiver
 * and up to two more values in owner, first and second and fixes kind; accept casts them back and
 * handles the emitted value for that kind. The callbacks finish login checks and sessions, restart
 * media-position sending during ad playback, complete a device switch, apply loaded channel
 * program data, put spy analytics back after a failure, record a purchase ticket once and report a
 * confirmed bank card binding. Two of them send a signed-in user to the MY screen through
 * AuthorizationRouter.onAuthorized.
 */
package app.session3;

import ads.AliveAdsProvider;
import app.analytic.data.ScreenAnalyticData;
import app.mvp.AnalyticsView;
import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import billing.BillingPurchase;
import billing.PurchaseData;
import app.ui.callbacks.LoginNavigateAction;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;
import app.devices.view.ActionsView;
import app.epg.ChannelEpgRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import logging.Logger2;
import moxy.MvpView;
import app.mvp2.ScreenView;
import app.util4.Empty;
import app.util4.Optional;
import app.util4.Some;
import app.payment2.BankCardPaymentService;
import app.functional.AdPlaybackGlue;
import app.playback.AbstractPlayerPresenter;
import app.purchase2.PurchaseInteractor;
import ru.rt.video.app.analytic.events.AnalyticEvent;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.CheckLoginResponse;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.SessionState;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;
import app.analytics.spy.SpyAnalyticsSenderImpl;
import app.ui.support.PlaybackPositionTracker;
import app.rx.tvcard.NavigateSectionLambda;
import app.player.viewstate.PlayerView;

// Shared consumer; kind selects which captured callback runs on accept.
public final class ResultConsumer implements Consumer {
    /**
     * Set only by the constructors, so it is always 0 through 7; 7, the bank card callback, is
     * handled by the default branch.
     */
    public final int kind;
    /**
     * Receiver for the kind; for kind 2 it is a mutable boolean reference read on each accept, not
     * a presenter.
     */
    public final Object owner;
    /**
     * Extra captured values whose types depend on kind, such as a login name, a program, an event
     * list or a ticket id.
     */
    public final Object first;
    public final Object second;

    public ResultConsumer(AuthorizationStepOnePresenter presenter, String loginName, Function1 onSuccessCheck) {
        kind = 0;
        owner = presenter;
        this.first = loginName;
        this.second = onSuccessCheck;
    }

    public ResultConsumer(AuthorizationStepTwoPresenter presenter, String loginName, String password) {
        kind = 1;
        owner = presenter;
        this.first = loginName;
        this.second = password;
    }

    public ResultConsumer(SwitchDevicePresenter presenter, String login, String password) {
        kind = 3;
        owner = presenter;
        this.first = login;
        this.second = password;
    }

    public ResultConsumer(TvChannelPresenter presenter, Epg epg, Function2 callbackOnLoadEpgComplete) {
        kind = 4;
        owner = presenter;
        this.first = epg;
        this.second = callbackOnLoadEpgComplete;
    }

    public ResultConsumer(SpyAnalyticsSenderImpl sender, ArrayList notSentSpyEvents, AnalyticEvent analyticEvent) {
        kind = 5;
        owner = sender;
        this.first = notSentSpyEvents;
        this.second = analyticEvent;
    }

    public ResultConsumer(BankCardPaymentService service, String lastFourCardDigits, InputCardData cardData) {
        kind = 7;
        owner = service;
        this.first = lastFourCardDigits;
        this.second = cardData;
    }

    /**
     * The boolean is held by reference, so a change made to it after construction is seen on the
     * next accept.
     */
    public ResultConsumer(Ref.BooleanRef isNeedToRescheduleTime, AdPlaybackGlue glue, Function0 saveAndResetTimeMark) {
        kind = 2;
        owner = isNeedToRescheduleTime;
        this.first = glue;
        this.second = saveAndResetTimeMark;
    }

    /**
     * For kind 6, accept receives a Disposable and does not use it, so only the captured ticket id
     * and purchase matter.
     */
    public ResultConsumer(PurchaseInteractor interactor, String ticketId, BillingPurchase purchase) {
        kind = 6;
        owner = interactor;
        this.first = ticketId;
        this.second = purchase;
    }

    @Override
    public final void accept(Object o1) {
        // Each branch casts o1 to the type its source emits; a value of another type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                {
                    AuthorizationStepOnePresenter presenter = (AuthorizationStepOnePresenter) owner;
                    String loginName = (String) first;
                    Function1 onSuccessCheck = (Function1) second;
                    CheckLoginResponse response = (CheckLoginResponse) o1;
                    LoginMode loginMode = response.getLoginMode();
                    // A missing login mode is treated as DENIED, so the presenter never stores a
                    // null mode.
                    if (loginMode == null) {
                        loginMode = LoginMode.DENIED;
                    }
                    presenter.loginMode = loginMode;
                    presenter.loginType = presenter.authInteractor.getLoginType(loginName);
                    // The callback runs last, after loginMode and loginType are stored, so it sees
                    // the updated presenter.
                    onSuccessCheck.invoke(response);
                    return;
                }
            case 1:
                {
                    AuthorizationStepTwoPresenter presenter = (AuthorizationStepTwoPresenter) owner;
                    String loginName = (String) first;
                    String password = (String) second;
                    SessionResponse response = (SessionResponse) o1;
                    // There are three outcomes: a restricted session sends the entered login name
                    // and password back to the view; otherwise a pending auth action resets the
                    // form and opens MY; with no pending action, the device-added step is shown.
                    if (response.getCorrectSessionState() == SessionState.RESTRICTED) {
                        presenter.getViewState().showCredentials(loginName, password);
                    } else if (presenter.profileInteractor.getPendingAction() != ScreenAuthAction.NONE) {
                        presenter.getViewState().resetState();
                        ScreenPresenter screenPresenter = presenter.profileInteractor;
                        MvpView viewState = presenter.getViewState();
                        // onAuthorized first sets progress visible on the interactor, then applies
                        // OpenMyScreen to this view state, which must be a ScreenView or the cast
                        // throws.
                        AuthorizationRouter.onAuthorized(screenPresenter, (ScreenView) viewState);
                    } else {
                        presenter.getViewState().showDeviceAddedStep();
                    }
                    return;
                }
            case 2:
                {
                    Ref.BooleanRef isNeedToRescheduleTime = (Ref.BooleanRef) owner;
                    AdPlaybackGlue glue = (AdPlaybackGlue) first;
                    Function0 saveAndResetTimeMark = (Function0) second;
                    Long tick = (Long) o1;
                    int playerViewStartPlaybackPosition = AdPlaybackGlue.DEFAULT_POSITION;
                    // When the flag is set, sending is stopped with a zero argument and then
                    // started again, and the restart is logged.
                    if (isNeedToRescheduleTime.element) {
                        Logger2.Companion.info("stopAndRestartSendingMediaPosition");
                        glue.stopAutoSendingMediaPosition(0L);
                        glue.startAutoSendingMediaPosition();
                    }
                    // Runs on every tick, whether or not sending was restarted.
                    saveAndResetTimeMark.invoke();
                    app.functional.PlaybackPositionView playerView = glue.getPlayerView();
                    if (playerView != null) {
                        // The buffered position is divided by 1000 and truncated to int, so 125500
                        // becomes 125 and 999 becomes 0. Nothing is reported when the glue has no
                        // player view.
                        playerView.onPlaybackPaused((int) (glue.getBufferedPosition() / 1000));
                    }
                    return;
                }
            case 3:
                {
                    SwitchDevicePresenter presenter = (SwitchDevicePresenter) owner;
                    String login = (String) first;
                    String password = (String) second;
                    Boolean isUserLogin = (Boolean) o1;
                    // True sends the user to MY through onAuthorized; false sends the view to
                    // login with the same login and password.
                    if (isUserLogin.booleanValue()) {
                        ScreenPresenter screenPresenter = presenter.switchInteractor;
                        MvpView viewState = presenter.getViewState();
                        AuthorizationRouter.onAuthorized(screenPresenter, (ScreenView) viewState);
                    } else {
                        ((ActionsView) presenter.getViewState()).applyUpdate(new LoginNavigateAction(login, password));
                    }
                    return;
                }
            case 4:
                {
                    TvChannelPresenter presenter = (TvChannelPresenter) owner;
                    Epg epg = (Epg) first;
                    Function2 callbackOnLoadEpgComplete = (Function2) second;
                    // The emitted pair carries the presenter's extra data first and the ads holder
                    // second; only the valid-pin path passes the holder on.
                    Pair pair = (Pair) o1;
                    TvChannelPresenter.AdditionalData additionalData = (TvChannelPresenter.AdditionalData) pair.component1();
                    AliveAdsProvider.AliveAdsHolder vmap = (AliveAdsProvider.AliveAdsHolder) pair.component2();
                    Iterable epgs = additionalData.foundPrograms;
                    EpgGenre genre = additionalData.genre;
                    Optional<MediaPosition> mediaPosition = additionalData.mediaPositionOptional;
                    boolean isEpgShouldBeUpdated = additionalData.isPinCodeValid;
                    presenter.genre = genre;
                    ChannelEpgRepository channelEpgRepository = presenter.channelInteractor;
                    Channel channel = presenter.channel;
                    // The channel must already be set: Intrinsics.checkNotNull throws a
                    // NullPointerException when it is null, before the program data is saved.
                    Intrinsics.checkNotNull(channel);
                    EpgData data = new EpgData(epg, genre, false);
                    channelEpgRepository.saveChannelEpgData(new ChannelEpgDataPair(channel, data));
                    // The current entry is cleared and the list emptied before it is refilled, so
                    // no earlier entries survive the reload.
                    presenter.getPrograms().currentEpgData = null;
                    presenter.epgDataList.clear();
                    ArrayList epgDataList = presenter.epgDataList;
                    // Capacity is the collection's size, or 10 when foundPrograms is an Iterable
                    // that is not a Collection.
                    int capacity = CollectionsKt.collectionSizeOrDefault(epgs, 10);
                    ArrayList loadedEpgData = new ArrayList<>(capacity);
                    for (Epg item : (Iterable<Epg>) epgs) {
                        // Each found program is paired with the genre stored at the top of this
                        // branch.
                        EpgGenre itemGenre = presenter.genre;
                        loadedEpgData.add(new EpgData(item, itemGenre, false));
                    }
                    epgDataList.addAll(loadedEpgData);
                    Logger2.Companion logger = Logger2.Companion;
                    StringBuilder builder = new StringBuilder().append("Prev (");
                    Epg prevEpg = presenter.getPrevEpg();
                    // An absent neighbour logs as null, for example "Prev (null) and next (News)
                    // epgs are loaded."
                    StringBuilder builder1 = builder.append(prevEpg == null ? null : prevEpg.getName())
                            .append(") and next (");
                    Epg nextEpg = presenter.getNextEpg();
                    logger.log(builder1.append(nextEpg == null ? null : nextEpg.getName())
                            .append(") epgs are loaded.").toString());
                    ((PlayerView) presenter.getViewState()).loadPrevAndNextDrawable(presenter.getPrevEpg(), presenter.getNextEpg());
                    // When isPinCodeValid is false, the position, callback and analytics steps are
                    // skipped, and only NavigateSectionLambda is applied to the view.
                    if (!isEpgShouldBeUpdated) {
                        ((PlayerView) presenter.getViewState()).applyUpdate(NavigateSectionLambda.INSTANCE);
                    } else {
                        MediaPosition position;
                        // Only Some supplies a position; Empty and any other Optional give null.
                        // Only Empty is logged.
                        if (mediaPosition instanceof Empty) {
                            logger.log("MediaPositionData not loaded");
                            position = null;
                        } else if (mediaPosition instanceof Some) {
                            position = (MediaPosition) ((Some) mediaPosition).value;
                        } else {
                            position = null;
                        }
                        PlaybackPositionTracker tvRouter = presenter.tvRouter;
                        Channel currentChannel = presenter.channel;
                        Intrinsics.checkNotNull(currentChannel);
                        // The switch event carries the current channel, the captured program and
                        // the resolved position, which may be null.
                        tvRouter.handleEvent(new PlaybackPositionTracker.PlaybackEvent.ChannelSwitched(currentChannel, epg, position));
                        EpgGenre selectedGenre = presenter.genre;
                        // The callback receives the presenter's genre and the ads holder from the
                        // pair.
                        callbackOnLoadEpgComplete.invoke(selectedGenre, vmap);
                        AnalyticsView viewState = (PlayerView) presenter.getViewState();
                        AnalyticScreenLabelTypes types = AnalyticScreenLabelTypes.PLAYER_TV;
                        // The screen path joins a fixed prefix and the program id, so an id of 42
                        // gives "user/epg/42".
                        String path = Intrinsics.stringPlus("user/epg/", epg.getId());
                        viewState.showAnalyticData(new ScreenAnalyticData.ScreenData(types, path, null, 4));
                    }
                    return;
                }
            case 5:
                {
                    SpyAnalyticsSenderImpl sender = (SpyAnalyticsSenderImpl) owner;
                    ArrayList notSentSpyEvents = (ArrayList) first;
                    AnalyticEvent analyticEvent = (AnalyticEvent) second;
                    Throwable error = (Throwable) o1;
                    // On failure, the unsent batch goes back to the front of storage: stored [c]
                    // and batch [a, b] give [a, b, c].
                    ArrayList events = sender.eventStorage.getNotSentSpyEvents();
                    events.addAll(0, notSentSpyEvents);
                    sender.eventStorage.setNotSentSpyEvents(events);
                    // The captured event is handed to the retry scheduler only after the list is
                    // saved.
                    sender.retryScheduler.trackEvent(analyticEvent);
                    return;
                }
            case 6:
                {
                    PurchaseInteractor interactor = (PurchaseInteractor) owner;
                    String ticketId = (String) first;
                    BillingPurchase purchase = (BillingPurchase) second;
                    Disposable disposable = (Disposable) o1;
                    // The loop looks for an entry with the same ticket id; areEqual also matches
                    // two null ids.
                    ArrayList<PurchaseData> purchaseDataList = interactor.getPurchases();
                    PurchaseData existing = null;
                    for (PurchaseData purchaseData : purchaseDataList) {
                        if (Intrinsics.areEqual(purchaseData.getTicketId(), ticketId)) {
                            existing = purchaseData;
                            break;
                        }
                    }
                    // Only a new ticket is stored: with saved ids [t1], ticket t2 saves [t1, t2],
                    // while t1 leaves storage untouched. The whole list is written back, not just
                    // the new entry.
                    if (existing == null) {
                        String originalJson = purchase.originalJson;
                        purchaseDataList.add(new PurchaseData(ticketId, originalJson));
                        interactor.purchaseStorage.setItems(purchaseDataList);
                    }
                    return;
                }
            default:
                {
                    BankCardPaymentService service = (BankCardPaymentService) owner;
                    String lastFourCardDigits = (String) first;
                    InputCardData cardData = (InputCardData) second;
                    TicketResponse response = (TicketResponse) o1;
                    // The success text fills the last four card digits into a string resource and
                    // is built before the notification is handled.
                    String messageSuccess = service.resources.getString(R.string.bank_card_binding_successful, lastFourCardDigits);
                    PushMessage notification = response.getNotification();
                    // A push notification, when the response has one, is passed to settings before
                    // the status is emitted.
                    if (notification != null) {
                        service.settings.onPushMessage(notification);
                    }
                    BindBankCardStatus status = new BindBankCardStatus(cardData, BindBankCardState.CONFIRMED, messageSuccess);
                    // Subscribers of the subject receive a CONFIRMED status carrying the captured
                    // card data and the success message.
                    service.bindStatusSubject.onNext(status);
                    return;
                }
        }
    }
}
