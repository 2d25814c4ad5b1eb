/*
 * On each view attach, the presenter registers itself as the time-shift checker's listener. It
 * then reloads data for the stored program if one passes the availability check, and otherwise
 * starts the stored channel. Program loads go through loadEpg and then loadChannelData, which zip
 * the program list, genre, saved position and age check into an AdditionalData before
 * EpgLoadFunction and ResultConsumer handle it. Previous and next navigation reads epgDataList
 * through a lazily built EpgPlaybackTracker. Every Rx subscription is added to the presenter's
 * disposables, and view calls go through the moxy view state.
 */
package com.tordaria.zabava.ui.tvcard.presenter;

import ads.AliveAdsProvider;
import app.analytic.AnalyticEventSender;
import app.analytic.data.ButtonClickData;
import app.analytic.data.ScreenAnalyticData;
import billing.AnalyticsSender;
import app.api.ChannelApi;
import search.view.ArgsMapper;
import availability.ContentAvailabilitySource;
import app.blocking.BlockingSubscriptions;
import app.cache.CallbackDispatcher;
import app.cache.ErrorLogger;
import app.ui.callbacks.ItemPredicate;
import app.ui.callbacks.ResultMapper;
import app.epg.ChannelEpgRepository;
import app.favorites.ContentApi;
import app.util2.CommonUtilsKt;
import app.epg3.EpgPlaybackTracker;
import unnamed.RetryEventBus;
import app.epg5.PurchaseFilter;
import app.mapper.EpgToChannelBinder;
import app.mapper.ResponseMapper;
import app.mediaposition2.MediaPositionApi;
import app.player.viewstate.PlayerView;
import app.position.MediaPositionRequester;
import app.karaoke3.ContentPredicate;
import profile.AgeLevelApi;
import profile.ProfileApi;
import reminders.RemindersApi;
import callbacks.PresenterResultCallback;
import app.toast.RxUtils;
import schedulers.RxSchedulers;
import services.ServiceInteractor;
import app.session3.ResultConsumer;
import timber.log.Timber;
import app.tstv.TstvAvailabilityChecker;
import app.rx.tvcard.EpgLoadFunction;
import app.rx.tvcard.GenreLoadCompleteLambda;
import app.rx.tvcard.GenreSelectionLambda;
import app.rx.tvcard.NavigateEpgLambda;
import app.rx.tvcard.NoOpSupplier;
import app.rx.tvcard.TvCardPresenterMapper;
import app.rx.tvcard.TvChannelConsumer;
import app.rx.tvcard.TvChannelFunction;
import app.util4.Empty;
import app.util4.FocusState;
import app.util4.Optional;
import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.PlaybackErrorType;
import app.ui.support.PlaybackPositionTracker;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;
import moxy.MvpView;

import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

/**
 * Presenter for the TV channel card. It keeps the current channel and program, builds the program
 * list the player moves through, and sends playback, purchase and analytics events to the
 * PlayerView view state.
 */
@InjectViewState
public final class TvChannelPresenter extends BaseMvpPresenter<PlayerView> implements TstvAvailabilityChecker.TstvEventListener {

    public final ChannelApi previewInteractor;
    public final ChannelEpgRepository channelInteractor;
    public final ProfileApi parentalControlInteractor;
    public final ContentAvailabilitySource epgRepository;
    public final AliveAdsProvider epgGenreWrapper;
    public final RemindersApi configProvider;
    public final ContentApi profileInteractor;
    public final MediaPositionRequester navigator;

    /**
     * Current program, written by loadEpg even when null. When it is null, attachView plays the
     * channel instead of reloading program data.
     */
    public Epg epg;
    /**
     * Current channel; setChannel writes it so the program tracker gets the same channel.
     * attachView, getPrevEpg and getNextEpg throw through checkNotNull if they need it while it is
     * null.
     */
    public Channel channel;

    /**
     * cancelTimer disposes this when it is set, and the field is not cleared afterwards.
     */
    public io.reactivex.disposables.Disposable timerSubscription;

    /**
     * attachView passes this to both the program reload path and the channel play path.
     */
    public boolean playWithStartPosition;

    public final ErrorMessageResolver router;

    /**
     * Returned by getAnalyticsPolicy; it starts as an empty screen data.
     */
    public ScreenAnalyticData state;

    public EpgGenre genre;

    public final AppSettings settingsInteractor;

    public final TstvAvailabilityChecker playbackController;

    public final AgeLevelApi userSettingsInteractor;

    public long lastUpdateTime;

    public final FocusState mediaPositionStorage;
    /** Set while a favourite add or removal runs, so a second click waits for it (same holder as above). */
    public final FocusState favoriteRequestState;
    /** The favourites api, under the name the view's favourite button uses (same as profileInteractor). */
    public final ContentApi favoritesInteractor;
    /** Sends the channel's watch positions (same as navigator). */
    public final MediaPositionRequester mediaPositionsSender;
    /** Whether the channel was reached with channel up/down rather than picked from a list. */
    public boolean wasChannelChangedWithUpOrDown;

    public final MediaPositionApi mediaPositionRepository;

    /**
     * Receives the events from seekTo, seekBy and PlayStartPositionAction's skip request.
     */
    public final PlaybackPositionTracker tvRouter;

    /**
     * Age limit read by loadChannelData. While it is zero or negative, each load derives the limit
     * from the current profile and the age levels.
     */
    public int limit;

    /**
     * Backing list for the program tracker. When it is empty, getPrevEpg and getNextEpg switch to
     * 8-hour placeholders.
     */
    public final ArrayList<EpgData> epgDataList;

    /**
     * Holds the EpgPlaybackTracker that ProgramsFactory builds on the first getPrograms call;
     * later calls reuse it.
     */
    public final Lazy programsHolder;

    public final AnalyticEventSender analyticsManager;
    public final RxSchedulers schedulers;
    public final ServiceInteractor billingInteractor;
    public final AnalyticsSender rxSource;

    public TvChannelPresenter(ChannelEpgRepository channelInteractor,
                              ContentApi profileInteractor,
                              RemindersApi configProvider,
                              RxSchedulers schedulers,
                              ErrorMessageResolver router,
                              MediaPositionApi mediaPositionRepository,
                              ContentAvailabilitySource epgRepository,
                              ChannelApi previewInteractor,
                              ProfileApi parentalControlInteractor,
                              AgeLevelApi userSettingsInteractor,
                              AppSettings settingsInteractor,
                              ServiceInteractor billingInteractor,
                              TstvAvailabilityChecker playbackController,
                              AnalyticsSender rxSource,
                              MediaPositionRequester navigator,
                              AnalyticEventSender analyticsManager,
                              AliveAdsProvider epgGenreWrapper) {
        this.channelInteractor = channelInteractor;
        this.profileInteractor = profileInteractor;
        this.configProvider = configProvider;
        this.schedulers = schedulers;
        this.router = router;
        this.mediaPositionRepository = mediaPositionRepository;
        this.epgRepository = epgRepository;
        this.previewInteractor = previewInteractor;
        this.parentalControlInteractor = parentalControlInteractor;
        this.userSettingsInteractor = userSettingsInteractor;
        this.settingsInteractor = settingsInteractor;
        this.billingInteractor = billingInteractor;
        this.playbackController = playbackController;
        this.rxSource = rxSource;
        this.navigator = navigator;
        this.analyticsManager = analyticsManager;
        this.epgGenreWrapper = epgGenreWrapper;

        this.state = new ScreenAnalyticData.EmptyScreenData();
        // One FocusState, the given ContentApi and the given MediaPositionRequester are each
        // stored under two field names, so each pair of aliases refers to one object.
        mediaPositionStorage = new FocusState();
        favoriteRequestState = mediaPositionStorage;
        favoritesInteractor = profileInteractor;
        mediaPositionsSender = navigator;
        tvRouter = new PlaybackPositionTracker();
        epgDataList = new ArrayList<>();
        // Lazy defers building the tracker until getPrograms is first called. LazyKt.lazy is
        // synchronized by default.
        programsHolder = LazyKt.lazy(new ProgramsFactory());
    }

    /**
     * Factory for programsHolder. Lazy runs it at most once, and it wraps the presenter's
     * epgDataList.
     */
    private final class ProgramsFactory extends Lambda implements Function0 {

        public ProgramsFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new EpgPlaybackTracker(epgDataList);
        }
    }

    /**
     * Value holder for the four zipped results of loadChannelData, which is then flat-mapped
     * through EpgLoadFunction.
     */
    public static final class AdditionalData {

        public final List<Epg> foundPrograms;
        public final EpgGenre genre;
        public final Optional<MediaPosition> mediaPositionOptional;
        public final boolean isPinCodeValid;

        /**
         * Joins the four results of loadChannelData: the programs, the optional genre, the optional
         * saved position and the age check.
         */
        @SuppressWarnings("unchecked")
        public static final io.reactivex.functions.Function4<Object, Object, Object, Object, AdditionalData> quadZipper =
                (programs, genre, position, pinValid) -> new AdditionalData((List<Epg>) programs,
                        (EpgGenre) ((Optional<?>) genre).get(), (Optional<MediaPosition>) position, (Boolean) pinValid);

        public AdditionalData(List<Epg> foundPrograms, EpgGenre genre, Optional<MediaPosition> posOption, boolean isPinCodeValid) {
            this.foundPrograms = foundPrograms;
            this.genre = genre;
            this.mediaPositionOptional = posOption;
            this.isPinCodeValid = isPinCodeValid;
        }

        /**
         * Value equality over all four fields. Intrinsics.areEqual treats two nulls as equal, so a
         * null genre matches another null genre.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AdditionalData)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(foundPrograms, ((AdditionalData) other).foundPrograms)) {
                    return false;
                } else if (!Intrinsics.areEqual(genre, ((AdditionalData) other).genre)) {
                    return false;
                } else if (!Intrinsics.areEqual(mediaPositionOptional, ((AdditionalData) other).mediaPositionOptional)) {
                    return false;
                } else {
                    return isPinCodeValid == ((AdditionalData) other).isPinCodeValid;
                }
            }
        }

        /**
         * Combines the fields with a multiplier of 31, and a null genre adds 0. foundPrograms and
         * mediaPositionOptional must be non-null, or this throws.
         */
        @Override
        public int hashCode() {
            int result = foundPrograms.hashCode();
            result = 31 * result + (genre == null ? 0 : genre.hashCode());
            result = 31 * result + (mediaPositionOptional.hashCode());
            result = 31 * result + (isPinCodeValid ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "AdditionalData(foundPrograms=" + foundPrograms + ", genre=" + genre + ", mediaPositionOptional=" + mediaPositionOptional + ", isPinCodeValid=" + isPinCodeValid + ')';
        }
    }

    /**
     * Time-shift listener callback. It reaches this presenter because attachView sets it as the
     * checker's listener, and it shows the message as an error toast.
     */
    @Override
    public void showMessage(int messageId) {
        ((PlayerView) getViewState()).showToastError(messageId);
    }

    /**
     * Listener callback that opens the time-shift service dialog for the given program.
     */
    @Override
    public void showEpgPurchase(Epg epg) {
        ((PlayerView) getViewState()).showTimeShiftServiceDialog(epg);
    }

    @Override
    public void attachView(PlayerView view) {
        super.attachView(view);
        // This is re-registered on every attach, so checker callbacks reach this presenter and its
        // current view state.
        playbackController.listener = this;

        Epg nowEpg = epg;
        // A stored program is reloaded only if it passes the availability check. Otherwise the
        // channel is started again, and a null channel throws here.
        if (nowEpg != null && TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(playbackController, channel, nowEpg, false, false, 12)) {
            loadChannelData(nowEpg, playWithStartPosition, new GenreSelectionLambda(this));
        } else {
            Channel channel = this.channel;
            Intrinsics.checkNotNull(channel);
            // Flags 2 leaves bit 4 clear, so playWithStartPosition passes through unchanged.
            setAndPlayChannel(this, channel, null, playWithStartPosition, 2);
        }

    }

    /**
     * Bit 4 of flags forces a play without start position; for example, flags 6 plays with false
     * even when playWithStartPosition is true. The channel is set before play starts, so the
     * program tracker already points at it.
     */
    public static void setAndPlayChannel(TvChannelPresenter presenter, Channel channel, Epg epg, boolean playWithStartPosition, int flags) {
        boolean useStartPosition = (flags & 4) != 0 ? false : playWithStartPosition;
        presenter.setChannel(channel);
        presenter.playChannel(channel, useStartPosition);
    }

    /**
     * A null epg is stored and then ends the call with no load. For example, flags 14 (2|4|8)
     * gives no switch, no start position and a no-op completion, while flags 6 keeps the caller's
     * completion.
     */
    public static void loadEpg(TvChannelPresenter presenter, Epg epg, boolean isSwitching, boolean playWithStartPosition,
                               Function0 onLoadComplete, int flags) {
        // flags marks the arguments that fall back to their defaults
        if ((flags & 2) != 0) {
            isSwitching = false;
        }
        if ((flags & 4) != 0) {
            playWithStartPosition = false;
        }
        if ((flags & 8) != 0) {
            onLoadComplete = NoOpSupplier.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(onLoadComplete, "onLoadComplete");
        presenter.epg = epg;
        if (epg != null) {
            Channel channel = presenter.channel;
            String streamUri;
            // This is true only for a channel whose stream URI is present but empty. A missing
            // channel or a null URI takes the loading branch.
            boolean hasEmptyStreamUri = channel != null && (streamUri = channel.getStreamUri()) != null
                    && streamUri.length() == 0;
            // With an empty stream URI, the view is only told to navigate for this program, and no
            // availability check or data load starts.
            if (hasEmptyStreamUri) {
                ((PlayerView) presenter.getViewState()).applyUpdate(new NavigateEpgLambda(epg));
            } else {
                Channel currentChannel = presenter.channel;
                // With no channel, the availability lookup uses content id 0.
                int contentId = currentChannel != null ? currentChannel.contentId() : 0;
                io.reactivex.disposables.Disposable availabilityDisposable = RxUtils.observeOnMaybe(presenter.epgRepository.loadChannelAvailability(contentId), presenter.schedulers)
                        .subscribe(new TvChannelConsumer(presenter, 7), ErrorLogger.LOG_ERROR);
                // Added to the presenter's disposables so it is cancelled together with the
                // presenter.
                presenter.disposables.add(availabilityDisposable);
                // The genre-loaded callback wraps onLoadComplete together with the start position
                // flag.
                presenter.loadChannelData(epg, isSwitching, new GenreLoadCompleteLambda(onLoadComplete, presenter, playWithStartPosition));
            }
        }
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return state;
    }

    /**
     * The choice is made by id. A different or missing current channel sends the program through
     * ResultMapper and hands the result to CallbackDispatcher with the new channel. The same
     * channel with a different program id plays that program without start position, and the same
     * program only logs. Example: on channel 5 showing program 100, selecting program 101 on
     * channel 5 calls playEpg(101, false).
     */
    public final void selectEpg(final Epg epg, final Channel channel) {
        boolean sameEpg;
        boolean sameChannel;
        Channel channel1 = this.channel;
        if (channel1 != null && channel1.getId() == channel.getId()) {
            sameChannel = true;
        } else {
            sameChannel = false;
        }
        if (!sameChannel) {
            io.reactivex.disposables.Disposable playerDisposable = RxUtils.observeOnMaybe(new SingleFlatMap<>(new SingleJust<>(epg), new ResultMapper(this, epg)), this.schedulers)
                    .subscribe(new CallbackDispatcher(this, channel), new TvChannelConsumer(this, 10));
            this.disposables.add(playerDisposable);
            return;
        }
        Epg epg2 = this.epg;
        if (epg2 != null && epg2.getId() == epg.getId()) {
            sameEpg = true;
        } else {
            sameEpg = false;
        }
        if (!sameEpg) {
            playEpg(epg, false);
            return;
        }
        Timber.Forest.d("epg is same");
    }

    /**
     * Builds a program from the channel's id, age level, name, description and logo, spanning date
     * to date2, and logs both bounds. Both dates must be non-null because getTime is called on
     * them.
     */
    public final Epg createEpg(Channel channel, Date date, Date date2) {
        Timber.Forest.i("startDate " + date + "    " + date.getTime());
        Timber.Forest.i("endDate   " + date2 + "    " + date2.getTime());
        Timber.Forest.i(channel.getStreamUri());
        return new Epg(
            0, 0, channel.getId(), 0, channel.getAgeLevel(), channel.getName(), date, date2, 0, true,
            channel.getDescription(), null, channel.getLogo(), null, true, false, false, null, null, null

        );
    }

    /**
     * Returns the single lazily created tracker; the first call runs ProgramsFactory.
     */
    public final EpgPlaybackTracker getPrograms() {
        return (EpgPlaybackTracker) this.programsHolder.getValue();
    }

    /**
     * With no program data, this returns an 8-hour placeholder ending where the current program
     * starts: start T gives T−28,800,000 ms to T. It returns null if there is no current program. A
     * channel must be set.
     */
    public final Epg getPrevEpg() {
        Epg epgWithChannel;
        boolean isProgramsEmpty = epgDataList.isEmpty();
        Epg epg = null;
        if (isProgramsEmpty) {
            Epg epg2 = getPrograms().getCurrentEpg();
            if (epg2 != null) {
                Channel channel = this.channel;
                Intrinsics.checkNotNull(channel);
                Date startTime = epg2.getStartTime();
                epg = createEpg(channel, CommonUtilsKt.addMillis(startTime, -TimeUnit.HOURS.toMillis(8L)), startTime);
            }
            return epg;
        }
        // With program data, the tracker picks the neighbour, and a null result means there is no
        // earlier program.
        EpgData epgData = getPrograms().findPreviousEpgData();
        if (epgData != null) {
            epgWithChannel = epgData.getEpg();
        } else {
            epgWithChannel = null;
        }
        return epgWithChannel;
    }

    /**
     * With no program data, this returns an 8-hour placeholder starting where the current program
     * ends: end T gives T to T+28,800,000 ms. It returns null if there is no current program.
     */
    public final Epg getNextEpg() {
        Epg epgWithChannel;
        boolean isProgramsEmpty = epgDataList.isEmpty();
        Epg epg = null;
        if (isProgramsEmpty) {
            Epg epg2 = getPrograms().getCurrentEpg();
            if (epg2 != null) {
                Channel channel = this.channel;
                // This throws with no channel, but only when there is a current program and no
                // program data.
                Intrinsics.checkNotNull(channel);
                Date endTime = epg2.getEndTime();
                // Example: a program ending at 20:00 gives a placeholder from 20:00 to 04:00 the
                // next day.
                epg = createEpg(channel, endTime, new Date(TimeUnit.HOURS.toMillis(8L) + endTime.getTime()));
            }
            return epg;
        }
        // With program data, the tracker picks the next program, and a null result means there is
        // none.
        EpgData epgData = getPrograms().findNextEpgData();
        if (epgData != null) {
            epgWithChannel = epgData.getEpg();
        } else {
            epgWithChannel = null;
        }
        return epgWithChannel;
    }

    /**
     * Zips four sources into AdditionalData, flat-maps the result through EpgLoadFunction and
     * hands it to ResultConsumer along with callback. epg must be non-null, since its id and age
     * level are read directly. If the program list, genre or age source fails, the zip fails and
     * the error goes to TvChannelConsumer(this, 3).
     */
    public final void loadChannelData(
            final Epg epg,
            final boolean isSwitching,
            final Function2<? super EpgGenre, ? super AliveAdsProvider.AliveAdsHolder, Unit> callback) {
        Channel channel = this.channel;
        // With no channel, the program list is requested for id 0. The io scheduler keeps this
        // request and the dictionary request off the caller's thread.
        io.reactivex.Single<List<Epg>> epgsSingle = channelInteractor.getEpgList(channel == null ? 0 : channel.getId()).subscribeOn(schedulers.io());
        io.reactivex.Single dictionarySingle = channelInteractor.getTvDictionary().subscribeOn(schedulers.io());
        EpgToChannelBinder genreBinder = new EpgToChannelBinder(epg, 2);
        SingleMap genreSingle = new SingleMap<>(dictionarySingle, genreBinder);
        io.reactivex.Single poSingle;
        // A missing setting counts as false. The position slot then gets the Empty marker without
        // any request.
        if (!settingsInteractor.sendMediaPositionsEnabled.getOrDefault(Boolean.FALSE).booleanValue()) {
            poSingle = new SingleJust<>(Empty.INSTANCE);
        } else {
            io.reactivex.Single posWithErrorHandling = mediaPositionRepository.getMediaPosition(
                    ContentType.EPG,
                    epg.getId()
            );
            EpgToChannelBinder positionBinder = new EpgToChannelBinder(epg, 3);
            Objects.requireNonNull(posWithErrorHandling);
            SingleMap positionSingle = new SingleMap<>(posWithErrorHandling, positionBinder);
            // A failed position request resumes with the placeholder, so a position error does not
            // fail the zip.
            poSingle = new SingleResumeNext<>(positionSingle, ResponseMapper.ERROR_PLACEHOLDER);
        }
        // The program's minimum age goes to TvCardPresenterMapper. It flat-maps the age limit into
        // the fourth zip value, which quadZipper reads as the PIN-check boolean.
        int minAge = epg.getAgeLevel().getAge();
        int maxAge = limit;
        io.reactivex.Single xVar;
        // a cached age limit skips the profile and age level requests
        if (maxAge > 0) {
            xVar = io.reactivex.Single.just(maxAge);
        } else {
            io.reactivex.Single zipResult = io.reactivex.Single.zip(
                    parentalControlInteractor.getCurrentProfile().subscribeOn(schedulers.io()),
                    userSettingsInteractor.getAgeLevels().subscribeOn(schedulers.io()),
                    ArgsMapper.profileAgeLevelMapper);
            // The profile and the age levels are combined first, then TvChannelFunction maps the
            // pair to the source of the limit.
            xVar = new SingleFlatMap<>(zipResult, new TvChannelFunction(this, 1));
        }
        SingleFlatMap maxAgeSingle = new SingleFlatMap(xVar, new TvCardPresenterMapper(this, minAge));
        // Functions.toFunction adapts the four-argument zipper to zipArray's array form. The
        // source order must match quadZipper: programs, genre, position, age check.
        io.reactivex.Single paramsSingle = io.reactivex.Single.zipArray(io.reactivex.internal.functions.Functions.toFunction(AdditionalData.quadZipper),
                epgsSingle,
                genreSingle,
                poSingle,
                maxAgeSingle);
        // EpgLoadFunction receives the zipped data with epg and isSwitching, and the result is
        // observed through RxUtils on the presenter's schedulers.
        io.reactivex.disposables.Disposable disposable = RxUtils.observeOnMaybe(new SingleFlatMap<>(paramsSingle,
                new EpgLoadFunction(this, epg, isSwitching)), schedulers)
                .subscribe(new ResultConsumer(this, epg, callback), new TvChannelConsumer(this, 3));
        disposables.add(disposable);
    }

    /**
     * Sets up the long-lived streams once per presenter rather than once per view: purchase
     * options, filtered purchase results, a one-second tick, retry events and blocking events.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        io.reactivex.Observable updatesObservable = rxSource.getPurchaseOptions();
        TvChannelConsumer updatesConsumer = new TvChannelConsumer(this, 2);
        // RxJava's ON_ERROR_MISSING forwards errors to RxJavaPlugins, so the streams subscribed
        // with it have no local error handling.
        io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer<Object> onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        addDisposable(updatesObservable.subscribe(updatesConsumer, onError, onComplete, onSubscribe));

        // Only results for the active device and a purchased asset are mapped, then limited to
        // channel or service purchases, before reaching TvChannelConsumer 4.
        addDisposable(RxUtils.observeOnObservable(rxSource.getPurchaseResults().filter(ItemPredicate.IS_ACTIVE_DEVICE)
                .filter(ContentPredicate.isPurchasedAsset)
                .map(ResponseMapper.ACTIVE_STATE)
                .filter(PurchaseFilter.channelOrService), schedulers)
                .subscribe(new TvChannelConsumer(this, 4), onError, onComplete, onSubscribe));

        // The first tick comes after one second and then every second after that; counting runs on
        // the computation scheduler and delivery on the main thread.
        addDisposable(io.reactivex.Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new TvChannelConsumer(this, 6), onError, onComplete, onSubscribe));

        // Each retry event arrives as a PlaybackErrorType and is passed to the view's
        // retryConnection.
        addDisposable(RetryEventBus.subscribe(new RetryConnectionFunction()));

        // A blocking event sends the view to the TV card through NavigateToTvCardAction.
        addDisposable(BlockingSubscriptions.subscribeBlocking(new ShowTvCardFunction()));
    }

    private final class RetryConnectionFunction extends Lambda implements Function1 {

        public RetryConnectionFunction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            PlaybackErrorType playbackError = (PlaybackErrorType) obj;
            Intrinsics.checkNotNullParameter(playbackError, "it");
            ((PlayerView) getViewState()).retryConnection(playbackError);
            return Unit.INSTANCE;
        }
    }

    private final class ShowTvCardFunction extends Lambda implements Function0 {

        public ShowTvCardFunction() {
            super(0);
        }

        @Override
        public Object invoke() {
            ((PlayerView) getViewState()).applyUpdate(NavigateToTvCardAction.INSTANCE);
            return Unit.INSTANCE;
        }
    }

    /**
     * Requests the channel's program result by channel id. The doOnSubscribe consumer runs when
     * the request is subscribed, and on success PresenterResultCallback gets the channel and the
     * start flag.
     */
    public final void playChannel(Channel channel, boolean playWithStartPosition) {
        addDisposable(RxUtils.observeOnMaybe(channelInteractor.getEpgResult(channel.getId()), schedulers)
                .doOnSubscribe(new TvChannelConsumer(this, 8))
                .subscribe(new PresenterResultCallback(this, channel, playWithStartPosition), new TvChannelConsumer(this, 9)));
    }

    /**
     * Same flow keyed by program id; errors go to TvChannelConsumer 1.
     */
    public final void playEpg(Epg epg, boolean playWithStartPosition) {
        addDisposable(RxUtils.observeOnMaybe(channelInteractor.getEpg(epg.getId()), schedulers)
                .doOnSubscribe(new TvChannelConsumer(this, 0))
                .subscribe(new PresenterResultCallback(epg, this, playWithStartPosition), new TvChannelConsumer(this, 1)));
    }

    /**
     * Both methods hand tvRouter an event: seekTo an absolute position, and seekBy a step in the
     * given direction.
     */
    public final void seekTo(int position) {
        tvRouter.handleEvent(new PlaybackPositionTracker.PlaybackEvent.PositionChanged(position));
    }

    public final void seekBy(int direction) {
        tvRouter.handleEvent(new PlaybackPositionTracker.PlaybackEvent.SeekEvent(direction));
    }

    /**
     * Example: a non-channel click on program 42 named News reports the title News and the path
     * user/epg/42. With no program, the title is empty and the path becomes user/epg/null.
     */
    public final void sendClickAnalytics(
            AnalyticClickContentTypes analyticClickContentTypes,
            AnalyticButtonName analyticButtonName,
            int i) {
        ScreenAnalyticData.ScreenData screenData;
        if (analyticClickContentTypes == AnalyticClickContentTypes.CHANNEL) {
            AnalyticScreenLabelTypes analyticScreenLabelTypes = AnalyticScreenLabelTypes.PLAYER_TV;
            Channel channel = this.channel;
            String channelTitle;
            if (channel == null) {
                channelTitle = null;
            } else {
                channelTitle = channel.title();
            }
            screenData = new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes, channelTitle == null ? "" : channelTitle, "user/channels");
        } else {
            AnalyticScreenLabelTypes analyticScreenLabelTypes2 = AnalyticScreenLabelTypes.PLAYER_TV;
            Epg epg2 = this.epg;
            String name;
            if (epg2 == null || (name = epg2.getName()) == null) {
                name = "";
            }
            StringBuilder append = new StringBuilder().append("user/epg/");
            Epg epg3 = this.epg;
            String screenPath2 = append.append(epg3 == null ? null : Integer.valueOf(epg3.getId())).toString();
            screenData = new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes2, name, screenPath2);
        }
        String blockName;
        // The constant mask 4 always takes the first branch and never sets bit 0x10, so blockName
        // is always empty and the position is always i.
        if ((4 & 4) != 0) {
            blockName = "";
        } else {
            blockName = null;
        }
        int position = (4 & 0x10) != 0 ? 0 : i;

        Intrinsics.checkNotNullParameter(screenData, "screenAnalyticData");
        Intrinsics.checkNotNullParameter(analyticButtonName, "analyticButtonName");
        Intrinsics.checkNotNullParameter(blockName, "blockName");
        Intrinsics.checkNotNullParameter(analyticClickContentTypes, "contentType");

        String contentType = analyticClickContentTypes.getType();
        String title = analyticButtonName.getTitle();
        ButtonClickData analyticEvent = new ButtonClickData(screenData, position, blockName, contentType, title);
        analyticsManager.sendButtonClick(analyticEvent);
    }

    /**
     * A null channel clears the field but leaves the tracker's channel as it was.
     */
    public final void setChannel(Channel newChannel) {
        this.channel = newChannel;
        Channel channel = this.channel;
        if (channel != null) {
            getPrograms().channel = channel;
        }
    }

    /**
     * Disposes the subscription without clearing the field, so a later call disposes the same
     * subscription again.
     */
    public final void cancelTimer() {
        io.reactivex.disposables.Disposable sub = this.timerSubscription;
        if (sub != null) {
            sub.dispose();
        }
    }

    /**
     * Flags 6 keeps PlayStartPositionAction as onLoadComplete, which requests a skip when
     * playWithStartPosition is true; loadEpg itself is told false.
     */
    public final void switchToPrevEpg(final boolean playWithStartPosition) {
        Epg prevEpg = getPrevEpg();
        if (prevEpg != null) {
            loadEpg(this, prevEpg, false, false, new PlayStartPositionAction(playWithStartPosition, this), 6);
        }
    }

    /**
     * Flags 14 gives all the defaults. The argument comes from a second getNextEpg call, and with
     * no program data each call builds a new placeholder with the same times.
     */
    public final void switchToNextEpg() {
        if (getNextEpg() != null) {
            loadEpg(this, getNextEpg(), false, false, null, 14);
        }
    }

    /** The schedulers this screen's streams run on. */
    public final RxSchedulers getRxSchedulersAbs() {
        return schedulers;
    }

    /** The channel and EPG repository. */
    public final ChannelEpgRepository getTvInteractor() {
        return channelInteractor;
    }

    /** The service repository, for the time-shift service a programme needs. */
    public final ServiceInteractor getServiceInteractor() {
        return billingInteractor;
    }

    /** Keeps the subscription until the presenter is destroyed. */
    public final void unsubscribeOnDestroy(io.reactivex.disposables.Disposable disposable) {
        addDisposable(disposable);
    }

    /** Loads and plays epg with the default flags (no switch, no start position). */
    public final void loadEpg(Epg epg) {
        loadEpg(this, epg, false, false, null, 14);
    }
}
