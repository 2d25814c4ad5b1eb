package com.tordaria.zabava.ui.myscreen.presenter;

import app.cache.ChainFunction;
import app.cache.ErrorLogger;
import callbacks.ProfileErrorLogger;

import combiners.ZipCombiner;

import app.mapping.ContentPair;
import app.mapping.FunctionDispatcher;

import app.pinview.CoreUtilsKt;

import app.auth.ScreenPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.cache.ErrorLogConsumer;

import app.mediaposition2.MediaPositionApi;

import app.ui.menu.CollectionMenuItem;
import app.ui.menu.MyScreenItem;

import moxy.InjectViewState;

import myscreen.MyScreenView;

import myscreenactions.MyScreenResultConsumer;

import app.api.ChannelApi;

import parental.DeviceList;

import content.ContentRepository;

import profile.ProfileApi;

import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import app.util4.ResourceResolver;

/**
 * Builds the top and bottom menus of the my screen. For logged-in users it also loads media
 * positions, the playlist and the profile, and keeps listening for updates.
 */
@InjectViewState
public final class MyScreenPresenter extends BaseMvpPresenter<MyScreenView> {

    public final MediaPositionApi mediaPositionRepository;

    public final ResourceResolver resourceResolver;

    public final ProfileApi accountManager;

    public Profile profile;

    public final ContentRepository playlistRepository;

    public AppSettings authState;

    public final ScreenPresenter featureManager;

    public List<Integer> profileIds;

    public final ErrorMessageResolver deviceManager;

    public final RxSchedulers schedulers;

    public final ContentPair profileInteractor;

    public final DeviceList parentalControl;

    public ChannelApi notificationRepository;

    /**
     * Created empty here and never reassigned, since the field is final.
     */
    public final List<MediaPosition> mediaPositions;

    public Map<Device, ? extends List<MediaPosition>> positionsByDevice;

    public ScreenAnalyticData defaultScreenAnalytic;

    public MyScreenPresenter(ContentPair contentPair, ContentRepository contentRepository, MediaPositionApi mediaPositionApi, ProfileApi profileApi, DeviceList deviceList, RxSchedulers rxSchedulers, ResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver, ScreenPresenter screenPresenter, AppSettings appSettings, ChannelApi channelApi) {
        this.profileInteractor = contentPair;
        this.playlistRepository = contentRepository;
        this.mediaPositionRepository = mediaPositionApi;
        this.accountManager = profileApi;
        this.parentalControl = deviceList;
        this.schedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.deviceManager = errorMessageResolver;
        this.featureManager = screenPresenter;
        this.authState = appSettings;
        this.notificationRepository = channelApi;
        this.mediaPositions = new ArrayList();
        // Starts empty rather than null.
        this.positionsByDevice = new HashMap();
    }

    /**
     * defaultScreenAnalytic must be assigned before this is called. Otherwise an uninitialized
     * property exception is thrown.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        // Never reached, because the call above always throws.
        throw null;
    }

    /**
     * Requests media positions and the profile-derived data in parallel on the io scheduler. It
     * combines them with ZipCombiner and delivers the result on the UI side. If either request
     * fails, the error consumer is called instead.
     */
    public final void loadMediaPositions() {
        Single mediaPositionsRequest = this.mediaPositionRepository.getMediaPositions(null, 0, 11, null).subscribeOn(this.schedulers.io());
        ContentPair contentPair = this.profileInteractor;
        Integer integer = 6;
        Single observeOnMaybe = RxUtils.observeOnMaybe(Single.zip(mediaPositionsRequest,
                contentPair.profileRepository.getProfile().flatMap(new ChainFunction(integer, contentPair)).map(new FunctionDispatcher(contentPair)).subscribeOn(this.schedulers.io()),
            ZipCombiner.COMBINER), this.schedulers);

        addDisposable(observeOnMaybe.subscribe(new MyScreenResultConsumer(this, 5), new MyScreenResultConsumer(this, 6)));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The top actions are shown whether or not the user is logged in. Their list order is the
        // display order.
        getViewState().addTopActions(CoreUtilsKt.listOf(new CollectionMenuItem(CollectionMenuItem.CollectionMenuType.MY_COLLECTION, this.resourceResolver.getString(R.string.my_collection), R.drawable.my_screen_gradient_my_collection), new CollectionMenuItem(CollectionMenuItem.CollectionMenuType.SERVICES_MANAGEMENT, this.resourceResolver.getString(R.string.services_management), R.drawable.my_screen_gradient_subscriptions), new CollectionMenuItem(CollectionMenuItem.CollectionMenuType.PARENTAL_CONTROL, this.resourceResolver.getString(R.string.parental_control), R.drawable.my_screen_gradient_parent_control)));
        // Login state is read once on first attach. A later login change does not rebuild these
        // menus from this method.
        if (this.authState.isLoggedIn()) {
            getViewState().addBottomActions(CoreUtilsKt.listOf(new MyScreenItem(MyScreenItem.MyScreenType.REMINDERS, this.resourceResolver.getString(R.string.my_screen_reminders)), new MyScreenItem(MyScreenItem.MyScreenType.PAYMENTS, this.resourceResolver.getString(R.string.my_screen_payments)),
                new MyScreenItem(MyScreenItem.MyScreenType.PROMO_CODE, this.resourceResolver.getString(R.string.my_screen_promo_code)), new MyScreenItem(MyScreenItem.MyScreenType.PLAYLIST, this.resourceResolver.getString(R.string.my_screen_playlist)),
                    new MyScreenItem(MyScreenItem.MyScreenType.USER_MESSAGES, this.resourceResolver.getString(R.string.my_screen_user_messages)), new MyScreenItem(MyScreenItem.MyScreenType.SETTINGS, this.resourceResolver.getString(R.string.my_screen_settings)),
                    new MyScreenItem(MyScreenItem.MyScreenType.HELP, this.resourceResolver.getString(R.string.my_screen_help))));
        } else {
            getViewState().addBottomActions(CoreUtilsKt.listOf(new MyScreenItem(MyScreenItem.MyScreenType.LOGIN, this.resourceResolver.getString(R.string.my_screen_login)),
                    new MyScreenItem(MyScreenItem.MyScreenType.PAYMENTS, this.resourceResolver.getString(R.string.my_screen_payments)), new MyScreenItem(MyScreenItem.MyScreenType.PROMO_CODE, this.resourceResolver.getString(R.string.my_screen_promo_code)),
                    new MyScreenItem(MyScreenItem.MyScreenType.VIEWS_HISTORY, this.resourceResolver.getString(R.string.my_screen_view_history)), new MyScreenItem(MyScreenItem.MyScreenType.TERMS, this.resourceResolver.getString(R.string.my_screen_terms)),
                    new MyScreenItem(MyScreenItem.MyScreenType.HELP, this.resourceResolver.getString(R.string.my_screen_help))));
        }
        // Remote loads and update subscriptions exist only for a logged-in user.
        if (this.authState.isLoggedIn()) {
            loadMediaPositions();
            // Playlist and profile failures go to log-only handlers, not the missing-handler path.
            addDisposable(RxUtils.observeOnMaybe(this.playlistRepository.getPlaylist(), this.schedulers).subscribe(new MyScreenResultConsumer(this, 3), ErrorLogger.LOG_ERROR_THREE));
            addDisposable(RxUtils.observeOnMaybe(this.accountManager.getCurrentProfile(), this.schedulers).subscribe(new MyScreenResultConsumer(this, 4), ProfileErrorLogger.LOG_ERROR_THIRD));

            Observable updatedPositions = this.mediaPositionRepository.observeUpdatedPositions()
                    .observeOn(this.schedulers.ui());
            MyScreenResultConsumer positionConsumer = new MyScreenResultConsumer(this, 1);
            ErrorLogConsumer errorLogConsumer = ErrorLogConsumer.INSTANCE;
            Action onComplete = Functions.EMPTY_ACTION;
            Consumer<Object> onSubscribe = Functions.emptyConsumer();
            // An error on the updated positions stream is only logged, and the stream then ends.
            addDisposable(updatedPositions.subscribe(positionConsumer, errorLogConsumer, onComplete, onSubscribe));

            Observable<Profile> selectedProfile = this.accountManager.observeSelectedProfile();
            Observable<Unit> positionEvents = this.mediaPositionRepository.observePositionEvents();
            Observable<MediaPosition> mediaPosition = this.mediaPositionRepository.observeMediaPosition();
            Observable<Boolean> parentalControlEvents = this.parentalControl.observeParentalControl();
            // A null source fails here with a named message before anything is subscribed. Below,
            // flatMap with a concurrency of 4 subscribes to all four sources at once. Every
            // emission, whether a profile, a unit event, a position or a flag, reaches the same
            // consumer. Any error goes to the RxJava global handler.
            Objects.requireNonNull(selectedProfile, "source1 is null");
            Objects.requireNonNull(positionEvents, "source2 is null");
            Objects.requireNonNull(mediaPosition, "source3 is null");
            Objects.requireNonNull(parentalControlEvents, "source4 is null");
            // Merge the four sources into one stream
            addDisposable(Observable.fromArray(new ObservableSource[]{selectedProfile, positionEvents, mediaPosition, parentalControlEvents})
                    .flatMap(Functions.identity(), false, 4)
                    .subscribe(new MyScreenResultConsumer(this, 2),
                        Functions.ON_ERROR_MISSING,
                        onComplete,
                        onSubscribe));
        }
    }

    /** A long click on a partly watched media card opens that item's own screen. */
    public final void onMediaItemLongClicked(Object item) {
        if (item instanceof ru.rt.video.app.networkdata.data.MediaItem) {
            int id = ((ru.rt.video.app.networkdata.data.MediaItem) item).getId();
            getViewState().applyUpdate(router -> {
                router.openMediaContent(new ru.rt.video.app.networkdata.data.mediaview.TargetLink.MediaContent(-1, id, null, -1, null));
                return Unit.INSTANCE;
            });
        }
    }
}
