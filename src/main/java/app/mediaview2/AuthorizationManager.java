/*
 * Records which screen a user asked for, together with the ids that screen needs, and later
 * carries that request out. Each request callback only stores an action in currentAction plus its
 * data (contentId, channelId, service, serviceIds, epg, forceShow). The pending flag is set
 * separately through setProgressVisible or showProgress. When bindViewWithFilter runs while
 * pending is set, it dispatches on the stored action. Some actions open a screen on the view
 * straight away; others load data first and hand the result or error to ContentAccessConsumer or
 * ServiceAccessConsumer. Every subscription goes into one CompositeDisposable, which onDestroy
 * disposes.
 */
package app.mediaview2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;

import io.reactivex.internal.functions.Functions;

import app.epg.ChannelEpgRepository;

import schedulers.RxSchedulers;

import app.toast.RxUtils;

import app.search2.SearchStepFunction;

import api.interceptor.EventConsumer;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

import app.api.ChannelApi;

import app.util4.ResourceResolver;

import content.ContentRepository;

import io.reactivex.Single;

import profile.ProfileApi;

import app.auth.MediaItemView;
import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import app.auth.TargetHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import ui.card2.IntentProvider;

import session.SessionStore;

import services.ServiceInteractor;

public final class AuthorizationManager implements ScreenPresenter {

    /**
     * Supplies the intent for SHOW_SAVED_ACTIVITY; when it returns null, the dispatcher goes to
     * the My screen instead.
     */
    public final IntentProvider activityIntentProvider;

    /**
     * Starts as NONE and is overwritten by every request callback, so only the latest request is
     * carried out.
     */
    public ScreenAuthAction currentAction;

    /**
     * Holds the subscriptions made by bindView and bindViewWithFilter; disposing it in onDestroy
     * cancels any that are still running.
     */
    public final CompositeDisposable disposables;

    public final ChannelEpgRepository channelRepository;

    public final ErrorMessageResolver errorFormatter;

    /**
     * Read only in getCurrentProfile, for the session's profile id.
     */
    public final SessionStore intentFactory;

    public final ContentRepository contentRepository;

    /**
     * Written by showMediaItemScreen and read by ContentAccessConsumer variant 1 once the item has
     * loaded.
     */
    public boolean forceShow;

    /**
     * Must be set before a media item or seasons action is dispatched; the null check there throws
     * otherwise.
     */
    public Integer contentId;

    /**
     * Set by selectSeason and selectTab and required by the channel case of the dispatcher.
     */
    public Integer channelId;
    /**
     * Gate for bindViewWithFilter: while false, that method does nothing except reset it to false.
     */
    public boolean pending;

    /**
     * Read by the consumer classes to look up the "no rights" message.
     */
    public final ResourceResolver resources;

    /**
     * Set by openService and showServiceChannels; the service case of the dispatcher throws if it
     * is still null.
     */
    public Service service;

    public final RxSchedulers schedulers;

    public final ProfileApi settings;

    /**
     * When null at dispatch, the EPG targets are built with id 0.
     */
    public Epg epg;

    public final ServiceInteractor serviceRepository;

    /**
     * Only showServiceChannels writes this, so after a plain openService it keeps the earlier
     * value or stays null.
     */
    public int[] serviceIds;

    public AuthorizationManager(ContentRepository contentRepository, ChannelEpgRepository channelEpgRepository, RxSchedulers rxSchedulers, ResourceResolver resourceResolver, ProfileApi profileApi, ErrorMessageResolver errorMessageResolver, ServiceInteractor serviceInteractor, SessionStore sessionStore, IntentProvider intentProvider) {
        this.contentRepository = contentRepository;
        this.channelRepository = channelEpgRepository;
        this.schedulers = rxSchedulers;
        this.resources = resourceResolver;
        this.settings = profileApi;
        this.errorFormatter = errorMessageResolver;
        this.serviceRepository = serviceInteractor;
        this.intentFactory = sessionStore;
        this.activityIntentProvider = intentProvider;
        this.currentAction = ScreenAuthAction.NONE;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Loads the current profile on the configured schedulers, passes it through
     * SearchStepFunction, and keeps only the first emission. Values go to EventConsumer; errors go
     * to ContentAccessConsumer variant 2, which logs them and shows a resolved message. The
     * payments action also reaches this method.
     */
    @Override
    public void bindView(MediaItemView mediaItemView, ChannelApi channelApi, int requestCode) {
        Intrinsics.checkNotNullParameter(mediaItemView, "router");
        Intrinsics.checkNotNullParameter(channelApi, "pinCodeHelper");
        Disposable disposable = RxUtils.observeOnMaybe(this.settings.getCurrentProfile(), this.schedulers).flatMapObservable(new SearchStepFunction(channelApi, requestCode, this)).take(1L)
                .subscribe(new EventConsumer(mediaItemView), new ContentAccessConsumer(mediaItemView, this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.disposables.add(disposable);
    }

    @Override
    public ScreenAuthAction getPendingAction() {
        return this.currentAction;
    }

    public final void navigateToMyScreen(TargetHandler targetHandler) {
        targetHandler.canHandleTarget(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null));
    }

    /**
     * The lifecycle-named callbacks below only record an action; no navigation happens until
     * bindViewWithFilter runs with pending set.
     */
    @Override
    public void onBack() {
        performAction(ScreenAuthAction.SHOW_SETTINGS_SCREEN);
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
    }

    @Override
    public void onPause() {
        performAction(ScreenAuthAction.SHOW_MY_COLLECTION_SCREEN);
    }

    @Override
    public void onResume() {
        performAction(ScreenAuthAction.SHOW_REMINDERS_SCREEN);
    }

    @Override
    public void onViewReady() {
        performAction(ScreenAuthAction.SHOW_PROFILES_SCREEN);
    }

    /**
     * Only the epg and the action are kept; channel and forceShow are not stored.
     */
    @Override
    public void openEpgAction(Channel channel, Epg epg, ScreenAuthAction screenAuthAction, boolean forceShow) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(epg, "epg");
        Intrinsics.checkNotNullParameter(screenAuthAction, "authorizationAction");
        this.epg = epg;
        performAction(screenAuthAction);
    }

    /**
     * Delegates to showMediaItemScreen with the item's id, so contentId, the action and forceShow
     * are all updated.
     */
    @Override
    public void openMediaItem(MediaItemFullInfo mediaItemFullInfo, ScreenAuthAction screenAuthAction, boolean forceShow) {
        Intrinsics.checkNotNullParameter(mediaItemFullInfo, "mediaItemFullInfo");
        Intrinsics.checkNotNullParameter(screenAuthAction, "authorizationAction");
        mediaItemFullInfo.getType();
        showMediaItemScreen(mediaItemFullInfo.getId(), screenAuthAction, forceShow);
    }

    @Override
    public void openService(Service service) {
        this.service = service;
        performAction(ScreenAuthAction.SHOW_SERVICE_SCREEN);
    }

    /**
     * Every path that changes currentAction goes through here, and a null action is rejected by
     * the check.
     */
    @Override
    public void performAction(ScreenAuthAction screenAuthAction) {
        Intrinsics.checkNotNullParameter(screenAuthAction, "<set-?>");
        this.currentAction = screenAuthAction;
    }

    /**
     * Only MediaItemFullInfo and MediaItem parameters record a content id and the details action;
     * any other PurchaseParam leaves the state unchanged.
     */
    @Override
    public void purchase(PurchaseParam purchaseParam) {
        Intrinsics.checkNotNullParameter(purchaseParam, "purchaseParam");
        if (purchaseParam instanceof MediaItemFullInfo) {
            this.contentId = Integer.valueOf(purchaseParam.contentId());
            performAction(ScreenAuthAction.SHOW_MEDIA_ITEM_DETAILS_SCREEN);
        } else if (purchaseParam instanceof MediaItem) {
            this.contentId = Integer.valueOf(purchaseParam.contentId());
            performAction(ScreenAuthAction.SHOW_MEDIA_ITEM_DETAILS_SCREEN);
        }
    }

    @Override
    public void refresh() {
        performAction(ScreenAuthAction.SHOW_ACTIVATE_PROMO_CODE_SCREEN);
    }

    @Override
    public void reloadData() {
        performAction(ScreenAuthAction.SHOW_HISTORY_SCREEN);
    }

    @Override
    public void retry() {
        performAction(ScreenAuthAction.SHOW_PAYMENTS_SCREEN);
    }

    /**
     * selectSeason and selectTab both store the id as channelId and differ only in the action; the
     * dispatcher handles both actions the same way.
     */
    @Override
    public void selectSeason(int id) {
        this.channelId = Integer.valueOf(id);
        performAction(ScreenAuthAction.SHOW_BUY_CHANNEL_SCREEN);
    }

    @Override
    public void selectTab(int id) {
        this.channelId = Integer.valueOf(id);
        performAction(ScreenAuthAction.SHOW_CHANNEL_DEMO_SCREEN);
    }

    @Override
    public void setPendingAction(ScreenAuthAction screenAuthAction) {
        Intrinsics.checkNotNullParameter(screenAuthAction, "authorizationAction");
        performAction(screenAuthAction);
    }

    /**
     * Sets the flag that makes the next bindViewWithFilter call act; showProgress sets it as well
     * and also records SHOW_MY_SCREEN.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        this.pending = visible;
    }

    /**
     * Stores id as contentId for the seasons action, which loads item details.
     */
    @Override
    public void setSelection(int id, int index) {
        this.contentId = Integer.valueOf(id);
        performAction(ScreenAuthAction.SHOW_SEASONS_SCREEN);
    }

    @Override
    public void showEpg(Channel channel, Epg epg) {
        this.epg = epg;
        performAction(ScreenAuthAction.SHOW_TV_PLAYER_SCREEN);
    }

    /**
     * forceShow is stored after the action, and both are read only later, when the item has
     * loaded.
     */
    @Override
    public void showMediaItemScreen(int id, ScreenAuthAction screenAuthAction, boolean forceShow) {
        Intrinsics.checkNotNullParameter(screenAuthAction, "authorizationAction");
        this.contentId = Integer.valueOf(id);
        performAction(screenAuthAction);
        this.forceShow = forceShow;
    }

    @Override
    public void showProgress() {
        this.pending = true;
        performAction(ScreenAuthAction.SHOW_MY_SCREEN);
    }

    @Override
    public void onBackPressed() {
        performAction(ScreenAuthAction.SHOW_SAVED_ACTIVITY);
    }

    /**
     * Stores both the service and its ids, which ServiceAccessConsumer variant 2 reads after the
     * service has been reloaded.
     */
    @Override
    public void showServiceChannels(Service service, int[] serviceIds) {
        this.service = service;
        this.serviceIds = serviceIds;
        performAction(ScreenAuthAction.SHOW_SERVICE_SCREEN);
    }

    // Carries out the action remembered while authorization was pending, then clears the pending flag.
    @Override
    public void bindViewWithFilter(MediaItemView mediaItemView, ChannelApi channelApi, TargetHandler targetHandler, int requestCode) {
        if (this.pending) {
            ScreenAuthAction action = this.currentAction;
            switch (action) {
                // Loads the item, then PinCheckMapper variant 0 checks it against its age level.
                // Results come back on the UI scheduler, and take(1) ends the subscription after
                // the first result. Success goes to ContentAccessConsumer 1 and errors to
                // ServiceAccessConsumer 1.
                case SHOW_MEDIA_ITEM_DETAILS_SCREEN:
                case ADD_MEDIA_ITEM_TO_MY_COLLECTION:
                case SHOW_CONTENT_RATE: {
                    ContentRepository repository = this.contentRepository;
                    Integer id = this.contentId;
                    Intrinsics.checkNotNull(id);
                    Single single = RxUtils.observeOnMaybe(repository.getMediaItem(id), this.schedulers);
                    PinCheckMapper mapper = new PinCheckMapper(channelApi, requestCode, 0);
                    Disposable disposable = new SingleFlatMapObservable<>(single, mapper).observeOn(this.schedulers.ui()).take(1L)
                            .subscribe(new ContentAccessConsumer(mediaItemView, this, 1), new ServiceAccessConsumer(mediaItemView, this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    this.disposables.add(disposable);
                    break;
                }
                case SHOW_SEASONS_SCREEN: {
                    ContentRepository repository = this.contentRepository;
                    Integer id = this.contentId;
                    Intrinsics.checkNotNull(id);
                    // Loads full item details, passing true and 0, through PinCheckMapper variant
                    // 1. Success goes to ServiceAccessConsumer 3, which falls to that class's
                    // default branch; errors go to ContentAccessConsumer 4, which falls to its
                    // default branch.
                    Single single = RxUtils.observeOnMaybe(repository.getMediaItemDetails(id, true, 0), this.schedulers);
                    PinCheckMapper mapper = new PinCheckMapper(channelApi, requestCode, 1);
                    Disposable disposable = new SingleFlatMapObservable<>(single, mapper).observeOn(this.schedulers.ui()).take(1L)
                            .subscribe(new ServiceAccessConsumer(mediaItemView, this, 3), new ContentAccessConsumer(mediaItemView, this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    this.disposables.add(disposable);
                    break;
                }
                case SHOW_CHANNEL_DEMO_SCREEN:
                case SHOW_BUY_CHANNEL_SCREEN: {
                    ChannelEpgRepository channelEpgRepository = this.channelRepository;
                    Integer id = this.channelId;
                    Intrinsics.checkNotNull(id);
                    // Channel success goes to ContentAccessConsumer 0 and errors to
                    // ServiceAccessConsumer 0.
                    Disposable disposable = RxUtils.observeOnMaybe(channelEpgRepository.getChannel(id), this.schedulers)
                            .subscribe(new ContentAccessConsumer(mediaItemView, this, 0), new ServiceAccessConsumer(mediaItemView, this, 0));
                    this.disposables.add(disposable);
                    break;
                }
                case SHOW_SERVICE_SCREEN: {
                    ServiceInteractor serviceInteractor = this.serviceRepository;
                    Service currentService = this.service;
                    Intrinsics.checkNotNull(currentService);
                    // The service is fetched again by the stored service's id.
                    // ServiceAccessConsumer 2 uses the fetched copy to decide whether it can be
                    // bought, but shows the stored one.
                    Disposable disposable = RxUtils.observeOnMaybe(serviceInteractor.getService(currentService.getId()), this.schedulers)
                            .subscribe(new ServiceAccessConsumer(mediaItemView, this, 2), new ContentAccessConsumer(mediaItemView, this, 3));
                    this.disposables.add(disposable);
                    break;
                }
                case SHOW_EPG_SCREEN:
                case ADD_EPG_TO_MY_COLLECTION:
                case ADD_EPG_TO_REMINDERS:
                    ((ScreenRouter) mediaItemView).openEpgScreen(null);
                    break;
                case SHOW_EPG_DETAILS_SCREEN:
                case ADD_EPG_TO_MY_COLLECTION_FROM_DETAILS_SCREEN:
                case ADD_EPG_TO_REMINDERS_FROM_DETAILS_SCREEN: {
                    Epg currentEpg = this.epg;
                    // Channel and season slots are -1; the EPG slot takes the stored epg's id, or
                    // 0 when none is stored.
                    TargetLink.MediaContent mediaContent = new TargetLink.MediaContent(-1, -1, null, currentEpg == null ? 0 : currentEpg.getId(), null);
                    ((ScreenRouter) mediaItemView).openEpgDetails(mediaContent);
                    break;
                }
                case SHOW_TV_PLAYER_SCREEN: {
                    Epg currentEpg = this.epg;
                    TargetLink.MediaContent mediaContent = new TargetLink.MediaContent(-1, -1, null, currentEpg == null ? 0 : currentEpg.getId(), null);
                    // Goes through the view's defaults helper with false and mask 2 rather than
                    // calling showTarget directly.
                    MediaItemView.ScreenViewDefaults.showTarget(mediaItemView, mediaContent, false, 2, null);
                    break;
                }
                case SHOW_MY_COLLECTION_SCREEN:
                    ((ScreenRouter) mediaItemView).openMyCollection();
                    break;
                case SHOW_HISTORY_SCREEN:
                    ((ScreenRouter) mediaItemView).openMediaPositions();
                    break;
                case SHOW_REMINDERS_SCREEN:
                    ((ScreenRouter) mediaItemView).openReminders();
                    break;
                case SHOW_PAYMENTS_SCREEN:
                    // Runs the same profile-based flow as bindView.
                    bindView(mediaItemView, channelApi, requestCode);
                    break;
                case SHOW_SETTINGS_SCREEN:
                    ((ScreenRouter) mediaItemView).openSettings();
                    break;
                case SHOW_PROFILES_SCREEN:
                    ((ScreenRouter) mediaItemView).openProfiles();
                    break;
                case SHOW_MY_SCREEN:
                    navigateToMyScreen(targetHandler);
                    break;
                case SHOW_ACTIVATE_PROMO_CODE_SCREEN:
                    // Navigates to the My screen first, then opens the promo code screen.
                    navigateToMyScreen(targetHandler);
                    ((ScreenRouter) mediaItemView).openPromocodeScreen(null);
                    break;
                case SHOW_SAVED_ACTIVITY: {
                    // If the provider gives an intent it is started and the My screen is skipped;
                    // on null the code falls through to the My screen.
                    Intent createIntent = this.activityIntentProvider.createIntent();
                    if (createIntent != null) {
                        ((ScreenRouter) mediaItemView).startIntent(createIntent);
                        break;
                    }
                    navigateToMyScreen(targetHandler);
                    break;
                }
                // NONE and any action without a case do nothing here, apart from clearing pending
                // below.
                default:
                    break;
            }
        }
        // Cleared whether or not an action ran, so a repeat call does nothing until pending is set
        // again; currentAction itself is not reset.
        this.pending = false;
    }

    /** Settings of the sign-in flow; a plain sign-in until a caller asks for one for a service. */
    public app.auth.AuthorizationConfig config = app.auth.AuthorizationConfig.DEFAULT;

    @Override
    public app.auth.AuthorizationConfig getConfig() {
        return this.config;
    }

    /** The profile stored for the session (intentFactory holds the session's settings). */
    @Override
    public app.auth.CurrentProfile getCurrentProfile() {
        // A session without a stored profile id gets NO_PROFILE; a new CurrentProfile is built on
        // each call.
        Integer profileId = this.intentFactory.getProfileId();
        return new app.auth.CurrentProfile(profileId != null ? profileId : app.auth.CurrentProfile.NO_PROFILE);
    }
}
