/*
 * Drives the program details screen. onFirstViewAttach subscribes to purchase option updates, then
 * reads targetLink and routes it to loadChannelByLink or loadProgramByLink, whose results go to
 * the consumer and mapper classes of epg.details, each given this presenter. The channel and epg
 * fields are read by the screen-data, TSTV, favourite and reminder methods, and most of these
 * throw Kotlin's uninitialized-property exception while a field is still null, so both must be set
 * before such calls. loadScreenData(true) also stores screenAnalytic, which getAnalyticsPolicy and
 * the button-click analytics require. Every subscription is registered with the presenter's
 * disposables.
 */
package com.tordaria.zabava.ui.epg.details.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.rx.schedule.DispatchAdapter;

import app.analytic.data.ButtonClickData;
import app.analytic.data.ScreenAnalyticData;

import app.mvp.AnalyticsView;

import app.cache.CallbackConsumer;
import app.cache.CallbackDispatcher;

import app.epg.ChannelEpgRepository;

import com.tordaria.zabava.ui.tvcard.TvPlayerActivity;

import app.presenter.actions.PresenterResultConsumer;

import app.favorites.ContentApi;

import io.reactivex.disposables.Disposable;

import epg.details.EpgDetailsPurchaseFilter;
import epg.details.EpgDetailsResultConsumer;
import epg.details.EpgDetailsResultMapper;
import epg.details.NoOpLambda;
import epg.details.NoOpUnitLambda;

import epg.details.view.EpgDetailsView;

import app.analytic.AnalyticEventSender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

import logging.Logger2;

import app.ui.callbacks.ResultMapper;

import io.reactivex.internal.operators.single.SingleJust;

import app.mediadetails.MediaItemView;

import moxy.InjectViewState;
import moxy.MvpView;

import billing.AnalyticsSender;

import io.reactivex.Single;

import reminders.RemindersApi;

import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.TstvOptionsEpg;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import io.reactivex.internal.functions.Functions;

import schedulers.RxSchedulers;

import servicecallbacks.TstvServiceConsumer;

import services.ServiceInteractor;

import kotlin.Unit;

import app.tstv.TstvAvailabilityChecker;

import app.util4.FocusState;
import app.util4.ResourceResolver;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

@InjectViewState
public final class EpgDetailsPresenter extends BaseMvpPresenter<EpgDetailsView> {
    public final AnalyticsSender analyticsSender;
    public final ChannelEpgRepository channelEpgRepository;
    public final RemindersApi remindersApi;
    public final ContentApi contentApi;
    public final RxSchedulers rxSchedulers;
    public final ScreenRouter router;
    public final ResourceResolver resourceResolver;
    public final AppSettings appSettings;
    public final TstvAvailabilityChecker tstvAvailabilityChecker;
    public final ServiceInteractor serviceInteractor;
    public final AnalyticEventSender analyticEventSender;
    public final ErrorMessageResolver errorMessageResolver;
    /**
     * Must be assigned before the first view attach, because onFirstViewAttach throws an
     * uninitialized-property exception while it is still null.
     */
    public TargetLink targetLink;
    /**
     * Forwarded to PresenterResultConsumer by program loads; channel loads do not use it.
     */
    public boolean isNeedOpenPurchaseDialog;
    /**
     * Null until loadScreenData(true) stores the ScreenData it builds. Until then
     * getAnalyticsPolicy and sendButtonClickAnalytic$default throw, reporting the property as
     * defaultScreenAnalytic.
     */
    public ScreenAnalyticData screenAnalytic;
    /**
     * In this class only handleChannelWithoutUsageModel assigns it, and loadScreenData throws
     * while it is null.
     */
    public Channel channel;
    /**
     * No method here assigns it. It must be set before loadScreenData, loadTstvService or the
     * favourite and reminder methods run, because each of them throws while it is null.
     */
    public Epg epg;
    /**
     * Passed as the last argument of the player intent in openPlayer.
     */
    public boolean isFullScreen;
    /**
     * Created new for each presenter rather than injected.
     */
    public final FocusState focusState;
    /**
     * The collaborators above under the names the actions and result handlers of epg.details read
     * them by.
     */
    public final RxSchedulers schedulers;
    public final ContentApi favoritesInteractor;
    public final ErrorMessageResolver mediaItemInteractor;
    public final ResourceResolver profileInteractor;
    public final ResourceResolver actionsState;
    public final TstvAvailabilityChecker actionsOptions;

    public EpgDetailsPresenter(
            final ScreenRouter router,
            final ContentApi contentApi,
            final RemindersApi remindersApi,
            final AnalyticsSender analyticsSender,
            final ChannelEpgRepository channelEpgRepository,
            final RxSchedulers rxSchedulers,
            final ResourceResolver resourceResolver,
            final ErrorMessageResolver errorMessageResolver,
            final AppSettings appSettings,
            final TstvAvailabilityChecker tstvAvailabilityChecker,
            final ServiceInteractor serviceInteractor,
            final AnalyticEventSender analyticEventSender) {
        this.router = router;
        this.contentApi = contentApi;
        this.remindersApi = remindersApi;
        this.analyticsSender = analyticsSender;
        this.channelEpgRepository = channelEpgRepository;
        this.rxSchedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.errorMessageResolver = errorMessageResolver;
        this.appSettings = appSettings;
        this.tstvAvailabilityChecker = tstvAvailabilityChecker;
        this.serviceInteractor = serviceInteractor;
        this.analyticEventSender = analyticEventSender;
        this.focusState = new FocusState();
        // The aliases below point at the same instances as the fields above, so they add no state
        // of their own. profileInteractor and actionsState are both the resource resolver, and
        // mediaItemInteractor is the error resolver.
        this.schedulers = rxSchedulers;
        this.favoritesInteractor = contentApi;
        this.mediaItemInteractor = errorMessageResolver;
        this.profileInteractor = resourceResolver;
        this.actionsState = resourceResolver;
        this.actionsOptions = tstvAvailabilityChecker;
    }

    /**
     * Returns the screen data stored by loadScreenData(true), and throws, naming
     * defaultScreenAnalytic, while none is stored.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        final ScreenAnalyticData screenAnalyticData = this.screenAnalytic;
        if (screenAnalyticData == null) {
            // Intrinsics.throwUninitializedPropertyAccessException always throws. The throw null
            // after it, and after each such call below, only marks the end of the branch.
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
        return screenAnalyticData;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Purchase option updates pass EpgDetailsPurchaseFilter and mapper mode 1, then reach
        // consumer mode 1 on the main scheduler. Errors go to RxJava's ON_ERROR_MISSING handler,
        // which reports them as OnErrorNotImplementedException.
        final Disposable subscribe = this.analyticsSender.getPurchaseOptions()
                .filter(new EpgDetailsPurchaseFilter(this))
                .map(new EpgDetailsResultMapper(this, 1))
                .observeOn(this.rxSchedulers.main())
                .subscribe(
                        new EpgDetailsResultConsumer(this, 1),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                );
        addDisposable(subscribe);

        // Read only after the purchase subscription has been registered, so a missing link throws
        // after that subscription already exists.
        final TargetLink targetLink = this.targetLink;
        if (targetLink == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetLink");
            throw null;
        }
        final boolean isNeedOpenPurchaseDialog = this.isNeedOpenPurchaseDialog;

        // A link with a known channel loads the channel first, otherwise the program itself is loaded
        if (targetLink instanceof TargetLink.Channel) {
            this.loadChannelByLink(targetLink);
        } else if (targetLink instanceof TargetLink.Program) {
            this.loadProgramByLink(targetLink, isNeedOpenPurchaseDialog);
        } else if (targetLink instanceof TargetLink.TvPlayerItem) {
            this.loadProgramByLink(targetLink, isNeedOpenPurchaseDialog);
        } else if (targetLink instanceof TargetLink.MediaContent) {
            // Example: a MediaContent link with channel id 42 goes to getChannel(42), while one
            // with -1 goes to loadProgramByLink. A link of any other TargetLink kind starts no
            // load.
            if (((TargetLink.MediaContent) targetLink).getChannelId() != -1) {
                this.loadChannelByLink(targetLink);
            } else {
                this.loadProgramByLink(targetLink, isNeedOpenPurchaseDialog);
            }
        }
    }

    /**
     * Channel links are looked up by number through getId, and MediaContent links through
     * getChannelId. Any other link type fails the cast, which onFirstViewAttach avoids by calling
     * this only for those two kinds. The lookup runs on the io scheduler; success goes to consumer
     * mode 0 and failure goes to CallbackConsumer, which also receives the link.
     */
    public final void loadChannelByLink(final TargetLink targetLink) {
        final Single channel;
        if (targetLink instanceof TargetLink.Channel) {
            channel = this.channelEpgRepository.getChannelByNumber(((TargetLink.Channel) targetLink).getId());
        } else {
            channel = this.channelEpgRepository.getChannel(((TargetLink.MediaContent) targetLink).getChannelId());
        }
        final Disposable subscribe = RxUtils.observeOnMaybe(channel.subscribeOn(this.rxSchedulers.io()), this.rxSchedulers)
                .subscribe(
                        new EpgDetailsResultConsumer(this, 0),
                        new CallbackConsumer(targetLink, this)
                );
        this.addDisposable(subscribe);
    }

    /**
     * Wraps the link in a Single and expands it through ResultMapper and then mapper mode 0. It
     * applies the presenter's observable defaults and RxUtils.observeOnMaybe, then hands the
     * result to PresenterResultConsumer with the purchase-dialog flag. Failures go to
     * CallbackDispatcher together with the link.
     */
    public final void loadProgramByLink(final TargetLink link, final boolean isNeedOpenPurchaseDialog) {
        // A null link throws NullPointerException with the message "item is null" before anything
        // is subscribed.
        Objects.requireNonNull(link, "item is null");
        final Disposable subscribe = this.applyObservableDefaults(RxUtils.observeOnMaybe(
                new SingleJust<>(link)
                        .flatMap(new ResultMapper(link, this))
                        .flatMap(new EpgDetailsResultMapper(this, 0)),
                this.rxSchedulers)).subscribe(
                new PresenterResultConsumer(this, isNeedOpenPurchaseDialog),
                new CallbackDispatcher(link, this)
        );
        this.addDisposable(subscribe);
    }

    /**
     * Needs channel and epg set, and throws otherwise. With updateAnalytics true it first rebuilds
     * the screen analytics. It then shows the basic info at once and separately loads the full
     * program and the TV dictionary.
     */
    public final void loadScreenData(final boolean updateAnalytics) {
        if (updateAnalytics) {
            final Epg epgForName = this.epg;
            if (epgForName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            final String name = epgForName.getName();
            final Epg epgForId = this.epg;
            if (epgForId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epg");
                throw null;
            }
            // For a program with id 123 the path is user/epg/123, labelled EPG and named after the
            // program.
            final ScreenAnalyticData.ScreenData screenAnalytic = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.EPG,
                    name,
                    "user/epg/" + epgForId.getId());
            final MvpView viewState = this.getViewState();
            final AnalyticsView analyticsView;
            // The data is shown only on a view state that implements AnalyticsView, but
            // screenAnalytic is stored either way.
            if (viewState instanceof AnalyticsView) {
                analyticsView = (AnalyticsView) viewState;
            } else {
                analyticsView = null;
            }
            if (analyticsView != null) {
                analyticsView.showAnalyticData(screenAnalytic);
            }
            // The value was built just above, so this setter check cannot fail.
            Intrinsics.checkNotNullParameter(screenAnalytic, "<set-?>");
            this.screenAnalytic = screenAnalytic;
        }
        final EpgDetailsView viewState2 = this.getViewState();
        final Channel channel = this.channel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        final Epg epg = this.epg;
        if (epg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
        // Basic info uses the stored objects immediately, before the asynchronous loads below
        // complete.
        viewState2.updateBasicInfo(channel, epg);
        final Epg epg2 = this.epg;
        if (epg2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
        final Single subscribeOn = channelEpgRepository.getEpg(epg2.getId()).subscribeOn(this.rxSchedulers.io());
        final ChannelEpgRepository channelEpgRepository2 = this.channelEpgRepository;
        // Both requests run on the io scheduler and are combined by DispatchAdapter.TYPE_20 once
        // both succeed. The dictionary is first mapped by mapper mode 2. If either request fails,
        // the result goes to consumer mode 13 instead of mode 12.
        final Single observeOnMaybe = RxUtils.observeOnMaybe(Single.zip(subscribeOn, channelEpgRepository2.getTvDictionary().subscribeOn(this.rxSchedulers.io()).map(new EpgDetailsResultMapper(this, 2)), DispatchAdapter.TYPE_20), this.rxSchedulers);
        final Disposable subscribe = observeOnMaybe.subscribe(
                new EpgDetailsResultConsumer(this, 12),
                new EpgDetailsResultConsumer(this, 13)
        );
        this.addDisposable(subscribe);
    }

    /**
     * Resolves the program's TSTV service id. When there is no service it calls function1 with
     * null synchronously. Otherwise it fetches the service and passes function1 to both
     * TstvServiceConsumer handlers, mode 1 for success and mode 2 for failure. Needs epg set.
     */
    public final void loadTstvService(final Function1<? super Service, Unit> function1) {
        Epg epg = this.epg;
        if (epg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
        final TstvOptionsEpg tstvOptionsEpg = epg.getTstvOptionsEpg();
        final Integer none = null;
        Integer tstvServiceId;
        if (tstvOptionsEpg == null) {
            tstvServiceId = null;
        } else {
            tstvServiceId = tstvOptionsEpg.getTstvServiceId();
        }
        // A service id of 0 means there is no TSTV service
        if (tstvServiceId == null) {
            tstvServiceId = none;
        } else {
            // Example: id 5 stays 5 and is fetched. Id 0 becomes null, and so do missing options
            // or a missing id.
            final int intValue = tstvServiceId;
            if (intValue == 0) {
                tstvServiceId = none;
            }
        }
        if (tstvServiceId != null) {
            final TstvServiceConsumer reminder = new TstvServiceConsumer(function1, 1);
            final Disposable disposable = RxUtils.observeOnMaybe(this.serviceInteractor.getServiceById(tstvServiceId), this.rxSchedulers).subscribe(
                    reminder,
                    new TstvServiceConsumer(function1, 2)
            );
            this.disposables.add(disposable);
        } else {
            function1.invoke(null);
        }
    }

    /**
     * Changes only the local favourite flag and the view's action, and sends nothing itself.
     * loadFavoriteState calls it.
     */
    public final void removeFromFavorites() {
        final Epg epg = this.epg;
        if (epg != null) {
            epg.setFavorite(false);
            this.getViewState().setFavoriteAction();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
    }

    /**
     * Follows the same pattern for the reminder flag. loadReminderState calls it.
     */
    public final void removeReminder() {
        final Epg epg = this.epg;
        if (epg != null) {
            epg.setHasReminder(false);
            this.getViewState().setReminderAction();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
    }

    /**
     * Closes this screen through the router first, with mask 1 keeping the default for its first
     * argument. It then starts the TV player for the given channel, with playback requested and
     * the stored full-screen flag.
     */
    public final void openPlayer(final Channel channel) {
        MediaItemView.DefaultImpls.closeScreen$default(this.router, 0, 1, null);
        final boolean isFullScreen = this.isFullScreen;
        // Throws NullPointerException if router is null, before its context is read.
        Objects.requireNonNull(router);
        final Context context = router.context;
        final TvPlayerActivity.IntentFactory factory = TvPlayerActivity.IntentFactory;
        final boolean startPlayback = true;
        router.startIntent(factory.createIntent(context, channel, null, false, startPlayback, isFullScreen));
    }

    // Default-argument variant: bit 0 of the mask selects the no-op callback
    public static void addToFavorites$default(final EpgDetailsPresenter epgDetailsPresenter, Function0 function0, final int mask) {
        // Example: mask 1 replaces any passed callback with NoOpLambda, so null is accepted. Mask
        // 0 with a null callback throws at requireNonNull after the flag and the view have already
        // changed.
        if ((mask & 0x1) != 0x0) {
            function0 = NoOpLambda.INSTANCE;
        }
        // Throws while epg is unset, before the flag or the view changes.
        final Epg epg = epgDetailsPresenter.epg;
        if (epg != null) {
            epg.setFavorite(true);
            epgDetailsPresenter.getViewState().setFavoriteActionState();
            Objects.requireNonNull(function0);
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
    }

    // Default-argument variant: bit 0 of the mask selects the no-op callback
    public static void addReminder$default(final EpgDetailsPresenter epgDetailsPresenter, Function0 function0, final int mask) {
        // The reminder variant uses NoOpUnitLambda and the same order: flag, then view, then the
        // callback null check.
        if ((mask & 0x1) != 0x0) {
            function0 = NoOpUnitLambda.INSTANCE;
        }
        final Epg epg = epgDetailsPresenter.epg;
        if (epg != null) {
            epg.setHasReminder(true);
            epgDetailsPresenter.getViewState().setReminderActionState();
            Objects.requireNonNull(function0);
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epg");
            throw null;
        }
    }

    // Default-argument variant: bit 0 of the mask selects the EPG content type
    public static void sendButtonClickAnalytic$default(final EpgDetailsPresenter epgDetailsPresenter, AnalyticClickContentTypes contentType, final AnalyticButtonName analyticButtonName, final int position, final int mask) {
        // Example: mask 1 sends EPG as the content type whatever was passed. Mask 0 uses the
        // passed type, and a null type or a null button name throws.
        if ((mask & 0x1) != 0x0) {
            contentType = AnalyticClickContentTypes.EPG;
        }
        // Throws, naming defaultScreenAnalytic, until loadScreenData(true) has stored the screen
        // data.
        final ScreenAnalyticData screenAnalytic = epgDetailsPresenter.screenAnalytic;
        if (screenAnalytic != null) {
            Intrinsics.checkNotNullParameter(analyticButtonName, "analyticButtonName");
            Intrinsics.checkNotNullParameter(contentType, "contentType");
            ButtonClickData buttonClickData;
            // Only ScreenData can produce an event, with the position sent as given and an empty
            // third field. Any other analytics kind is logged as a warning and dropped.
            if (screenAnalytic instanceof ScreenAnalyticData.ScreenData) {
                final ScreenAnalyticData.ScreenData screenData = (ScreenAnalyticData.ScreenData) screenAnalytic;
                buttonClickData = new ButtonClickData(screenData, position, "", contentType.getType(), analyticButtonName.getTitle());
            } else {
                Logger2.INSTANCE.warn(Intrinsics.stringPlus("Button click event won't be sent screenAnalyticData: ", screenAnalytic));
                buttonClickData = null;
            }
            if (buttonClickData != null) {
                epgDetailsPresenter.analyticEventSender.sendButtonClick(buttonClickData);
            }
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
    }

    /** Runs the callback with the program's TSTV service, or with null when it has none. */
    public final void runAction(final Function1<? super Service, Unit> function1) {
        loadTstvService(function1);
    }

    /** Applies a view update now. */
    public final void updateViewState(final Function0<Unit> update) {
        update.invoke();
    }

    /**
     * A channel whose usage model is unknown cannot be played from here: the screen shows its
     * details instead, with the channel stored and the actions rebuilt.
     */
    public final void handleChannelWithoutUsageModel(final Channel channel) {
        // Stored first because updateChannelState does nothing while channel is null.
        this.channel = channel;
        updateChannelState(false);
    }

    /** Shows the stored channel's actions again; with reloadAnalytics the screen data is rebuilt too. */
    public final void updateChannelState(final boolean reloadAnalytics) {
        // Unlike loadScreenData, a missing channel or epg is skipped silently rather than thrown.
        if (this.channel == null || this.epg == null) {
            return;
        }
        loadScreenData(reloadAnalytics);
    }

    /** Shows the program as not favourite (the state while a removal runs, or after an add failed). */
    public final void loadFavoriteState() {
        removeFromFavorites();
    }

    /** Shows the program as favourite (the state while an add runs, or after a removal failed). */
    public static void updateFavoriteState$default(final EpgDetailsPresenter epgDetailsPresenter, final Function0 function0, final int mask) {
        // Passes the mask through unchanged, so mask 1 yields NoOpLambda as in
        // addToFavorites$default.
        addToFavorites$default(epgDetailsPresenter, function0, mask);
    }

    /** Shows the program without a reminder (while a removal runs, or after an add failed). */
    public final void loadReminderState() {
        removeReminder();
    }

    /** Shows the program with a reminder (while an add runs, or after a removal failed). */
    public static void updateReminderState$default(final EpgDetailsPresenter epgDetailsPresenter, final Function0 function0, final int mask) {
        addReminder$default(epgDetailsPresenter, function0, mask);
    }

    /** Sends a button click of this screen; bit 0 of the mask selects the EPG content type. */
    public static void trackButtonClick$default(final EpgDetailsPresenter epgDetailsPresenter, final AnalyticClickContentTypes contentType, final AnalyticButtonName analyticButtonName, final int position, final int mask) {
        sendButtonClickAnalytic$default(epgDetailsPresenter, contentType, analyticButtonName, position, mask);
    }
}
