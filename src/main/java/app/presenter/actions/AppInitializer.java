/*
 * Collects the collaborators that the step objects InitStepHandler, InitStepMapper and
 * SessionDrmCombiner read through their owner field, and supplies the shared helpers those steps
 * call. mapError turns a failure into an InitException with localized text and a
 * PlaybackErrorType. getAnalytics resolves the analytics provider. WhenMappings gives the switch
 * indices used when a splash screen type is converted. Provider fields are only dereferenced
 * inside step or helper calls; the other fields are fixed at construction.
 */
package app.presenter.actions;

import kotlin.jvm.internal.Intrinsics;

import ads.AliveAdsProvider;

import app.analytic.AnalyticEventSender;
import app.events.EventListener;
import app.network.errors.AccessDeniedException;
import app.network.errors.ServerErrorException;
import app.selection.SelectionListener;
import app.storage.AppSessionStore;
import app.systeminfo.SystemInfoSender;
import app.ui.support.PlaybackErrorType;

import auth.SettingsApi;

import javax.inject.Provider;

import tv.ConfigProvider;

import systeminfo.SystemInfoLoader;

import logging.Logger2;

import ru.rt.video.player.service.PlayerHolder;

import profile.AccountSettingsSaver;
import repository.ProfileRepository;

import purchase.PurchaseRepository;

import app.util4.ResourceResolver;

import ru.rt.video.app.analytic.AppLifecycleObserver;
import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.SplashScreenType;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.ui.support.AppSettings;

import app.common.contracts.SettingsStore;

/**
 * Holds the dependencies of the init chain. The step classes reach these public fields through
 * their owner. Provider fields are resolved with get() when a step runs.
 */
public final class AppInitializer {
    /**
     * InitStepHandler kind 1 sets skipNextResume on the instance this provider returns.
     */
    public final Provider<AppLifecycleObserver> lifecycleObserver;
    public final Provider<AnalyticEventSender> analyticManager;
    public final DiscoverServicesApi discoveryApi;
    /**
     * InitStepHandler kind 2 calls requestSystemInfo on the resolved SystemInfoSender.
     */
    public final Provider<SystemInfoSender> pushManager;
    public final ConfigProvider deviceInfoProvider;
    public final SettingsStore configProvider;
    /**
     * InitStepMapper kind 6 calls syncPendingPurchases on the resolved PurchaseRepository.
     */
    public final Provider<PurchaseRepository> contentInteractor;
    public final AccountSettingsSaver authManager;
    public final ProfileRepository profileRepository;
    public final SystemInfoLoader systemInfoLoader;
    public final IRemoteApi remoteApi;
    public final ResourceResolver resources;
    public final RxSchedulers rxSchedulers;
    /**
     * InitStepHandler kind 2 calls onDismiss on the resolved listener before it requests system
     * info.
     */
    public final Provider<SelectionListener> sessionStarter;
    /**
     * getCorePreferences returns this same object. SessionDrmCombiner writes the request timeout
     * and the Widevine URL into it, and InitStepMapper kind 0 reads the stored discovery response
     * from it.
     */
    public final AppSettings networkSettings;
    public final Provider<SettingsApi> sessionInteractor;
    /**
     * InitStepMapper kind 2 returns its getAdsConfig() once the splash info has arrived.
     */
    public final AliveAdsProvider splashRepository;
    /**
     * Receives a null event before each splash request (InitStepMapper kind 1), then the converted
     * splash info (InitStepHandler kind 3).
     */
    public final EventListener splashResultHolder;
    /**
     * InitStepMapper kind 5 reads the selected profile id from here; profiles are fetched only
     * when that id is null.
     */
    public final AppSessionStore userSession;
    /** Discovery of the service addresses, the first step of the init chain. */
    public final StartupDataRepository startupRepository;
    /** Source of the DRM settings (the REST API). */
    public final IRemoteApi drmRepository;

    public AppInitializer(DiscoverServicesApi discoveryApi, ResourceResolver resources, Provider<SettingsApi> sessionInteractor, Provider<PurchaseRepository> contentInteractor, Provider<AnalyticEventSender> analyticManager, Provider<AppLifecycleObserver> lifecycleObserver, Provider<SelectionListener> sessionStarter, PlayerHolder playerHolder, Provider<SystemInfoSender> pushManager, ProfileRepository profileRepository, SettingsStore configProvider, SystemInfoLoader systemInfoLoader, AppSettings networkSettings, AppSessionStore userSession, IRemoteApi remoteApi, AccountSettingsSaver authManager, RxSchedulers rxSchedulers, ConfigProvider deviceInfoProvider, AliveAdsProvider splashRepository, EventListener splashResultHolder) {
        this.discoveryApi = discoveryApi;
        this.resources = resources;
        this.sessionInteractor = sessionInteractor;
        this.contentInteractor = contentInteractor;
        this.analyticManager = analyticManager;
        this.lifecycleObserver = lifecycleObserver;
        this.sessionStarter = sessionStarter;
        this.pushManager = pushManager;
        this.profileRepository = profileRepository;
        this.configProvider = configProvider;
        this.systemInfoLoader = systemInfoLoader;
        this.networkSettings = networkSettings;
        this.userSession = userSession;
        this.remoteApi = remoteApi;
        this.authManager = authManager;
        this.rxSchedulers = rxSchedulers;
        this.deviceInfoProvider = deviceInfoProvider;
        this.splashRepository = splashRepository;
        this.splashResultHolder = splashResultHolder;
        // Built from the same discovery API and settings objects that are stored in the fields, so
        // discovery results land in the settings instance the other steps read.
        this.startupRepository = new StartupDataRepository(discoveryApi, networkSettings);
        // drmRepository and remoteApi refer to the same IRemoteApi instance.
        this.drmRepository = remoteApi;
    }

    /** The app's stored settings (session id, discovered addresses, ...). */
    public final AppSettings getCorePreferences() {
        return this.networkSettings;
    }

    /**
     * Classifies an error in three branches, and the first match wins. Example: a
     * ServerErrorException with code 503 gives INTERNAL_SERVER_ERROR. An AccessDeniedException
     * gives COUNTRY_NOT_SUPPORTED. Anything else, including a ServerErrorException with code 404,
     * keeps DEFAULT and the bad-connection message.
     */
    public final Throwable mapError(Throwable error) {
        PlaybackErrorType playbackErrorType = PlaybackErrorType.DEFAULT;
        String title;
        String subtitle;
        // The code check runs only after the instanceof test succeeds, so the cast cannot fail.
        if (error instanceof ServerErrorException && ((ServerErrorException) error).getErrorResponse().getErrorCode() >= 500) {
            playbackErrorType = PlaybackErrorType.INTERNAL_SERVER_ERROR;
            title = this.resources.getString(R.string.error_fragment_internal_server_error);
            subtitle = this.resources.getString(R.string.error_fragment_wait_more_or_try_message);
        } else if (error instanceof AccessDeniedException) {
            playbackErrorType = PlaybackErrorType.COUNTRY_NOT_SUPPORTED;
            title = this.resources.getString(R.string.error_fragment_country_not_supported);
            subtitle = this.resources.getString(R.string.error_fragment_country_not_supported_subtitle);
        } else {
            title = this.resources.getString(R.string.error_fragment_bad_internet_connection_message);
            subtitle = this.resources.getString(R.string.error_fragment_wait_more_or_try_message);
        }
        // Logged before wrapping, because the InitException built below does not reference the
        // original throwable.
        Logger2.instance.error(error, "True cause for initialization error");
        return new InitException(title, subtitle, playbackErrorType);
    }

    /**
     * Resolves the provider on each call. If the provider yields null, the call fails with a
     * null-check error instead of returning null.
     */
    public final AnalyticEventSender getAnalytics() {
        AnalyticEventSender analyticEventSender = this.analyticManager.get();
        Intrinsics.checkNotNullExpressionValue(analyticEventSender, "analyticManager.get()");
        return analyticEventSender;
    }

    /**
     * Maps SplashScreenType ordinals to switch indices: IMAGE is 1 and VIDEO is 2. Other types
     * stay at 0, and InitStepHandler uses -1 for a null type; both of those fall to its final else
     * branch.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$SplashScreenType;

        static {
            // Sized by the enum's value count, so every ordinal is a valid index.
            int[] mapping = new int[SplashScreenType.values().length];
            mapping[SplashScreenType.IMAGE.ordinal()] = 1;
            mapping[SplashScreenType.VIDEO.ordinal()] = 2;
            $SwitchMap$ru$rt$video$app$networkdata$data$SplashScreenType = mapping;
        }
    }
}
