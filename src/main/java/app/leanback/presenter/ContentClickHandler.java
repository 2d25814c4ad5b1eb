/*
 * Handles clicks on leanback cards. Each click is first reported to analytics. Unless clickFilter
 * claims it or an earlier click is still being handled, the item's runtime type then picks what to
 * open through the router. The schedulers flag is the shared busy state: a click sets it, and each
 * branch either clears it directly or leaves a 500 ms release on itemSource. Network lookups run
 * as RxJava subscriptions kept in router3, with errors sent to router2. resetClickState drops
 * pending subscriptions and timer tasks and frees the flag.
 */
package app.leanback.presenter;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ItemClickData;
import app.analytic.data.ScreenAnalyticData;
import app.api.ChannelApi;

import app.cache.CallbackDispatcher;
import app.cache.TaskScheduler;
import collections.CollectionUtils;
import logging.Logger2;
import app.mapping.FunctionDispatcher;
import content.ContentRepository;
import schedulers.RxSchedulers;
import services.ServiceInteractor;
import app.toast.RxUtils;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import ads.ErrorConsumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import menu.MenuApi;
import pin.PinValidationResult;
import ui.card2.CardImageLoader;
import ui.card2.ElementClickTracker;

import java.util.ArrayList;
import java.util.Timer;

import com.tordaria.zabava.ui.mediaitem.collection.MediaItemCollectionActivity;
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView;
import com.tordaria.zabava.ui.playback.VodPlayerActivity;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Collection;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannel;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannelTheme;
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection;
import ru.rt.video.app.networkdata.data.mediaview.TargetExternal;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetPlayer;
import ru.rt.video.app.networkdata.data.mediaview.TargetProgram;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.networkdata.data.mediaview.TargetService;
import ru.rt.video.app.networkdata.data.mediaview.TargetServices;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;
import ru.rt.video.app.networkdata.data.mediaview.TargetTvPlayer;
import ru.rt.video.app.tw.R;

public final class ContentClickHandler
        implements OnItemViewClickedListener {
    public final ScreenRouter router;
    public final ChannelApi channelApi;
    public final ContentRepository contentRepository;
    public final AnalyticEventSender eventTracker;
    public final ServiceInteractor serviceRepository;
    public final MenuApi menuRepository;
    /**
     * Supplies the io scheduler for subscribeOn and is passed to RxUtils.observeOnMaybe for the
     * requests below.
     */
    public final RxSchedulers secondaryRouter;
    public final ErrorMessageResolver errorMessageResolver;
    /**
     * Holds every subscription started through addDisposable, so resetClickState can dispose them
     * all at once.
     */
    public final CompositeDisposable router3;
    /**
     * Error consumer shared by the network subscriptions, built in the constructor as a
     * GuidedStepCallback with argument 0.
     */
    public final Consumer<Throwable> router2;
    /**
     * Checked on each click after analytics; returning true swallows the click without opening
     * anything or setting the busy flag. It defaults to FalsePredicate, which lets every click
     * through.
     */
    public Function1<Object, Boolean> clickFilter;

    /** {@link #clickFilter}, under the name the collection screen sets it by. */
    public final Function1<Object, Boolean> getFilterRowItemViewClickedListener() {
        return clickFilter;
    }

    public final void setFilterRowItemViewClickedListener(Function1<Object, Boolean> listener) {
        this.clickFilter = listener;
    }
    /**
     * Runs the delayed release tasks; resetClickState replaces it rather than reusing it, since a
     * cancelled java.util.Timer rejects new tasks.
     */
    public Timer itemSource;
    // Set while a click is being handled, so that further clicks are ignored until it is reset
    public boolean schedulers;
    /**
     * Screen analytics data attached to every click event; it starts as EmptyScreenData and is
     * replaced through setItemSource or updateAnalyticData.
     */
    public ScreenAnalyticData disposables;

    /** The router, as the screens that open content by id call it. */
    public final ScreenRouter getNavigator() {
        return router;
    }

    public ContentClickHandler(
            ScreenRouter router,
            ChannelApi channelApi,
            ContentRepository contentRepository,
            ServiceInteractor serviceRepository,
            RxSchedulers secondaryRouter,
            MenuApi menuRepository,
            ErrorMessageResolver errorMessageResolver,
            AnalyticEventSender eventTracker
    ) {
        this.router = router;
        this.channelApi = channelApi;
        this.contentRepository = contentRepository;
        this.serviceRepository = serviceRepository;
        this.secondaryRouter = secondaryRouter;
        this.menuRepository = menuRepository;
        this.errorMessageResolver = errorMessageResolver;
        this.eventTracker = eventTracker;
        // Defaults are no click filter, empty analytics data, a shared error consumer and a fresh
        // timer; the busy flag starts false.
        this.router3 = new CompositeDisposable();
        this.clickFilter = FalsePredicate.INSTANCE;
        this.disposables = new ScreenAnalyticData.EmptyScreenData();
        this.router2 = new GuidedStepCallback(this, 0);
        this.itemSource = new Timer();
    }

    /**
     * Works in three stages: report the click, drop it if it is filtered or a previous click is
     * still busy, then set the busy flag and open content by the item's type. Type checks run in
     * order, so an item matching more than one check takes the first.
     */
    @Override
    public void onItemClicked(
            Presenter.ViewHolder itemViewHolder,
            Object item,
            RowPresenter.ViewHolder rowViewHolder,
            Row row
    ) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "itemViewHolder");
        Intrinsics.checkNotNullParameter(item, "item");

        ElementClickTracker tracker = ElementClickTracker.INSTANCE;
        ScreenAnalyticData source = this.disposables;

        // The position is looked up on the card's parent first, then on the parent's parent
        ViewParent parent = itemViewHolder.view.getParent();
        Integer position = tracker.findSelectedPosition(parent);
        // With a null parent, the fallback looks up null, so the position passed to
        // createClickEvent may itself be null.
        ItemClickData event =
                tracker.createClickEvent(
                        source,
                        item,
                        row,
                        position == null
                                ? tracker.findSelectedPosition(parent == null ? null : parent.getParent())
                                : position
                );

        // createClickEvent may return null, and then nothing is sent; analytics come before the
        // filter and busy checks, so ignored clicks are still reported.
        if (event != null) {
            eventTracker.sendElementClick(event);
        }

        // The filter is checked before the busy flag, so a filtered click returns without touching
        // schedulers.
        if (clickFilter.invoke(item)) {
            return;
        } else if (schedulers) {
            return;
        }
        // Set before dispatch so a second click during navigation or a pending request is dropped;
        // every branch below must clear it or schedule its release.
        schedulers = true;
        View view = itemViewHolder.view;
        // Only these two card views expose an image to pass along; for any other view it is null.
        ImageView imageView = view instanceof ImageCardView
                ? ((ImageCardView) view).getMainImageView()
                : view instanceof MediaItemWithTextAreaCardView
                ? (ImageView) view.findViewById(R.id.mediaItemImage)
                : null;

        if (item instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) item;
            // Without a media position, the card's image view is passed on; with one, the fourth
            // argument is true and no view is given.
            if (mediaItem.getMediaPosition() == null) {
                CardImageLoader.DefaultImpls.loadImage(router, mediaItem.getId(), false,
                        false, false, imageView, 14,
                        null
                );
            } else {
                CardImageLoader.DefaultImpls.loadImage(router, mediaItem.getId(), false,
                        true, false, null, 26,
                        null
                );
            }

            // Hands the handler and its timer to TaskScheduler with a 500 ms delay, the release
            // step that follows most branches below.
            TaskScheduler.scheduleTask(this, itemSource, 500L);
        } else if (item instanceof Banner) {
            // Banners and targets go through handleBannerTarget, which decides for itself how the
            // flag is released.
            handleBannerTarget(((Banner) item).getTarget());
        } else if (item instanceof Channel) {
            // A channel opens as MediaContent with its id first and -1 in the other id slots. An
            // Epg entry below fills only the fourth slot, so Epg 123 gives (-1, -1, null, 123,
            // null).
            router.navigateToTarget(

                    new TargetLink.MediaContent(((Channel) item).getId(), -1, null, -1,
                            null
                    )

            );
            TaskScheduler.scheduleTask(this, itemSource, 500L);
        } else if (item instanceof Epg) {
            router.navigateToTarget(

                    new TargetLink.MediaContent(-1, -1, null, ((Epg) item).getId(), null

                    )

            );
            TaskScheduler.scheduleTask(this, itemSource, 500L);
        } else if (item instanceof TargetMediaItems) {
            // openMediaItems schedules the release itself, so no call follows here.
            openMediaItems(((TargetMediaItems) item).getLink());
        } else if (item instanceof Service) {
            router.showServiceScreen((Service) item, null, false);
            TaskScheduler.scheduleTask(this, itemSource, 500L);
        } else if (item instanceof Target) {
            handleBannerTarget((Target) item);
        } else if (item instanceof KaraokeItem) {
            KaraokeItem karaokeItem = (KaraokeItem) item;
            // Watchable items open directly. Otherwise the first purchase option starts a
            // purchase, with AuthorizationResetAction as the callback; a null option list only
            // writes a log line.
            if (karaokeItem.isAvailableToWatch()) {
                router.openKaraoke(karaokeItem);
            } else {
                ArrayList<PurchaseOption> purchaseOptions = karaokeItem.getPurchaseOptions();
                if (purchaseOptions != null) {
                    router.startPurchase(
                            CollectionUtils.first(purchaseOptions),
                            karaokeItem.getId(), ContentType.KARAOKE_ITEM,
                            AuthorizationResetAction.INSTANCE
                    );
                } else {
                    Logger2.appLog
                            .log(
                                    "Karaoke item clicked, "
                                            + "but has no suitable purchase option to start purchase"
                            );
                }
            }
            // Release is scheduled for karaoke in every sub-case, even when only a log line was
            // written.
            TaskScheduler.scheduleTask(this, itemSource, 500L);
        } else if (item instanceof Collection) {
            router.openMediaItemCollection(
                    new TargetLink.CollectionItem(((Collection) item).getId())
            );
            TaskScheduler.scheduleTask(this, itemSource, 500L);
        } else {
            // Unknown item types open nothing, so the flag is cleared at once instead of waiting
            // for a timer.
            this.schedulers = false;
        }
    }

    /** Opens a media item's card as a click on it does, then calls onOpened. */
    public final void onMediaItemClicked(MediaItem mediaItem, Function0<Unit> onOpened) {
        // Skips analytics, the click filter and the busy flag. The fourth argument is true only
        // when the item has a media position, and onOpened runs right after loadImage returns.
        CardImageLoader.DefaultImpls.loadImage(router, mediaItem.getId(), false,
                mediaItem.getMediaPosition() != null, false, null, 26, null);
        onOpened.invoke();
    }

    /**
     * Cancels all pending work from earlier clicks. clear disposes every subscription in router3
     * and leaves it usable, and cancel drops any release task still queued. The flag is then freed
     * directly, since those tasks will no longer run.
     */
    public final void resetClickState() {
        this.router3.clear();
        this.itemSource.cancel();
        // A cancelled Timer throws IllegalStateException on schedule, so a new one is needed for
        // later clicks.
        this.itemSource = new Timer();
        this.schedulers = false;
    }

    /**
     * Requests a result through ChannelApi.DefaultImpls.getChannels for the item's age level id
     * and treats it as a PinValidationResult. When the pin was validated, it starts
     * VodPlayerActivity for the item and then runs doIfPinValidated. In either case,
     * ResetClickTask clears the busy flag 500 ms later. The request runs on the io scheduler and
     * is retried once, so up to two attempts are made before the error goes to router2.
     */
    public final void playWithPinCheck(MediaItem mediaItem, Function0<Unit> doIfPinValidated) {
        Intrinsics.checkNotNullParameter(
                mediaItem, """
                mediaItem"""
        );
        Intrinsics.checkNotNullParameter(
                doIfPinValidated, """
                doIfPinValidated"""
        );

        // Registered in router3 so resetClickState can dispose it before its result arrives.
        addDisposable(ChannelApi.DefaultImpls.getChannels(
                channelApi,
                R.id.guided_step_container, mediaItem.getAgeLevel().getId(),
                null, true, null, null, 52, null
        )
                .subscribeOn(secondaryRouter.io())
                .retry(1L)
                .subscribe(
                        result -> {
                            PinValidationResult pinValidationResult = (PinValidationResult) result;
                            // The player activity is requested before doIfPinValidated runs, and
                            // neither happens when the pin was not validated.
                            if (pinValidationResult.wasPinValidated) {
                                this.router.startActivity(
                                        VodPlayerActivity.Companion.createIntent(
                                                mediaItem.getId(),
                                                this.router.getContext()));
                                doIfPinValidated.invoke();
                            }
                            this.itemSource.schedule(
                                    new ResetClickTask(this),
                                    500L
                            );
                        },
                        this.router2, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                )
        );
    }

    /**
     * Opens what a banner target points to. A null target, or a target whose item is null, opens
     * nothing and clears the busy flag. Otherwise the target's runtime type picks the action. Most
     * branches end by scheduling the 500 ms release, and unlisted types clear the flag and log.
     */
    public final void handleBannerTarget(Target<?> target) {
        Object from = target == null ? null : target.getItem();
        if (from == null) {
            this.schedulers = false;
        } else {
            if (target instanceof TargetMediaItem) {
                // Opens the media item by its link id, with no image view.
                CardImageLoader.DefaultImpls.loadImage(this.router,
                        ((TargetMediaItem) target).getLink().getId(), false, false,
                        false, null, 30, null);
                TaskScheduler.scheduleTask(this, this.itemSource, 500L);
            } else if (target instanceof TargetCollection) {
                router.openMediaItemCollection(((TargetCollection) target).getLink());
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetTv) {
                // A TV target shows a message with null content rather than opening a screen.
                router.showMessage(null);
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetService) {
                TargetLink.ServiceItem link = ((TargetService) target).getLink();

                // The service is looked up asynchronously and handed to ServiceSelectHandler, with
                // errors going to router2; unlike most branches, no release is scheduled here.
                addDisposable(RxUtils.observeOnMaybe(serviceRepository.getService(link),
                        secondaryRouter)
                        .subscribe(new ServiceSelectHandler<>(this, this),
                                router2
                        ));
            } else if (target instanceof TargetServices) {
                router.openServiceList();
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetMediaItems) {
                openMediaItems(((TargetMediaItems) target).getLink());
            } else if (target instanceof TargetMediaView) {
                TargetMediaView it = (TargetMediaView) target;

                // No release is scheduled here either. Menu errors are logged and clear the flag,
                // not sent to router2.
                addDisposable(RxUtils.observeOnMaybe(menuRepository.getMenu(),
                        secondaryRouter)
                        .subscribe(new CallbackDispatcher(this, it),
                                error -> {
                                    ErrorConsumer.LOG_ERROR.accept(error);
                                    this.schedulers = false;
                                }));
            } else if (target instanceof TargetScreen) {
                TargetScreen screen = (TargetScreen) target;
                // Only the pin code editing screen needs a request first: getEpgData is called
                // with the guided step container id, retried once, and its result goes to
                // GuidedStepCallback with argument 1. Every other screen opens at once.
                if (screen.getLink().getScreenName() == TargetScreenName.EDIT_PIN_CODE) {
                    addDisposable(ChannelApi.DefaultImpls.getEpgData(
                            channelApi,
                            R.id.guided_step_container, null, true, null, null, null, 58,
                            null
                    ).retry(1L)
                            .subscribe(
                                    new GuidedStepCallback(this, 1),
                                    router2,
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                            )
                    );
                } else {
                    router.openScreen(screen);
                }
                // Release is scheduled for both screen cases without waiting for the pin request.
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetChannelTheme) {
                router.openChannelTheme(((TargetChannelTheme) target).getLink());
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetPlayer) {
                int id = ((TargetPlayer) target).getLink().getId();
                MediaInfoClickAction action = new MediaInfoClickAction(this);

                // The full item is loaded by id, mapped with FunctionDispatcher and delivered to
                // ResultCallbackConsumer. That consumer runs MediaInfoClickAction on a present
                // value and schedules its own release, separate from the one scheduled below.
                addDisposable(RxUtils.observeOnMaybe(
                        contentRepository.getMediaItem(id),
                        secondaryRouter
                ).map(new FunctionDispatcher(this))
                        .subscribeOn(secondaryRouter.io())
                        .retry(1L).toObservable()
                        .subscribe(
                                new ResultCallbackConsumer<>(
                                        this,
                                        action
                                ),
                                router2,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetTvPlayer) {
                router.navigateToTarget(

                        ((TargetTvPlayer) target).getLink()

                );
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetChannel) {
                router.navigateToTarget(

                        new TargetLink
                                .Channel(((TargetChannel) target).getLink().getId())

                );
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetProgram) {
                // Programs open by their original id, with -1L as the second value.
                router.navigateToTarget(
                        new TargetLink
                                .Program(((TargetProgram) target).getLink().getOriginalId(),
                                -1L)

                );
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else if (target instanceof TargetExternal) {
                String url = ((TargetExternal) target).getLink().getUrl();
                // A null URL opens nothing, but the release is still scheduled.
                if (url != null) {
                    router.openExternalUrl(url);
                }
                TaskScheduler.scheduleTask(this, itemSource, 500L);
            } else {
                // Target types not listed above are logged by their string form and free the flag
                // at once.
                schedulers = false;
                Logger2.appLog
                        .log("Banner target is "
                                + target + " left unprocessed");
            }
        }
    }

    /**
     * A collection id of -1 opens the plain item list from the link. Any other id starts
     * MediaItemCollectionActivity for that collection, so id 42 opens collection 42. Either way
     * the release is scheduled.
     */
    public final void openMediaItems(TargetLink.MediaItems link) {
        if (link.getCollectionId() == -1) {
            router.openMediaItemList(link);
        } else {
            router.startActivity(
                    MediaItemCollectionActivity.createIntent(router.getActivity(), link.getCollectionId()));
        }
        TaskScheduler.scheduleTask(this, itemSource, 500L);
    }

    /**
     * Writes the same field as setFilterRowItemViewClickedListener, so the last call of either one
     * wins.
     */
    public final void setClickFilter(Function1<Object, Boolean> filterFun) {
        clickFilter = filterFun;
    }

    /** Same as {@link #setItemSource}, under the name the media view screen uses. */
    public final void updateAnalyticData(ScreenAnalyticData analyticData) {
        setItemSource(analyticData);
    }

    /**
     * Sets the analytics data used by later click events, stored in the field named disposables.
     */
    public final void setItemSource(ScreenAnalyticData analyticData) {
        disposables = analyticData;
    }

    /**
     * Returns its argument, so a subscription can be added and kept in one expression.
     */
    public final Disposable addDisposable(Disposable disposable) {
        router3.add(disposable);
        return disposable;
    }

}
