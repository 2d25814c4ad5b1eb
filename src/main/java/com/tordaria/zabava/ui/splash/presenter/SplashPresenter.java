/*
 * Runs the splash screen's start-up. On first view attach it zeroes three counters in AppSettings,
 * records the start time and calls loadInitialData. loadInitialData merges three completables: the
 * startup chain (startup data, system info, DRM settings and a series of mapping steps), feature
 * initialization and a 4150 ms timer, so one attempt lasts until all three finish. On success
 * (through ActionRunnable) checkRestartReason either shows a restart dialog, or stores the
 * start-up duration, starts a content preload when not logged in and opens the main screen. Every
 * purchase result reruns loadInitialData, and so does each start-up error retry until start-up
 * succeeds.
 */
package com.tordaria.zabava.ui.splash.presenter;

import app.analytic.data.ScreenAnalyticData;

import kotlin.Unit;

import app.homescreen2.ChannelUpdateScheduler;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import billing.PurchaseResult;
import app.ui.support.ScreenRouter;

import app.pinview.CoreUtilsKt;

import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.completable.CompletableMergeArray;
import io.reactivex.internal.operators.completable.CompletableTimer;

import errorhandlers.ErrorHandlers;

import events.PlaybackErrorEvents;
import events.PurchaseResultEvents;

import app.features.FeatureProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import app.preferences.LongPreference;

import preloadcallbacks.PreloadCallbacks;

import app.session3.ActionRunnable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.SessionState;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import search.SearchApi;

import splashcallbacks.SplashCallbacks;

import splashhooks.SplashSubscribeConsumer;
import splashhooks.SplashTerminateAction;

import splashview.SplashView;

import app.presenter.actions.AppInitializer;
import app.presenter.actions.SessionDrmCombiner;
import app.presenter.actions.InitStepHandler;
import app.presenter.actions.InitStepMapper;
import app.presenter.actions.PresenterResultConsumer;

import tv.ConfigProvider;
import app.util4.ResourceResolver;

@InjectViewState
public final class SplashPresenter extends BaseMvpPresenter<SplashView> {
    public final AppInitializer sessionInteractor;
    public final ScreenRouter profileInteractor;
    public final SearchApi contentRepository;
    public RxSchedulers schedulers;
    public final ResourceResolver router;
    public final AppSettings settings;
    public final FeatureProvider appInitializer;
    /**
     * Set only in onFirstViewAttach, not on reloads, so the duration stored by checkRestartReason
     * counts from first attach across any retries: attach at 10,000 ms and success at 14,300 ms
     * stores 4300.
     */
    public long startTimeMillis;
    public final ChannelUpdateScheduler configProvider;
    /**
     * Returned as-is by getAnalyticsPolicy; it starts as EmptyScreenData and no method of this
     * class reassigns it.
     */
    public ScreenAnalyticData screenAnalytic;
    public final ConfigProvider accountInteractor;
    /**
     * Starts at -1 from the constructor; checkRestartReason reads it to decide whether the
     * silent-code session check applies.
     */
    public int restartReasonCode;
    public final ErrorMessageResolver restartReasonProvider;
    /** The start-up error screen's Retry; disposed once start-up succeeds (checkRestartReason). */
    public Disposable retryOnStartupError;

    public SplashPresenter(AppInitializer appInitializer, RxSchedulers rxSchedulers, ResourceResolver resourceResolver, AppSettings appSettings, ErrorMessageResolver errorMessageResolver, ScreenRouter screenRouter, FeatureProvider serviceInitializer, ChannelUpdateScheduler configProvider, SearchApi contentRepository, ConfigProvider accountInteractor) {
        this.sessionInteractor = appInitializer;
        this.schedulers = rxSchedulers;
        this.router = resourceResolver;
        this.settings = appSettings;
        this.restartReasonProvider = errorMessageResolver;
        this.profileInteractor = screenRouter;
        this.appInitializer = serviceInitializer;
        this.configProvider = configProvider;
        this.contentRepository = contentRepository;
        this.accountInteractor = accountInteractor;
        this.screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
        this.restartReasonCode = -1;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    /**
     * Builds and subscribes one start-up attempt; it is called on first attach, after each
     * purchase result and on each start-up retry.
     */
    public final void loadInitialData() {
        // Startup data, feature initialization and a minimum splash delay are observed together.
        CompletableSource[] sources = new CompletableSource[3];
        AppInitializer initializer = this.sessionInteractor;
        // Read once, before the chain is built. PresenterResultConsumer gets the state from when this
        // call began, not a value re-read after startup data arrives.
        boolean isSessionIdEmpty = initializer.getCorePreferences().sessionId.getOrDefault("").length() == 0;
        // Each stage below wraps the previous Single, so nothing runs until the merged Completable
        // is subscribed at the end of this method.
        Single startup = initializer.startupRepository.loadStartupData();
        InitStepMapper startupFallback = new InitStepMapper(initializer, 0);
        Objects.requireNonNull(startup);
        // If loading startup data fails, InitStepMapper 0 receives the error and supplies the
        // Single to continue with, so a failed load need not end the chain.
        SingleResumeNext startupOrFallback = new SingleResumeNext<>(startup, startupFallback);
        InitStepHandler startupHandler = new InitStepHandler(initializer, 1);
        SingleDoOnSuccess startupHandled = new SingleDoOnSuccess<>(startupOrFallback, startupHandler);
        InitStepMapper startupMapper = new InitStepMapper(initializer, 4);
        // Single.zip emits only once both the mapped startup result and the system info have
        // succeeded, and fails if either fails; system info is subscribed on the io scheduler.
        Single withConfig = Single.zip(new SingleFlatMap<>(startupHandled, startupMapper), initializer.remoteApi.getSystemInfo().subscribeOn(initializer.rxSchedulers.io()), new SessionDrmCombiner(initializer, 0));
        InitStepMapper configMapper = new InitStepMapper(initializer, 5);
        SingleFlatMap configMapped = new SingleFlatMap<>(withConfig, configMapper);
        PresenterResultConsumer sessionHandler = new PresenterResultConsumer(initializer, isSessionIdEmpty);
        // The chain so far is zipped with the DRM settings the same way; SessionDrmCombiner index
        // 1 merges this pair, index 0 merged the system-info pair.
        Single withDrm = Single.zip(new SingleDoOnSuccess<>(configMapped, sessionHandler), initializer.drmRepository.getDrmSettings().subscribeOn(initializer.rxSchedulers.io()), new SessionDrmCombiner(initializer, 1));
        InitStepHandler drmHandler = new InitStepHandler(initializer, 2);
        SingleDoOnSuccess drmHandled = new SingleDoOnSuccess<>(withDrm, drmHandler);
        InitStepMapper drmMapper = new InitStepMapper(initializer, 6);
        SingleFlatMap drmMapped = new SingleFlatMap<>(drmHandled, drmMapper);
        InitStepMapper secondMapper = new InitStepMapper(initializer, 7);
        SingleFlatMap secondMapped = new SingleFlatMap<>(drmMapped, secondMapper);
        InitStepMapper thirdMapper = new InitStepMapper(initializer, 1);
        SingleFlatMap thirdMapped = new SingleFlatMap<>(secondMapped, thirdMapper);
        InitStepMapper fourthMapper = new InitStepMapper(initializer, 2);
        SingleFlatMap fourthMapped = new SingleFlatMap<>(thirdMapped, fourthMapper);
        InitStepHandler finalHandler = new InitStepHandler(initializer, 0);
        // The error hook sees a failure from any stage above, before the resume below replaces it
        // with the Single from InitStepMapper 3.
        SingleDoOnError finalStep = new SingleDoOnError<>(fourthMapped, finalHandler);
        InitStepMapper fallbackMapper = new InitStepMapper(initializer, 3);
        SingleResumeNext initResult = new SingleResumeNext<>(finalStep, fallbackMapper);
        // The startup chain's value is dropped; only its success or failure counts toward the
        // merge.
        sources[0] = new CompletableFromSingle<>(initResult).subscribeOn(this.schedulers.io());
        sources[1] = this.appInitializer.init().subscribeOn(this.schedulers.io());
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler timerScheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(timerScheduler, "scheduler is null");
        // The timer ticks on the computation scheduler; subscribeOn only moves the subscription.
        // With the merge, an attempt ends at the later of 4150 ms and the slowest other source:
        // startup done at 1200 ms and init at 3000 ms still waits until 4150 ms, while a 6000 ms
        // startup ends it at 6000 ms.
        sources[2] = new CompletableTimer(4150L, unit, timerScheduler).subscribeOn(this.schedulers.io());
        // The merge completes when all three sources complete and errors as soon as any one
        // errors, disposing the rest; signals are then delivered on the scheduler
        // RxUtils.observeOn takes from this.schedulers.
        Completable merged = RxUtils.observeOn(new CompletableMergeArray(sources), this.schedulers);
        SplashSubscribeConsumer onSubscribe = new SplashSubscribeConsumer(this, 0);
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        Action emptyTerminate = emptyAction;
        // SplashSubscribeConsumer fills CompletablePeek's on-subscribe slot, so it runs when the
        // chain is subscribed.
        Completable withSubscribe = new io.reactivex.internal.operators.completable.CompletablePeek(merged, onSubscribe, emptyConsumer, emptyAction, emptyAction, emptyAction, emptyTerminate);
        // Placed in the on-after-terminate slot below, so it runs after the subscriber's
        // completion or error callback has returned.
        SplashTerminateAction afterTerminate = new SplashTerminateAction(this, 0);
        Action emptyDispose = emptyAction;
        // Success goes to ActionRunnable (checkRestartReason) and errors go to SplashCallbacks with index 1. Indexes 0
        // and 1 are separate callbacks on the same class.
        Disposable disposable = new io.reactivex.internal.operators.completable.CompletablePeek(new io.reactivex.internal.operators.completable.CompletablePeek(withSubscribe, emptyConsumer, emptyConsumer, emptyAction, emptyTerminate, afterTerminate, emptyDispose),
                new SplashCallbacks(this, 0), emptyConsumer, emptyAction, emptyTerminate, emptyAction, emptyDispose)
                .subscribe(new ActionRunnable(this), new SplashCallbacks(this, 1));
        // The subscription joins the presenter's disposables, alongside those of any earlier
        // calls.
        this.disposables.add(disposable);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The counters are zeroed once per first attach, before loading starts; retries and
        // purchase-driven reloads do not reset them.
        this.settings.restartCounter.set(0);
        this.settings.purchaseRequestCounter.set(0);
        this.settings.purchaseResultCounter.set(0);
        // Taken before loadInitialData so the stored duration covers the whole merged load.
        this.startTimeMillis = System.currentTimeMillis();
        loadInitialData();
        PurchaseResultEvents events = PurchaseResultEvents.INSTANCE;
        // Kept for the presenter's life, unlike the retry subscription below, which
        // checkRestartReason disposes.
        addDisposable(PurchaseResultEvents.subscribe(new ReloadOnPurchaseResult()));
        // Retry on the start-up error screen reruns the startup chain too, until start-up succeeds.
        this.retryOnStartupError = addDisposable(PlaybackErrorEvents.subscribe(errorType -> {
            loadInitialData();
            return Unit.INSTANCE;
        }));
    }

    public final void checkRestartReason() {
        // Start-up has succeeded: a later Retry is another screen's, and the splash may stay behind the main screen.
        this.retryOnStartupError.dispose();
        ErrorMessageResolver errorMessageResolver = this.restartReasonProvider;
        int code = this.restartReasonCode;
        Objects.requireNonNull(errorMessageResolver);
        Set<Integer> silentCodes = ErrorMessageResolver.silentErrorCodes;
        // Only a code in the silent set triggers the session-state lookup; otherwise restartReason
        // stays null and the normal path runs.
        boolean contains = silentCodes.contains(code);
        String restartReason = null;
        if (contains) {
            String sessionState = errorMessageResolver.errorReporter.getSessionState();
            // The session state is compared as a string with the enum names; any state other than
            // DEMO or UNAUTHORIZED leaves restartReason null.
            if (Intrinsics.areEqual(sessionState, SessionState.DEMO.name())) {
                restartReason = errorMessageResolver.resources.getString(ru.rt.video.app.tw.R.string.restart_reason_demo_session);
            } else if (Intrinsics.areEqual(sessionState, SessionState.UNAUTHORIZED.name())) {
                restartReason = errorMessageResolver.resources.getString(ru.rt.video.app.tw.R.string.restart_reason_unauthorized_session);
            }
        }
        ErrorMessageResolver defaultInstance = ErrorMessageResolver.DEFAULT_INSTANCE;
        // The dialog path needs both a silent code and a resolved reason, and it skips storing the
        // duration and opening the main screen; for example a silent code with state DEMO shows
        // the demo-session text and stops here.
        if (silentCodes.contains(this.restartReasonCode) && restartReason != null) {
            getViewState().showRestartDialog(restartReason);
        } else {
            AppSettings appSettings = this.settings;
            long elapsedMillis = System.currentTimeMillis() - this.startTimeMillis;
            LongPreference longPreference = appSettings.appStartTime;
            // Writes the elapsed milliseconds under appStartTime's key, for example 4300 for a 4.3
            // s start-up.
            longPreference.preferences.edit().putLong(longPreference.key, elapsedMillis).apply();

            if (!this.settings.isLoggedIn()) {
                // Not awaited: for a logged-out user the preload runs on its own while
                // openMainScreen below is called at once. SplashCallbacks 2 receives the search
                // result, and completion or failure go to the shared PreloadCallbacks and
                // ErrorHandlers handlers.
                Single preload = this.contentRepository.searchContent(0, 20, CoreUtilsKt.listOfSingle(ContentType.MEDIA_ITEM)).doOnSuccess(new SplashCallbacks(this, 2));
                addDisposable(RxUtils.observeOn(new CompletableFromSingle<>(preload), this.schedulers).subscribe(PreloadCallbacks.ON_COMPLETE, ErrorHandlers.PRELOAD_ERROR));
            }
            getViewState().openMainScreen();
        }
    }


    /**
     * Reruns loadInitialData for each purchase result, so a purchase restarts the whole start-up
     * attempt, including the 4150 ms minimum and, on success, checkRestartReason; the result
     * itself is only null-checked.
     */
    private class ReloadOnPurchaseResult extends Lambda implements Function1 {
        ReloadOnPurchaseResult() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((PurchaseResult) obj, "it");
            loadInitialData();
            return Unit.INSTANCE;
        }
    }
}
