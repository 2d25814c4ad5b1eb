/*
 * Turns navigation requests into screen changes in the current Android activity. Targets, links,
 * purchase options, services and PIN steps become either activity intents or fragment transactions
 * on the activity's support FragmentManager. The activity is fetched from the ActivityHolder on
 * each use. Purchases and gated screens pass through showAction: it runs the action when AuthApi
 * reports an authorized user, and otherwise lets a callback set up the ScreenPresenter and opens
 * the login intent from the IntentFactory. The constructor registers connectivity and HTTP 451
 * listeners that restart the app through SplashActivity.
 */
package app.ui.support;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;

import com.tordaria.zabava.ui.MainActivity;
import com.tordaria.zabava.ui.accountsettings.change.AccountSettingsChangeActivity;
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment;
import com.tordaria.zabava.ui.bankcard.BankCardActivity;
import com.tordaria.zabava.ui.blocking.view.BlockingActivity;
import com.tordaria.zabava.ui.devices.DevicesListActivity;
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsActivity;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgActivity;
import com.tordaria.zabava.ui.error.general.view.ErrorFragment;
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment;
import com.tordaria.zabava.ui.mediaitem.collection.MediaItemCollectionActivity;
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity;
import com.tordaria.zabava.ui.mediaitem.exchange.view.ExchangeContentFragment;
import com.tordaria.zabava.ui.mediaitem.list.MediaItemListActivity;
import com.tordaria.zabava.ui.mediapositions.MediaPositionListActivity;
import com.tordaria.zabava.ui.mediaview.MediaViewActivity;
import com.tordaria.zabava.ui.mycollection.MyCollectionActivity;
import com.tordaria.zabava.ui.pin.view.PinFragment;
import com.tordaria.zabava.ui.playback.VodPlayerActivity;
import com.tordaria.zabava.ui.popup.PopupActivity;
import com.tordaria.zabava.ui.profile.ProfilesActivity;
import com.tordaria.zabava.ui.promo.view.ActivatePromocodeActivity;
import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment;
import com.tordaria.zabava.ui.purchase.history.PurchaseHistoryActivity;
import com.tordaria.zabava.ui.purchase.info.view.AccountInfoActivity;
import com.tordaria.zabava.ui.purchase.purchaseoptions.PurchaseOptionsActivity;
import com.tordaria.zabava.ui.purchase.refill.RefillActivity;
import com.tordaria.zabava.ui.purchase.refill.view.RefillAccountFragment;
import com.tordaria.zabava.ui.qa.base.QaActivity;
import com.tordaria.zabava.ui.rating.SetRatingActivity;
import com.tordaria.zabava.ui.reminders.RemindersListActivity;
import com.tordaria.zabava.ui.salescreen.SaleScreenActivity;
import com.tordaria.zabava.ui.search.SearchActivity;
import com.tordaria.zabava.ui.service.details.ServiceDetailsActivity;
import com.tordaria.zabava.ui.service.list.ServiceListActivity;
import com.tordaria.zabava.ui.service.transformer.TransformerActivity;
import com.tordaria.zabava.ui.settings.SettingsActivity;
import com.tordaria.zabava.ui.settings.agreement.view.TermsActivity;
import com.tordaria.zabava.ui.splash.SplashActivity;
import com.tordaria.zabava.ui.tvcard.TvPlayerActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import ru.rt.video.app.networkdata.data.BlockScreen;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.Person;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannel;
import ru.rt.video.app.networkdata.data.mediaview.TargetChannelTheme;
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection;
import ru.rt.video.app.networkdata.data.mediaview.TargetExternal;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetProgram;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.networkdata.data.mediaview.TargetService;
import ru.rt.video.app.networkdata.data.mediaview.TargetServices;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_scrolled_text.ScrolledTextActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import account.settings.model.AccountChangeStep;
import app.analytic.AnalyticEventSender;
import app.analytic.data.PurchaseAnalyticData;
import app.args.BundleArgsWriter;
import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import app.util.CommonUtils;
import ui.card2.CardImageLoader;
import content.ContentNavigator;
import app.error3.RecoverableException;
import app.util2.CommonUtilsKt;
import app.mediaitem.filter.GenreFilterDataItem;
import views.ViewInflater;
import app.guidedactions.GuidedStepMultipleActionsFragment;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.Http451Interceptor;
import app.tv.grid.IntentUtils;
import app.listener.ServiceItemListener;
import logging.Logger2;
import media.navigation.MediaNavigator;
import app.mediadetails.MediaItemView;
import app.navigation.IntentFactory;
import app.di.providers.ActivityHolder;
import purchase.state.RefillBillByBankCard;
import push.PushHandler;
import app.refill.RefillAccountData;
import auth.AuthApi;
import app.toast.ToastHelper;

/**
 * One instance serves several callback interfaces, and some interface methods open screens their
 * names do not suggest. close opens purchase history, hideLoader shows the error fragment, and
 * putInt and putSerializable open PIN steps.
 */
public final class ScreenRouter implements BundleArgsWriter, MediaNavigator, MediaItemView, app.auth.MediaItemView,
        ServiceItemListener, ContentNavigator {
    /**
     * Presenter that setup callbacks configure before the login intent starts; openLoginScreen
     * clears its pending action and hides its progress, and the offline listener shows its
     * progress.
     */
    public final ScreenPresenter authorizationManager;
    public final LastActivityStore settingsProvider;
    public final AnalyticEventSender analyticsManager;
    /**
     * Consulted by showAction, showDialog and the PROFILES screen target to choose between the
     * requested screen and login.
     */
    public final AuthApi authChecker;
    /**
     * Builds the login intent; the boolean it receives is performActionOnAuthorized from
     * showAction, and false from showDialog and openLoginScreen.
     */
    public final IntentFactory restartHandler;
    public final PushHandler resourceProvider;
    public final ActivityHolder activityProvider;
    /**
     * Context given at construction, used to build most intents; startIntent still launches them
     * from the current activity.
     */
    public final Context context;
    /**
     * The notifier and the interceptor hold these listeners only through WeakReference, so these
     * strong fields keep them alive for as long as the router is alive; without them the listeners
     * could be collected and stop firing.
     */
    private final ConnectivityNotifier.StateListener stateListener;
    private final Http451Interceptor.BlockedListener blockedListener;

    public ScreenRouter(Context context, ActivityHolder activityHolder, ScreenPresenter authorizationManager, AuthApi authChecker,
                        AnalyticEventSender analyticsManager, PushHandler resourceProvider,
                        LastActivityStore settingsProvider, ConnectivityNotifier connectivityNotifier, Http451Interceptor http451Interceptor, IntentFactory restartHandler) {
        this.context = context;
        this.activityProvider = activityHolder;
        this.authorizationManager = authorizationManager;
        this.authChecker = authChecker;
        this.analyticsManager = analyticsManager;
        this.resourceProvider = resourceProvider;
        this.settingsProvider = settingsProvider;
        this.restartHandler = restartHandler;

        this.stateListener = new ConnectivityNotifier.StateListener() {
            @Override
            public void onStateChanged(boolean isOffline, int latencyMs) {
                // Going offline shows the presenter's progress; the restart below runs for online
                // and offline changes alike.
                if (isOffline) {
                    ScreenRouter.this.authorizationManager.showProgress();
                }
                // Skipped while SplashActivity is current, because that is the screen a restart
                // opens.
                if (!(ScreenRouter.this.getActivity() instanceof SplashActivity)) {
                    // Mask 1 forces a null target and leaves bit 2 clear, so the latency is sent
                    // as the error code: latencyMs 3000 becomes restart_error_code 3000.
                    ScreenRouter.restartApp(ScreenRouter.this, null, latencyMs, 1);
                }
            }
        };

        this.blockedListener = new Http451Interceptor.BlockedListener() {
            @Override
            public void onBlocked() {
                // Same guard: the splash screen itself does not trigger a restart.
                if (!(ScreenRouter.this.getActivity() instanceof SplashActivity)) {
                    AnalyticEventSender analyticEventSender = ScreenRouter.this.analyticsManager;
                    // The geo-restriction event is sent first because killAndRestartApp ends the
                    // process.
                    analyticEventSender.sendEvent(analyticEventSender.analyticEventHelper.createGeoRestrictionEvent());
                    ScreenRouter.this.killAndRestartApp(-1);
                }
            }
        };

        // Assigning the field replaces any listener set earlier, so the most recently constructed
        // router receives these events.
        connectivityNotifier.listener = new WeakReference<>(stateListener);
        http451Interceptor.listener = new WeakReference<>(blockedListener);
    }

    // Bit 2 of the mask selects the default container (android.R.id.content) for these two as well
    public static void showFragment(ScreenRouter screenRouter, Fragment fragment, int containerViewId, int mask) {
        // Mask 2 or 3 picks android.R.id.content; mask 0 or 1 keeps containerViewId, so mask 0
        // with R.id.guided_step_container replaces that container's content.
        screenRouter.showFragment(fragment, (mask & 2) != 0 ? android.R.id.content : containerViewId);
    }

    /** Adds the fragment on top of the container's content, with a back-stack entry. */
    public static void showDialog(ScreenRouter screenRouter, Fragment fragment, int containerViewId, int mask) {
        // Mask 2 adds to android.R.id.content; mask 0 adds to the given container.
        screenRouter.addFragmentToContainer(fragment, (mask & 2) != 0 ? android.R.id.content : containerViewId);
    }

    // Bit 2 of the mask selects the default container
    public static int addFragment$default(ScreenRouter screenRouter, GuidedStepSupportFragment fragment,
                                          int containerViewId, int mask) {
        // Mask 2 puts the guided step over the whole content view; otherwise it goes into
        // containerViewId, and -1 comes back if that view is missing.
        return screenRouter.addFragment(fragment, (mask & 2) != 0 ? android.R.id.content : containerViewId);
    }

    /**
     * Returns the value GuidedStepSupportFragment.add returns, or -1 without adding when the
     * current activity has no view with containerViewId; callers can test for -1.
     */
    public final int addFragment(GuidedStepSupportFragment fragment, int containerViewId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        Logger2.LogTree log = Logger2.log;
        log.debug("add guided fragment " + fragment.getClass().getSimpleName() + ", args = " + fragment.getArguments());
        View findViewById = getActivity().findViewById(containerViewId);

        // Checked before the transaction because adding into a container view that does not exist
        // fails when the transaction executes; here it only logs a warning naming the id and
        // fragment.
        if (findViewById == null) {
            log.warn("container hasn't already existed " + containerViewId + " for " + fragment);
            return -1;
        }

        return GuidedStepSupportFragment.add(getActivity().getSupportFragmentManager(), fragment, containerViewId);
    }

    /**
     * Resolved on each call rather than cached, so the router acts on whatever activity the holder
     * holds at that moment; most uses dereference the result directly, so an activity must be
     * present when navigation runs.
     */
    public final FragmentActivity getActivity() {
        return this.activityProvider.getActivity();
    }

    public final void goBack() {
        Logger2.log.debug("back to previous screen");
        // The activity's back handling pops a fragment back-stack entry first when there is one,
        // before finishing the activity.
        getActivity().onBackPressed();
    }

    public final Fragment getBillingFragment() {
        // Only the fragment currently in android.R.id.content is checked, so a billing fragment
        // covered by a later fragment in that container is not found; popBackStack and the billing
        // action rely on this.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment instanceof BillingFragment ? (BillingFragment) fragment : null;
    }

    // The media item info is always passed as null here
    public static void showBillingScreen$default(ScreenRouter screenRouter, PurchaseOption purchaseOption, int i10,
                                                 ContentType contentType, int i11, MediaItemFullInfo mediaItemFullInfo,
                                                 Map map, Function1 function1, int i12) {
        // Bits 2, 4, 8 and 32 default the trigger id to 0, the content type to null, the group id
        // to 0 and the buy arguments to a new LinkedHashMap; mask 34 gives trigger id 0 and an
        // empty map while keeping the given content type and group id.
        screenRouter.showBillingScreen(purchaseOption, (i12 & 2) != 0 ? 0 : i10,
                (i12 & 4) != 0 ? null : contentType, (i12 & 8) != 0 ? 0 : i11,
                null, (i12 & 32) != 0 ? new LinkedHashMap<>() : map, function1);
    }

    public static void showErrorFragment$default(ScreenRouter screenRouter, String title, String errorMessage,
                                                 PlaybackErrorType errorType, int mask) {
        // Mask 7 defaults all three: null title and message, which showErrorFragment replaces with
        // its stock strings, and PlaybackErrorType.DEFAULT.
        screenRouter.showErrorFragment((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : errorMessage,
                (mask & 4) != 0 ? PlaybackErrorType.DEFAULT : errorType);
    }

    /**
     * Unlike killAndRestartApp, the process keeps running; the task flags below reset the activity
     * stack instead.
     */
    public static void restartApp(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        if ((mask & 1) != 0) {
            target = null;
        }
        // Mask 3 (from restartApp()) gives no target and code -1; mask 1 (from the offline
        // listener) gives no target and the code as passed.
        int restartErrorCode = (mask & 2) != 0 ? -1 : errorCode;
        Objects.requireNonNull(screenRouter);
        Logger2.log.debug("restart app");
        Intent intent = new Intent(screenRouter.getActivity(), SplashActivity.class);
        // The splash screen becomes the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("app_restart_flag", true);
        intent.putExtra("restart_error_code", restartErrorCode);
        // Without a target, no restart_target_screen extra is written at all.
        if (target != null) {
            intent.putExtra("restart_target_screen", target);
        }
        screenRouter.startIntent(intent);
    }

    /**
     * The empty Intent is the result data; whichever screen started this activity for a result
     * receives `result` as the result code before the activity finishes.
     */
    public void finishWithResult(int result) {
        getActivity().setResult(result, new Intent());
        getActivity().finish();
    }

    /**
     * Unlike restartApp, only FLAG_ACTIVITY_NEW_TASK is set, so the task is not cleared; the
     * process is ended instead.
     */
    public final void killAndRestartApp(int errorCode) {
        Logger2.log.debug("kill and restart app");
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("app_restart_flag", true);
        intent.putExtra("restart_error_code", errorCode);
        // Order matters: the splash intent is handed to the system and the activity is finished
        // before Runtime.exit(0) ends the process, and nothing after the exit runs.
        startIntent(intent);
        getActivity().finish();
        Runtime.getRuntime().exit(0);
    }

    /**
     * Logs the intent together with its extras; the startActivityForResult paths call it so they
     * log the same way startIntent does.
     */
    public final void logActivityStart(Intent intent) {
        Logger2.log.debug("start activity with " + intent + ", extras = " + intent.getExtras());
    }

    public final void showAccountSettingsChange(AccountChangeStep step) {
        // Opened as a guided step over the whole content view, on top of the current screen rather
        // than in a new activity.
        addFragment(AccountSettingsChangeFragment.newInstance(step), android.R.id.content);
    }

    public final void show(GuidedStepMultipleActionsFragment.WarningParams params) {
        Intrinsics.checkNotNullParameter(params, "param");
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name it pops every
        // back-stack entry at once, so the warning dialog is the only stacked fragment afterwards.
        getActivity().getSupportFragmentManager().popBackStackImmediate(null, 1);
        addFragment(GuidedStepMultipleActionsFragment.newDialogInstance(params), android.R.id.content);
    }

    /**
     * Does nothing when the container i10 is empty; otherwise it removes that fragment and then
     * pops the top back-stack entry.
     */
    public final void removeFragment(int i10) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity().supportFragmentManager");
        Fragment fragment = supportFragmentManager.findFragmentById(i10);
        if (fragment != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
            // The pop is scheduled like the commit above, and it undoes whichever transaction is
            // newest on the back stack.
            supportFragmentManager.popBackStack();
        }
    }

    /**
     * Unlike showFragment, the fragment is added on top, so fragments beneath keep their views;
     * the back-stack entry lets Back remove it again.
     */
    public final void addFragmentToContainer(final Fragment fragment, int containerViewId) {
        Logger2.log.debug("add fragment to container " + fragment.getClass().getSimpleName() +
                ", args = " + fragment.getArguments());
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void showFragment(Fragment fragment, int containerViewId) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes the fragments already in the container; because the transaction is on
        // the back stack, Back restores them.
        transaction.replace(containerViewId, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void showPlayerError$default(ScreenRouter screenRouter, Fragment fragment, RecoverableException recoverableException,
                                               PlaybackErrorType checkAuthorizationAction, int i10) {
        // Bit 2 drops the exception, which makes the error count as not recoverable; bit 4 uses
        // PlaybackErrorType.DEFAULT, so mask 6 gives both.
        if ((i10 & 2) != 0) {
            recoverableException = null;
        }
        screenRouter.showPlayerError(fragment, recoverableException,
                (i10 & 4) != 0 ? PlaybackErrorType.DEFAULT : checkAuthorizationAction);
    }

    /**
     * Shows PlayerErrorFragment in R.id.guided_step_container over a player fragment, carrying
     * whether the error is recoverable and its type, with the player fragment set as its target
     * fragment.
     */
    public final void showPlayerError(final Fragment targetFragment, final RecoverableException exception,
                                      final PlaybackErrorType errorType) {
        Intrinsics.checkNotNullParameter(targetFragment, "targetFragment");
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        Logger2.log.info("try to open PlayerErrorFragment");
        // A fragment without a view gets no error screen, since the work is posted to that view's
        // message queue.
        View view = targetFragment.getView();
        if (view != null) {
            // Runs later on the UI thread, so every condition below is checked when the post runs,
            // not when the error was reported.
            view.post(new Runnable() {
                @Override
                public void run() {
                    FragmentActivity activity = ScreenRouter.this.getActivity();
                    // A finishing or destroyed activity gets no fragment transaction.
                    if (!activity.isFinishing()) {
                        if (!activity.isDestroyed()) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");

                            Fragment errorFragment = supportFragmentManager.findFragmentById(R.id.guided_step_container);

                            Logger2.log.info("targetFragment isResumed=" + targetFragment.isResumed()
                                    + ", viewIsNull = " + (targetFragment.getView() == null)
                                    + ", stateSaved=" + targetFragment.isStateSaved());

                            // Skips when a PlayerErrorFragment already occupies the container, so
                            // repeated errors do not stack, and when the target fragment is no
                            // longer in this manager.
                            if (!(errorFragment instanceof PlayerErrorFragment) &&
                                    supportFragmentManager.getFragments().contains(targetFragment)) {
                                Fragment fragment = targetFragment;
                                // Requires a resumed fragment with a view and unsaved state;
                                // committing a transaction after state is saved throws
                                // IllegalStateException.
                                if (fragment.isResumed() && fragment.getView() != null && !fragment.isStateSaved()) {
                                    // A null exception counts as not recoverable.
                                    boolean isRecoverable = exception == null ? false : exception.isRecoverable();
                                    PlayerErrorFragment newFragment = new PlayerErrorFragment();
                                    Pair[] pairs = new Pair[2];
                                    pairs[0] = new Pair<>("IS_RECOVERABLE", Boolean.valueOf(isRecoverable));
                                    pairs[1] = new Pair<>("ERROR_TYPE", errorType);
                                    // The pairs become the fragment's arguments under
                                    // IS_RECOVERABLE and ERROR_TYPE.
                                    ViewInflater.withArguments(newFragment, pairs);
                                    newFragment.setTargetFragment(targetFragment, 0);
                                    // The -1 that addFragment returns for a missing container is
                                    // not checked here; the error fragment is then not shown.
                                    ScreenRouter.this.addFragment(newFragment, R.id.guided_step_container);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public final void popBackStack(boolean completely) {
        // Acts only while a billing fragment is on top of android.R.id.content; `completely` pops
        // the top entry at once, otherwise the pop is scheduled, and either way one entry goes.
        if (getBillingFragment() != null) {
            if (completely) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /** Opens the media item screen for an id, without a shared-element transition. */
    public final void openMediaItem(int mediaItemId) {
        loadImage(mediaItemId, false, false, false, null);
    }

    public void startIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Logging here precedes each launch that goes through this method; the launch uses the
        // current activity, not the constructor context.
        logActivityStart(intent);
        getActivity().startActivity(intent);
    }

    @Override
    public void loadImage(int mediaItemId, boolean launchPlayer, boolean channelPlayer, boolean shouldScrollToContent, ImageView imageView) {
        Intent intent = MediaItemDetailsActivity.Companion.createIntent(mediaItemId, launchPlayer,
                channelPlayer, shouldScrollToContent, context);

        // A shared-element transition needs a source view; it is used only when an ImageView is
        // given and its drawable is a TransitionDrawable, and otherwise the details screen opens
        // with a plain start.
        if (imageView != null && (imageView.getDrawable() instanceof TransitionDrawable)) {
            // The shared element name "t" has to match the transition name of the view on the
            // details screen for the animation to link them.
            Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, "t").toBundle();
            Intrinsics.checkNotNull(options);
            logActivityStart(intent);
            getActivity().startActivity(intent, options);
        } else {
            startIntent(intent);
        }
    }

    /** Nothing opens when an item has loaded: the router only navigates when asked to. */
    @Override
    public void onMediaItemLoaded(MediaItemFullInfo mediaItemFullInfo) {
    }

    @Override
    public void showMediaItemInfo(MediaItemFullInfo mediaItemFullInfo) {
        VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
        // Opens VodPlayerActivity directly with the full item info, without passing through the
        // details screen.
        Intent intent = new Intent(getActivity(), VodPlayerActivity.class);

        CommonUtilsKt.withExtras(intent,
                new Pair<>("EXTRA_MEDIA_ITEM_FULL_INFO", mediaItemFullInfo));

        startIntent(intent);
    }

    @Override
    public void openMediaContent(TargetLink.MediaContent targetLink) {
        // Same as showTarget without starting playback.
        this.showTarget(targetLink, false);
    }

    @Override
    public void showPurchaseParam(PurchaseParam purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(purchase, "item");
        // The purchase is cast to Serializable for the extra, so a PurchaseParam that is not
        // Serializable fails here with ClassCastException.
        Intent intent = new Intent(context, PurchaseOptionsActivity.class)
                .putExtra("EXTRA_PURCHASE_ITEM", (Serializable) purchase);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, PurchaseOptionsActivity::class.java)\n                .putExtra(PurchaseOptionsFragment.EXTRA_PURCHASE_ITEM, item as Serializable)");
        startIntent(intent);
    }

    @Override
    public void close() {
        // Opens purchase history; PAYMENT_HISTORY targets and openMyPurchases land here, and the
        // start bypasses startIntent, so only the class name is logged.
        Logger2.log.debug("start activity " + "PurchaseHistoryActivity");
        Context context = getActivity();
        context.startActivity(new Intent(context, PurchaseHistoryActivity.class));
    }

    @Override
    public void showServiceScreen(Service service, int[] restoreSubServiceIds, boolean isNeedToOpenPurchaseDialog) {
        Intrinsics.checkNotNullParameter(service, "service");

        // COMPOSITE and ALLINCLUSIVE open TransformerActivity by service id and name; any other
        // type opens ServiceDetailsActivity with the whole service object.
        if (service.getType() != ServiceType.COMPOSITE && service.getType() != ServiceType.ALLINCLUSIVE) {
            ServiceDetailsActivity.Companion companion = ServiceDetailsActivity.companion;
            Intrinsics.checkNotNullParameter(service, "service");
            Intrinsics.checkNotNullParameter(context, "context");

            Intent intent = new Intent(context, ServiceDetailsActivity.class);
            intent.putExtra("EXTRA_SERVICE_ITEM", service);
            intent.putExtra("EXTRA_IS_NEED_OPEN_PURCHASE_DIALOG", isNeedToOpenPurchaseDialog);

            startIntent(intent);
        } else {
            int serviceId = service.getId();
            String serviceName = service.getName();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(serviceName, "serviceName");

            Intent intent = new Intent(context, TransformerActivity.class);
            intent.putExtra("SERVICE_ID_EXTRA", serviceId);
            intent.putExtra("SERVICE_NAME_EXTRA", serviceName);
            // restoreSubServiceIds may be null, as showCollectionScreen passes; it is written as
            // given.
            intent.putExtra("RESTORE_SUB_SERVICE_IDS_EXTRA", restoreSubServiceIds);
            intent.putExtra("IS_NEED_TO_OPEN_PURCHASE_DIALOG_EXTRA", isNeedToOpenPurchaseDialog);

            startIntent(intent);
        }
    }

    /** The "watch all" entry of a media position row: the full list of media positions. */
    public final void showMore() {
        openMediaPositions();
    }

    public void openMediaPositions() {
        // Also reached from WATCH_HISTORY targets and showMore; it starts from the activity
        // directly, without startIntent.
        Logger2.log.debug("start activity " + "MediaPositionListActivity");
        Context context = getActivity();
        context.startActivity(new Intent(context, MediaPositionListActivity.class));
    }

    public void openPromocodeScreen(TargetScreen targetScreen) {
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNullParameter(activity, "context");

        Intent intent = new Intent(activity, ActivatePromocodeActivity.class);
        // The target screen travels to the promocode screen as TARGET_SCREEN_EXTRA.
        intent.putExtra("TARGET_SCREEN_EXTRA", targetScreen);

        startIntent(intent);
    }

    public final void openTerms() {
        Logger2.log.debug("start activity " + "TermsActivity");
        Context context = getActivity();
        context.startActivity(new Intent(context, TermsActivity.class));
    }

    public final void openTransformer(PurchaseOption purchaseOption) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");

        // Only the option is passed; PurchaseFlowAction's quick-buy intent for the same screen
        // adds the trigger data and IS_QUICK_BUY_EXTRA.
        Intent intent = new Intent(context, TransformerActivity.class);
        intent.putExtra("PURCHASE_OPTION_EXTRA", purchaseOption);
        startIntent(intent);
    }

    public final void openMediaItemList(TargetLink.MediaItems targetLink) {
        int categoryId = targetLink.getCategoryId();
        int genreId = targetLink.getGenreId();
        Intrinsics.checkNotNullParameter(context, "context");

        Intent intent = new Intent(context, MediaItemListActivity.class);
        // Lists are opened by category and genre ids with EXTRA_FROM_TARGET true; showGenre opens
        // the same activity with a filter item instead.
        intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
        intent.putExtra("EXTRA_GENRE_ID", genreId);
        intent.putExtra("EXTRA_FROM_TARGET", true);
        startIntent(intent);
    }

    public final void openMediaView(TargetMediaView target) {
        Intrinsics.checkNotNullParameter(target, "target");
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(activity, "context");

        Intent intent = new Intent(activity, MediaViewActivity.class);
        // Only the target's link is passed to the media view screen.
        intent.putExtra("KEY_MEDIA_VIEW_LINK", target.getLink());
        startIntent(intent);
    }

    public final void openSearch(String searchQuery) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        SearchActivity.Companion companion = SearchActivity.companion;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(searchQuery, "query");

        Intent intent = new Intent(context, SearchActivity.class);
        // EXTRA_TAB_NAME is written as null; the SEARCH screen target passes an empty query and
        // showPerson passes a person's name.
        CommonUtilsKt.withExtras(intent,
                new Pair<>("EXTRA_QUERY", searchQuery),
                new Pair<>("EXTRA_TAB_NAME", null));

        startIntent(intent);
    }

    public void openEpg(TargetLink targetLink) {
        Intent createIntent = IntentUtils.createIntent(context, "context", context,
                EpgActivity.class);

        // A null link opens the guide without a TARGET_LINK extra, as openTvGuide does.
        if (targetLink != null) {
            CommonUtilsKt.withExtras(createIntent,
                    new Pair<>("TARGET_LINK", targetLink));
        }

        startIntent(createIntent);
    }

    public void openEpgDetails(TargetLink targetLink) {
        // Same screen as showTarget, but both boolean flags are false here, where showTarget
        // passes true and launchPlayer.
        startIntent(EpgDetailsActivity.Companion.createIntent(context, targetLink, false, false));
    }

    public final void openTvPlayer(Channel channel, Epg epg) {
        Intrinsics.checkNotNullParameter(channel, "channel");

        // epg may be null; the channel aliases further down pass null.
        startIntent(TvPlayerActivity.IntentFactory.createIntent(
                context, channel, epg, false, false, false));
    }

    /** Finishes the screens above the main one and shows the main screen. */
    public final void closeAllAndShowMain() {
        openMainMenu();
    }

    public final void showCollectionScreen(Service service) {
        showServiceScreen(service, null, false);
    }

    public final void showPlayer(Channel channel) {
        // Channel-only start: no programme and all three flags false.
        startIntent(TvPlayerActivity.IntentFactory.createIntent(context, channel, null, false, false, false));
    }

    /** The player opens on the programme; its channel is looked up by the player. */
    public final void showPlayer(Epg epg) {
        startIntent(TvPlayerActivity.IntentFactory.createIntent(context, null, epg, false, false, false));
    }

    public void openMyCollection() {
        Intrinsics.checkNotNullParameter(context, "context");
        startIntent(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    public void openKaraoke(KaraokeItem karaokeItem) {
        VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the karaoke item id is passed, unlike showMediaItemInfo, which passes the whole
        // info object.
        Intent intent = new Intent(context, VodPlayerActivity.class);

        Integer karaokeItemId = karaokeItem.getId();
        CommonUtilsKt.withExtras(intent,
                new Pair<>("KARAOKE_ITEM_ID_ARG", karaokeItemId));

        startIntent(intent);
    }

    public final void openExchangeContent(int containerId, String mediaViewAlias, MediaItemFullInfo mediaItemFullInfo) {
        Fragment fragment = new ExchangeContentFragment();
        fragment.setArguments(
                CommonUtils.bundleOf(
                        new Pair<>("MEDIA_VIEW_ALIAS", mediaViewAlias),
                        new Pair<>("MEDIA_ITEM_INFO", mediaItemFullInfo)));

        // Replaces the content of containerId and adds a back-stack entry, so Back returns to the
        // previous content.
        showFragment(fragment, containerId);
    }

    /**
     * target may be null, as openMainMenu and navigateToTarget pass; it is written to
     * ARG_TARGET_SCREEN either way.
     */
    public final void openMainScreen(Target<?> target) {
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, MainActivity.class);

        intent.putExtra("ARG_TARGET_SCREEN", target);
        // An existing MainActivity is brought
        // back and the activities above it are finished, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent(intent);
    }

    public void openSettings() {
        Intrinsics.checkNotNullParameter(context, "context");
        startIntent(new Intent(context, SettingsActivity.class));
    }

    public final void openRefillAccount(Bundle args) {
        RefillAccountFragment fragment = new RefillAccountFragment();
        fragment.setArguments(args);

        // The args bundle is passed on unchanged, and the fragment is added as a guided step over
        // the whole content view.
        addFragment(fragment, android.R.id.content);
    }

    public void openReminders() {
        Logger2.log.debug("start activity " + "RemindersListActivity");
        Context context = getActivity();
        context.startActivity(new Intent(context, RemindersListActivity.class));
    }

    public final void openDevicesList() {
        Intrinsics.checkNotNullParameter(context, "context");

        // ARG_SWITCH_DEVICE false opens the plain device list; openDevicesListWithLogin sets it
        // true and adds the credentials.
        Intent intent = new Intent(context, DevicesListActivity.class)
                .putExtra("ARG_SWITCH_DEVICE", false);

        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, DevicesListActivity::class.java)\n                .putExtra(ARG_SWITCH_DEVICE, false)");

        startIntent(intent);
    }

    public final void openDevicesListWithLogin(String login, String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");

        Intent intent = new Intent(context, DevicesListActivity.class)
                .putExtra("ARG_SWITCH_DEVICE", true)
                .putExtra("ARG_LOGIN", login)
                .putExtra("ARG_PASSWORD", password);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, DevicesListActivity::class.java)\n                .putExtra(ARG_SWITCH_DEVICE, true)\n                .putExtra(ARG_LOGIN, login)\n                .putExtra(ARG_PASSWORD, password)");

        // The extras hold the password, so only the intent itself is logged
        Logger2.log.debug("start activity with " + intent);
        getActivity().startActivity(intent);
    }

    public void openProfiles() {
        Logger2.log.debug("start activity " + "ProfilesActivity");
        Context context = getActivity();
        context.startActivity(new Intent(context, ProfilesActivity.class));
    }

    @Override
    public void showMediaItemType(Integer mediaItemId, MediaItemType mediaItemType, Integer rating) {
        // Nothing opens for a null id; the rating screen's result returns with request code 1, and
        // a null previous rating is sent as -1.
        if (mediaItemId != null) {
            mediaItemId.intValue();
            int mediaItemId2 = mediaItemId;

            Intent createIntent = IntentUtils.createIntent(context, "context", context,
                    SetRatingActivity.class);
            Pair[] pairs = new Pair[]{
                    new Pair<>("MEDIA_ITEM_ID", mediaItemId2),
                    new Pair<>("MEDIA_ITEM_TYPE", mediaItemType),
                    new Pair<>("PREVIOUS_RATING", rating == null ? -1 : rating)};

            CommonUtilsKt.withExtras(createIntent, pairs);
            logActivityStart(createIntent);
            getActivity().startActivityForResult(createIntent, 1);
        }

    }

    @Override
    public void showMediaItemBlock(MediaItemFullInfo mediaItem, ShelfMediaBlock contentRecommendationBlock) {
        Intent intent = new Intent(getActivity(), SaleScreenActivity.class)
                .putExtra("EXTRA_SALE_SCREEN_MEDIA_ITEM", mediaItem)
                .putExtra("EXTRA_SALE_SCREEN_RECOMMENDATION_BLOCK", contentRecommendationBlock);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, SaleScreenActivity::class.java)\n                .putExtra(SaleScreenFragment.EXTRA_SALE_SCREEN_MEDIA_ITEM, mediaItem)\n                .putExtra(SaleScreenFragment.EXTRA_SALE_SCREEN_RECOMMENDATION_BLOCK, mediaBlock)");

        // Request code 100 is what the current activity receives back when the sale screen returns
        // a result.
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    public void startPurchase(PurchaseOption purchaseOption, int triggerId, ContentType triggerContentType,
                              Function1<? super ScreenPresenter, Unit> setupAuthorizationManagerParams) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(setupAuthorizationManagerParams, "setupAuthorizationManagerParams");
        // A direct purchase uses group id 0, no media item info and an empty map, then follows the
        // same split as showPurchaseOptions.
        showPurchaseOptions(purchaseOption, triggerId, triggerContentType,
                0, null, new LinkedHashMap<>(), setupAuthorizationManagerParams);
    }

    @Override
    public void showPerson(Person person) {
        // A person opens search for their name rather than a person screen.
        openSearch(person.getName());
    }

    @Override
    public void showGenre(Genre mediaItemGenre) {
        // The genre travels as a filter item, with its default category as the list's category.
        GenreFilterDataItem genreFilterDataItem = new GenreFilterDataItem(mediaItemGenre);
        int defaultCategoryId = mediaItemGenre.getDefaultCategoryId();
        Intrinsics.checkNotNullParameter(context, "context");

        Intent intent = new Intent(context, MediaItemListActivity.class);
        intent.putExtra("EXTRA_CATEGORY_ID", defaultCategoryId);
        intent.putExtra("EXTRA_FILTER_DATA_ITEM", genreFilterDataItem);
        startIntent(intent);
    }

    public final void showPopup(PopupMessage popupMessage, int i10) {
        Intrinsics.checkNotNullParameter(popupMessage, "popupMessage");
        // -1 means no result is wanted; any other value is used as the request code, so 5 starts
        // the popup with startActivityForResult(intent, 5).
        if (i10 == -1) {
            Context context = getActivity();

            Intent intent = new Intent(context, PopupActivity.class);
            intent.putExtra("POPUP_MESSAGE_EXTRA", popupMessage);
            startIntent(intent);
        } else {
            Context context = getActivity();

            Intent intent = new Intent(context, PopupActivity.class);
            intent.putExtra("POPUP_MESSAGE_EXTRA", popupMessage);
            logActivityStart(intent);
            getActivity().startActivityForResult(intent, i10);
        }

    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A single message becomes a toast; the two-argument overload below opens a scrollable
        // text screen instead.
        ToastHelper.factory.makeToast(context, message).show();
    }

    @Override
    public void showMessage(String title, String text) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(context, "context");

        // text may be null; only the title is checked.
        Intent intent = new Intent(context, ScrolledTextActivity.class)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_TEXT", text);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, ScrolledTextActivity::class.java)\n                .putExtra(EXTRA_TITLE, title)\n                .putExtra(EXTRA_TEXT, text)");

        startIntent(intent);
    }

    public final void openLoginScreen() {
        // Clears any pending action and hides the presenter's progress before the login intent is
        // built with false.
        authorizationManager.performAction(ScreenAuthAction.NONE);
        authorizationManager.setProgressVisible(false);
        startIntent(restartHandler.createIntentWithOption(context, false));
    }

    public final void showErrorFragment(String title, String errorMessage, PlaybackErrorType errorType) {
        Intrinsics.checkNotNullParameter(errorType, "errorType");

        Fragment errorFragment = getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Adds only when the content container is empty, or when it holds a resumed fragment that
        // is not an ErrorFragment; a shown ErrorFragment or a fragment that is not resumed blocks
        // it, so errors do not stack.
        if (errorFragment == null || (!(errorFragment instanceof ErrorFragment) && errorFragment.isResumed())) {
            // Missing texts fall back to the stock bad-connection title and the wait-or-retry
            // message.
            if (title == null) {
                title = getActivity().getString(R.string.error_fragment_bad_internet_connection_message);
                Intrinsics.checkNotNullExpressionValue(title, "activity().getString(R.string.error_fragment_bad_internet_connection_message)");
            }

            if (errorMessage == null) {
                errorMessage = getActivity().getString(R.string.error_fragment_wait_more_or_try_message);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "activity().getString(R.string.error_fragment_wait_more_or_try_message)");
            }
            addFragmentToContainer(ErrorFragment.Companion.newInstance(title, errorMessage, errorType), android.R.id.content);
        }
    }

    @Override
    public void hideLoader() {
        // Shows the default error fragment with both stock texts.
        showErrorFragment(null, null, PlaybackErrorType.DEFAULT);
    }

    @Override
    public void showPurchaseOptions(PurchaseOption purchaseOption, int triggerId, ContentType triggerContentType,
                                    int purchaseGroupId, MediaItemFullInfo mediaItemFullInfo, Map<String, Object> buyArguments,
                                    Function1<? super ScreenPresenter, Unit> setupAuthorizationManagerParams) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(buyArguments, "buyArguments");
        Intrinsics.checkNotNullParameter(setupAuthorizationManagerParams, "setupAuthorizationManagerParams");
        // Composite options go through PurchaseFlowAction, which picks the transformer screen; all
        // others go to the billing fragment.
        if (purchaseOption.getServiceType() == ServiceType.COMPOSITE) {
            // true is passed, so an unauthorized user gets the login intent built with true, and
            // the flow does not run now.
            showAction(setupAuthorizationManagerParams,
                    new PurchaseFlowAction(purchaseOption, this, triggerId, triggerContentType), true);
        } else {
            showBillingScreen(purchaseOption, triggerId, triggerContentType, purchaseGroupId, mediaItemFullInfo,
                    buyArguments, setupAuthorizationManagerParams);
        }
    }

    public final void showBillingScreen(PurchaseOption purchaseOption, int triggerId, ContentType triggerContentType,
                                        int purchaseGroupId, MediaItemFullInfo mediaItemFullInfo, Map<String, Object> buyArguments,
                                        Function1<? super ScreenPresenter, Unit> setupAuthorizationManagerParams) {
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(buyArguments, "buyArguments");
        Intrinsics.checkNotNullParameter(setupAuthorizationManagerParams, "setupAuthorizationManagerParams");

        // Replaces any open billing screen with a new one
        final class ShowBillingAction extends Lambda implements Function0 {
            public final PurchaseOption purchaseOption;
            public final int triggerId;
            public final ContentType triggerContentType;
            public final int purchaseGroupId;
            public final Map<String, Object> buyArguments;
            public final MediaItemFullInfo mediaItemFullInfo;

            public ShowBillingAction(PurchaseOption purchaseOption, int triggerId, ContentType triggerContentType,
                                     int purchaseGroupId, Map<String, Object> buyArguments,
                                     MediaItemFullInfo mediaItemFullInfo) {
                super(0);
                this.purchaseOption = purchaseOption;
                this.triggerId = triggerId;
                this.triggerContentType = triggerContentType;
                this.purchaseGroupId = purchaseGroupId;
                this.buyArguments = buyArguments;
                this.mediaItemFullInfo = mediaItemFullInfo;
            }

            @Override
            public Object invoke() {
                FragmentManager supportFragmentManager = ScreenRouter.this.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Removal and add share one transaction, so the old billing fragment and the new
                // one swap in a single commit, and Back undoes both together.
                Fragment billingFragment = ScreenRouter.this.getBillingFragment();
                if (billingFragment != null) {
                    transaction.remove(billingFragment);
                }
                PurchaseAnalyticData purchaseAnalyticData =
                        new PurchaseAnalyticData(Integer.valueOf(triggerId), triggerContentType, purchaseGroupId);
                Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
                Intrinsics.checkNotNullParameter(purchaseAnalyticData, "purchaseAnalyticData");
                Intrinsics.checkNotNullParameter(buyArguments, "buyArgs");
                Fragment fragment = new BillingFragment();
                Pair[] pairs = new Pair[4];
                pairs[0] = new Pair<>("PURCHASE_OPTION", purchaseOption);
                // buyArguments must be a HashMap (the LinkedHashMap from the defaults qualifies);
                // any other Map fails this cast with ClassCastException.
                HashMap buyArgumentsMap = (HashMap) buyArguments;
                pairs[1] = new Pair<>("BUY_ARGUMENTS", buyArgumentsMap);
                pairs[2] = new Pair<>("MEDIA_ITEM_FULL_INFO", mediaItemFullInfo);
                pairs[3] = new Pair<>("PURCHASE_ANALYTIC_DATA", purchaseAnalyticData);
                fragment.setArguments(CommonUtils.bundleOf(pairs));
                // Added over the whole content view rather than replacing it, so the screen
                // beneath stays.
                transaction.add(android.R.id.content, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                return Unit.INSTANCE;
            }
        }
        // true is passed, so an unauthorized user gets the login intent built with true instead of
        // the billing screen.
        showAction(setupAuthorizationManagerParams, new ShowBillingAction(purchaseOption, triggerId,
                triggerContentType, purchaseGroupId, buyArguments, mediaItemFullInfo), true);
    }

    @Override
    public void showTarget(TargetLink targetLink, boolean launchPlayer) {
        Intrinsics.checkNotNullParameter(targetLink, "targetLink");

        // Channel, programme and media-content links routed here all open EpgDetailsActivity, with
        // launchPlayer forwarded.
        startIntent(EpgDetailsActivity.Companion.createIntent(context, targetLink, true, launchPlayer));
    }

    @Override
    public void showAction(Function1<? super ScreenPresenter, Unit> setupAuthorizationManagerParams,
                           Function0<Unit> action, boolean performActionOnAuthorized) {
        Intrinsics.checkNotNullParameter(setupAuthorizationManagerParams, "setupAuthorizationManagerParams");
        Intrinsics.checkNotNullParameter(action, "action");
        // Authorized users get the action at once; otherwise the callback configures the presenter
        // first and the login intent is started.
        if (!authChecker.isAuthorized()) {
            setupAuthorizationManagerParams.invoke(authorizationManager);
            // The action is not run on this branch; only the flag goes to the intent factory.
            startIntent(restartHandler.createIntentWithOption(context, performActionOnAuthorized));
        } else {
            action.invoke();
        }
    }

    @Override
    public void showDialog(Function1<? super ScreenPresenter, Unit> setupAuthorizationManagerParams) {
        // Unlike showAction there is nothing to run, so authorized users get no effect.
        if (!authChecker.isAuthorized()) {
            setupAuthorizationManagerParams.invoke(authorizationManager);
            startIntent(restartHandler.createIntentWithOption(context, false));
        }
    }

    public void openNewPin(Bundle bundle, String pin, int containerViewId) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        PinFragment.Companion companion = PinFragment.Companion;
        // The caller's bundle is changed: old_pin is written into it before the fragment receives
        // it.
        bundle.putString("old_pin", pin);
        // A new-PIN step is never optional here (false), whereas openVerifyPin passes the caller's
        // isOptional.
        addFragment(companion.newInstance(PinFragment.Type.NEW_PIN, bundle, pin, false), containerViewId);
    }

    public void openVerifyPin(Bundle bundle, int containerViewId, boolean isOptional, Serializable payload) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        PinFragment.Companion companion = PinFragment.Companion;
        // The verify step starts with an empty PIN string.
        addFragment(companion.newInstance(PinFragment.Type.VERIFY_PIN, bundle, "", isOptional), containerViewId);
    }

    public final void openBlockingScreen(BlockScreen blockScreen) {
        Intrinsics.checkNotNullParameter(blockScreen, "blockScreen");
        Intrinsics.checkNotNullParameter(context, "context");

        Intent intent = new Intent(context, BlockingActivity.class);
        intent.putExtra("EXTRA_BLOCK_SCREEN", blockScreen);
        startIntent(intent);
    }

    public void openFragment(Fragment fragment, int containerViewId) {
        showFragment(fragment, containerViewId);
    }

    @Override
    public void openTarget(Target<?> target) {
        // A null target, or one whose item is null, is ignored.
        if ((target == null ? null : target.getItem()) == null) {
            return;
        }
        if (target instanceof TargetMediaItem) {
            // Media items go through the card loader's default-argument helper with this router as
            // the loader and mask 30.
            CardImageLoader.DefaultImpls.loadImage$default(this, ((TargetMediaItem) target).getLink().getId(), false, false, false, null, 30, null);
        } else if (target instanceof TargetCollection) {
            openMediaItemCollection(((TargetCollection) target).getLink());
        } else if (target instanceof TargetTv) {
            app.auth.MediaItemView.ScreenViewDefaults.showMessage$default(this, null, 1, null);
        } else if (target instanceof TargetService) {
            TargetLink.ServiceItem link = ((TargetService) target).getLink();
            String title = target.getTitle();
            // A missing title becomes "" because openServiceDetailsWithTitle rejects null.
            openServiceDetailsWithTitle(link, title == null ? "" : title);
        } else if (target instanceof TargetServices) {
            openServiceList();
        } else if (target instanceof TargetMediaItems) {
            TargetLink.MediaItems link = ((TargetMediaItems) target).getLink();
            Intrinsics.checkNotNullParameter(link, "link");
            // A collection id of -1 means no collection: collectionId 12 opens collection 12,
            // while -1 falls through to the list by category and genre.
            if (link.getCollectionId() != -1) {
                Intrinsics.checkNotNullParameter(link, "targetLink");
                startIntent(MediaItemCollectionActivity.createIntent(context, link.getCollectionId()));
            } else {
                openMediaItemList(link);
            }
        } else if (target instanceof TargetMediaView) {
            openMediaView((TargetMediaView) target);
        } else if (target instanceof TargetScreen) {
            openTargetScreen((TargetScreen) target);
        } else if (target instanceof TargetChannelTheme) {
            openEpg(((TargetChannelTheme) target).getLink());
        } else if (target instanceof TargetExternal) {
            String url = ((TargetExternal) target).getLink().getUrl();
            // A target without a URL is dropped silently.
            if (url != null) {
                openExternalUrl(url);
            }
        } else if (target instanceof TargetChannel) {
            // Channel and programme targets are rewritten into links for the EPG details screen;
            // the programme link gets -1L as its second value.
            this.showTarget(new TargetLink.Channel(((TargetChannel) target).getLink().getId()), false);
        } else if (target instanceof TargetProgram) {
            this.showTarget(new TargetLink.Program(((TargetProgram) target).getLink().getOriginalId(), -1L), false);
        } else {
            // Target kinds not listed above are only logged.
            Logger2.log.error("Banner target is " + target + " left unprocessed");
        }
    }

    public final void openExternalUrl(String url) {
        // startActivity throws ActivityNotFoundException when no app handles the URL; the catch
        // logs it so the caller continues.
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startIntent(viewIntent);
        } catch (Exception e) {
            Logger2.log.error("Failed to open external intent for url " + url);
        }
    }

    public final void openAccountSettingsChange(AccountChangeStep data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");

        Intent intent = new Intent(context, AccountSettingsChangeActivity.class)
                .putExtra("EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA", data);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, AccountSettingsChangeActivity::class.java)\n                .putExtra(EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA, data)");

        logActivityStart(intent);
        logActivityStart(intent);
        // Request code 0 is what the current activity receives back from the settings-change
        // screen.
        getActivity().startActivityForResult(intent, 0);
    }

    public final void openBankCard(RefillAccountData model) {
        // The refill data is wrapped as a bank-card refill before it reaches the bank card screen,
        // which is started for a result with request code 0.
        Intent intent = BankCardActivity.Companion.createIntent(context, new RefillBillByBankCard(model));

        logActivityStart(intent);
        getActivity().startActivityForResult(intent, 0);
    }

    public final void openMediaItemCollection(TargetLink.CollectionItem targetLink) {
        Intrinsics.checkNotNullParameter(targetLink, "item");

        startIntent(MediaItemCollectionActivity.createIntent(context, targetLink.getId()));
    }

    public final void openServiceDetailsWithTitle(TargetLink.ServiceItem serviceLink, String serviceTitle) {
        Intrinsics.checkNotNullParameter(serviceLink, "serviceLink");
        Intrinsics.checkNotNullParameter(serviceTitle, "serviceTitle");

        // onServiceItemClick builds the same intent with an empty title instead of the target's.
        startIntent(ServiceDetailsActivity.Companion.createIntent$default(ServiceDetailsActivity.companion,
                serviceLink, serviceTitle, context, false, 8));
    }

    @Override
    public void onServiceItemClick(TargetLink.ServiceItem item) {
        startIntent(ServiceDetailsActivity.Companion.createIntent$default(ServiceDetailsActivity.companion,
                item, "", context, false, 8));
    }

    public final void openServiceList() {
        Logger2.log.debug("start activity " + "ServiceListActivity");
        Context context = getActivity();
        context.startActivity(new Intent(context, ServiceListActivity.class));
    }

    /**
     * Maps a screen name to its screen; a null name and UNKNOWN are logged, and names without a
     * case do nothing.
     */
    public final void openTargetScreen(TargetScreen target) {
        Intrinsics.checkNotNullParameter(target, "target");
        TargetScreenName screenName = target.getLink().getScreenName();
        if (screenName == null) {
            Logger2.log.error("Unknown target screen: " + target);
        } else {
            switch (screenName) {
                case MY:
                    openMainScreen(target);
                    break;
                case SEARCH:
                    openSearch("");
                    break;
                case SERVICES:
                    openServiceList();
                    break;
                case PROFILES:
                    // Profiles need an authorized user; otherwise the login screen opens.
                    if (authChecker.isAuthorized()) {
                        openProfiles();
                    } else {
                        openLoginScreen();
                    }
                    break;
                case PAYMENT_HISTORY:
                    close();
                    break;
                case MY_COLLECTION: {
                    final class OpenMyCollectionAction extends Lambda implements Function0 {
                        public OpenMyCollectionAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            ScreenRouter.this.openMyCollection();
                            return Unit.INSTANCE;
                        }
                    }
                    // Gated through showAction: authorized users get the collection at once,
                    // others have the presenter reset through onPause and get the login intent
                    // built with false.
                    this.showAction(AuthorizationResetAction.INSTANCE,
                            new OpenMyCollectionAction(), false);
                    break;
                }
                case DEV:
                    startIntent(new Intent(getActivity(), QaActivity.class));
                    break;
                case SETTINGS:
                    openSettings();
                    break;
                case ACCOUNT_SUMMARY: {
                    Intrinsics.checkNotNullParameter(context, "context");
                    startIntent(new Intent(context, AccountInfoActivity.class));
                    break;
                }
                case ACCOUNT_REFILL: {
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Refill opens with purchase amount 0 and is started for a result with request
                    // code 0.
                    Intent intent = new Intent(context, RefillActivity.class).putExtra("ARG_PURCHASE_AMOUNT", 0);
                    Intrinsics.checkNotNullExpressionValue(intent,
                            "Intent(context, RefillActivity::class.java)\n                .putExtra(ARG_PURCHASE_AMOUNT, purchaseAmount)");
                    logActivityStart(intent);
                    getActivity().startActivityForResult(intent, 0);
                    break;
                }
                case WATCH_HISTORY:
                    openMediaPositions();
                    break;
                case UNKNOWN:
                    Logger2.log.error("Unknown target screen: " + target);
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * The calls below are the restart with its default arguments under the names the callers use:
     * bit 1 of the mask drops the target, bit 2 uses error code -1.
     */
    public static void openDefaultScreen$default(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public static void openScreen$default(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public static void openScreen(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public static void openScreenDefault(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public static void navigate$default(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public static void navigateTo$default(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public static void navigateTo(ScreenRouter screenRouter, Target<?> target, int errorCode, int mask) {
        restartApp(screenRouter, target, errorCode, mask);
    }

    public final void restartApp() {
        // Mask 3: no target and error code -1.
        restartApp(this, null, -1, 3);
    }

    // The arguments are the defaults of a plain back step; nothing is passed on.
    public static void goBack$default(ScreenRouter screenRouter, Object result, int resultCode, int mask) {
        screenRouter.goBack();
    }

    public static void startPurchaseDefault$default(ScreenRouter screenRouter, PurchaseOption purchaseOption, int triggerId,
                                                    ContentType contentType, int groupId, MediaItemFullInfo mediaItemFullInfo,
                                                    Map map, Function1 function1, int mask) {
        // Mask bits are read exactly as in showBillingScreen$default.
        showBillingScreen$default(screenRouter, purchaseOption, triggerId, contentType, groupId, mediaItemFullInfo, map, function1, mask);
    }

    public static void showBuyScreen(ScreenRouter screenRouter, PurchaseOption purchaseOption, int triggerId,
                                     ContentType contentType, int groupId, MediaItemFullInfo mediaItemFullInfo,
                                     Map map, Function1 function1, int mask) {
        // Same defaults path as startPurchaseDefault$default.
        showBillingScreen$default(screenRouter, purchaseOption, triggerId, contentType, groupId, mediaItemFullInfo, map, function1, mask);
    }

    public final Context getContext() {
        return context;
    }

    public final void startActivity(Intent intent) {
        // Goes through startIntent, so the start is logged.
        startIntent(intent);
    }

    public final void openScreen(TargetScreen target) {
        openTargetScreen(target);
    }

    private void openScreenItem(TargetScreenName screenName) {
        // A bare screen name is wrapped into a TargetScreen with a null second argument, so
        // openTargetScreen can read its screen name.
        openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(screenName), null));
    }

    public final void openMyPurchases() {
        // PAYMENT_HISTORY ends in close, which opens purchase history.
        openScreenItem(TargetScreenName.PAYMENT_HISTORY);
    }

    public final void openBilling() {
        // ACCOUNT_REFILL opens the refill screen for a result with amount 0.
        openScreenItem(TargetScreenName.ACCOUNT_REFILL);
    }

    /** The account settings screen (e-mail, phone, password), as the settings screen's item opens it. */
    public final void openAccountSettings() {
        startIntent(new Intent(context, com.tordaria.zabava.ui.accountsettings.AccountSettingsActivity.class));
    }

    public final void openFavorites() {
        // MY_COLLECTION is gated by authorization through showAction.
        openScreenItem(TargetScreenName.MY_COLLECTION);
    }

    public final void openMainMenu() {
        openMainScreen(null);
    }

    public final void openTvGuide() {
        // No link, so the guide opens without TARGET_LINK.
        openEpg(null);
    }

    public final void showOptions() {
        openSettings();
    }

    // The main screen selects the menu item that the target names.
    public final void selectMenuItem(TargetMediaView target) {
        openMainScreen(target);
    }

    public final void openChannelTheme(TargetLink.ChannelTheme link) {
        openEpg(link);
    }

    public final void openChannel(Channel channel) {
        // Channel-only player start, the same as playChannel and showChannel.
        openTvPlayer(channel, null);
    }

    public final void playChannel(Channel channel) {
        openTvPlayer(channel, null);
    }

    public final void showChannel(Channel channel) {
        openTvPlayer(channel, null);
    }

    public final void showMediaItem(MediaItemFullInfo mediaItem) {
        // Same as openMediaItem, using the id of the full info.
        loadImage(mediaItem.getId(), false, false, false, null);
    }

    // Steps of the account settings change flow open inside the current screen.
    public final void openAccountSettingsFragment(AccountChangeStep step) {
        showAccountSettingsChange(step);
    }

    public final void openScreen(AccountChangeStep step) {
        showAccountSettingsChange(step);
    }

    public final void openGuidedStep(Bundle bundle, String pin, int containerViewId) {
        // New-PIN step; the caller's bundle receives old_pin.
        openNewPin(bundle, pin, containerViewId);
    }

    public final void showGuidedStep(Bundle bundle, int containerViewId, boolean isOptional, Serializable payload) {
        // Verify-PIN step with an empty starting PIN.
        openVerifyPin(bundle, containerViewId, isOptional, payload);
    }

    public final int openGuidedStep(GuidedStepSupportFragment fragment, int containerViewId) {
        // Returns -1 when the container view is missing, as addFragment does.
        return addFragment(fragment, containerViewId);
    }

    public final int addGuidedFragment(GuidedStepSupportFragment fragment, int containerViewId) {
        // Same return contract as addFragment.
        return addFragment(fragment, containerViewId);
    }

    /** The account steps' success message: the same dialog as show (its button goes back). */
    public final void showParamFragment(GuidedStepMultipleActionsFragment.WarningParams params) {
        show(params);
    }

    /**
     * A null link opens the main screen. Each other link opens the screen that shows it; links
     * with no screen are logged.
     */
    @Override
    public void navigateToTarget(TargetLink targetLink) {
        if (targetLink == null) {
            openMainScreen(null);
        } else if (targetLink instanceof TargetLink.MediaItem) {
            // A media item link opens details without starting playback; a player link passes
            // launchPlayer true.
            loadImage(((TargetLink.MediaItem) targetLink).getId(), false, false, false, null);
        } else if (targetLink instanceof TargetLink.PlayerItem) {
            loadImage(((TargetLink.PlayerItem) targetLink).getId(), true, false, false, null);
        } else if (targetLink instanceof TargetLink.MediaItems) {
            openMediaItemList((TargetLink.MediaItems) targetLink);
        } else if (targetLink instanceof TargetLink.CollectionItem) {
            openMediaItemCollection((TargetLink.CollectionItem) targetLink);
        } else if (targetLink instanceof TargetLink.ScreenItem) {
            // Screen links follow the same mapping as screen targets.
            openTargetScreen(new TargetScreen((TargetLink.ScreenItem) targetLink, null));
        } else if (targetLink instanceof TargetLink.ServiceItem) {
            onServiceItemClick((TargetLink.ServiceItem) targetLink);
        } else if (targetLink instanceof TargetLink.Services) {
            openServiceList();
        } else if (targetLink instanceof TargetLink.ChannelTheme) {
            openEpg(targetLink);
        } else if (targetLink instanceof TargetLink.Channel || targetLink instanceof TargetLink.Program
                || targetLink instanceof TargetLink.MediaContent) {
            // These three link kinds share showTarget, which opens the EPG details screen without
            // playback.
            showTarget(targetLink, false);
        } else if (targetLink instanceof TargetLink.External) {
            String url = ((TargetLink.External) targetLink).getUrl();
            // An external link without a URL is dropped silently.
            if (url != null) {
                openExternalUrl(url);
            }
        } else {
            Logger2.log.error("Target link " + targetLink + " left unprocessed");
        }
    }

    // The argument writer's two calls open the PIN steps: a new PIN after the old one, and a check.
    @Override
    public void putInt(Bundle bundle, String pin, int containerViewId) {
        openNewPin(bundle, pin, containerViewId);
    }

    @Override
    public void putSerializable(Bundle bundle, int containerViewId, boolean isOptional, Serializable payload) {
        openVerifyPin(bundle, containerViewId, isOptional, payload);
    }

    public final void openEpgScreen(TargetLink targetLink) {
        // Alias of openEpg; a null link opens the guide without TARGET_LINK.
        openEpg(targetLink);
    }
}
