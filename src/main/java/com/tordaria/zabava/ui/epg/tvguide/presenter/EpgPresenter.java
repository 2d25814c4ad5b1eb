/*
 * Drives a TV guide screen that lists channels with their programmes. It loads the channel
 * dictionary, channel-EPG pairs, favourites, reminders, profile and age levels in parallel. It
 * tracks the selected theme, channel and programme, and sends results to a ChannelListView through
 * Moxy's view state. Requests start on the IO scheduler, their results are observed through
 * RxSchedulers, and consumer classes such as EpgMultiConsumer and TvGuideDataConsumer receive
 * them. Per-channel programme lists are cached in epgCache. Favourite and reminder toggles update
 * the id lists, the Epg flags and the view, then rebuild the action entry only when the toggled
 * programme is the current one.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import app.rx.schedule.DispatchAdapter;

import app.analytic.AnalyticEventSender;

import app.analytic.data.ButtonClickData;
import app.analytic.data.ScreenAnalyticData;

import app.epg.ChannelEpgPair;
import app.epg.ChannelEpgRepository;

import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;

import combiners.StateCombiner;

import app.util4.FocusState;
import app.util4.Optional;
import app.util4.ResourceResolver;

import app.favorites.ContentApi;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.PlaybackErrorType;
import app.ui.support.ScreenRouter;

import io.reactivex.disposables.Disposable;

import app.epg5.ChannelEpgConsumer;
import app.epg5.EmptyResultAction;
import app.epg5.EmptyUnitAction;
import epg.EpgCacheUpdater;
import epg.EpgListMapper;
import app.epg5.EpgMultiConsumer;
import app.epg5.TvGuideDataConsumer;
import app.epg5.TvGuideUpdateConsumer;

import app.cache.ErrorLogConsumer;

import billing.AnalyticsSender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.filter.items.HashUtil;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import app.pinview.CoreUtilsKt;

import epg.details.EpgDetailsErrorLogger;

import app.mapper.ResponseMapper;

import moxy.InjectViewState;

import mycollection.MyCollectionApi;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import profile.AgeLevelApi;
import profile.ProfileApi;

import io.reactivex.Single;

import reminders.RemindersApi;



import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.TstvOptionsEpg;
import ru.rt.video.app.networkdata.data.TvDictionary;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import services.ServiceInteractor;

import app.tstv.TstvAvailabilityChecker;

import unnamed.RetryEventBus;
import servicecallbacks.TstvServiceConsumer;

import app.channels.view.ChannelEpgItem;
import app.channels.view.ChannelListView;

@InjectViewState
public final class EpgPresenter extends BaseMvpPresenter<ChannelListView> {

    public final ChannelEpgRepository contentRepository;
    public final ContentApi channelsSource;
    public final MyCollectionApi epgService;
    public final RemindersApi contentService;
    public final AnalyticsSender eventsRepository;
    public final AppSettings corePreferences;
    public final RxSchedulers schedulers;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver router;
    public final ProfileApi profileProvider;
    public final AgeLevelApi ageLevelProvider;
    public final ServiceInteractor tstvService;
    public final TstvAvailabilityChecker tstvSettings;
    public final AnalyticEventSender analyticsManager;

    public TargetLink pendingTargetLink;
    public boolean hasPendingRequest;
    /**
     * Pseudo-theme with id -1, named from the all_channels string resource and built once in the
     * constructor.
     */
    public final ChannelTheme allChannelsTheme;
    /**
     * Selected theme; selectChannelTheme replaces it only with a different value, and refreshEpgs
     * does nothing while it is null.
     */
    public ChannelTheme channelTheme;
    public List<EpgGenre> epgGenres;
    /**
     * Selected channel, set through setCurrentChannel so that channelId stays in step;
     * updateEpgData and showEpgActionDialog skip their view updates while it is null.
     */
    public Channel currentChannel;
    /**
     * Selected programme; OpenEpgNavigation reads it when the navigation runs, and
     * showEpgActionDialog matches ids against its Epg.
     */
    public EpgData currentEpgData;
    public Integer channelId;

    /**
     * Screen analytics for the selected theme, set by selectChannelTheme; onChannelClicked sends
     * element-click analytics only once it is non-null.
     */
    public ScreenAnalyticData.ScreenData screenData;
    public ScreenAnalyticData defaultState = new ScreenAnalyticData.EmptyScreenData();

    /**
     * Ids of favourite programmes; while null, adding or removing only changes the Epg flag and
     * the view. Adds do not check for duplicates, and removes drop every copy.
     */
    public List<Integer> favoriteEpgIds;

    /**
     * Ids of programmes with reminders; follows the same null and duplicate rules as
     * favoriteEpgIds.
     */
    public List<Integer> reminderEpgIds;

    /**
     * Epg lists keyed by channel id; getChannelEpgs serves an entry from here only when the caller
     * asks for the cache and the entry exists.
     */
    public Map<Integer, List<Epg>> epgCache = new HashMap<>();
    public HashSet<Integer> visibleChannelIds = new HashSet<>();

    public final FocusState loadingTracker = new FocusState();

    public EpgPresenter(ChannelEpgRepository channelEpgRepository,
            ContentApi contentApi1,
            MyCollectionApi myCollectionApi,
            RemindersApi remindersApi,
            AnalyticsSender analyticsSender,
            AppSettings appSettings,
            RxSchedulers rxSchedulers,
            ResourceResolver resourceResolver,
            ErrorMessageResolver errorMessageResolver,
            ProfileApi profileApi,
            AgeLevelApi ageLevelApi,
            ServiceInteractor serviceInteractor,
            TstvAvailabilityChecker tstvAvailabilityChecker,
            AnalyticEventSender analyticEventSender) {
        this.contentRepository = channelEpgRepository;
        this.channelsSource = contentApi1;
        this.epgService = myCollectionApi;
        this.contentService = remindersApi;
        this.eventsRepository = analyticsSender;
        this.corePreferences = appSettings;
        this.schedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.router = errorMessageResolver;
        this.profileProvider = profileApi;
        this.ageLevelProvider = ageLevelApi;
        this.tstvService = serviceInteractor;
        this.tstvSettings = tstvAvailabilityChecker;
        this.analyticsManager = analyticEventSender;
        String allString = resourceResolver.getString(
                R.string.all_channels);
        this.allChannelsTheme = new ChannelTheme(-1, allString);
    }

    /**
     * Value holder for the zipped startup data. Only favoritesEpg is null-checked. equals compares
     * all five fields null-safely, but hashCode calls hashCode directly on tvDictionary,
     * remindersList and the pair, so those three must be non-null before hashing.
     */
    public static final class MinimalNeededData {

        public final TvDictionary tvDictionary;
        public final List<ChannelEpgPair> channelEpgPairs;
        public final List<Epg> favoriteEpgs;
        public final RemindersList remindersList;
        public final Pair<Optional<Profile>, AgeLevelList> optionalProfileWithAgeLimit;

        public MinimalNeededData(TvDictionary tvDictionary,
                List<ChannelEpgPair> channelEpgPairs,
                List<Epg> favoritesEpg,
                RemindersList remindersList,
                Pair<? extends Optional<Profile>, AgeLevelList> optionalProfileWithAgeLimit) {
            Intrinsics.checkNotNullParameter(favoritesEpg, "favoritesEpg");
            this.tvDictionary = tvDictionary;
            this.channelEpgPairs = channelEpgPairs;
            this.favoriteEpgs = favoritesEpg;
            this.remindersList = remindersList;
            // Unchecked cast from the wildcard Pair type to the exact field type; no runtime check
            // happens here.
            this.optionalProfileWithAgeLimit = (Pair<Optional<Profile>, AgeLevelList>) (Pair) optionalProfileWithAgeLimit;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object instanceof EpgPresenter.MinimalNeededData) {
                EpgPresenter.MinimalNeededData minimalNeededData = (EpgPresenter.MinimalNeededData) object;
                if (!Intrinsics.areEqual(this.tvDictionary, minimalNeededData.tvDictionary)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.channelEpgPairs, minimalNeededData.channelEpgPairs)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.favoriteEpgs, minimalNeededData.favoriteEpgs)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.remindersList, minimalNeededData.remindersList)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.optionalProfileWithAgeLimit, minimalNeededData.optionalProfileWithAgeLimit)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order tvDictionary, channelEpgPairs, favoriteEpgs,
            // remindersList, pair, multiplying by 31 between steps; it uses the same five fields
            // that equals compares.
            return this.optionalProfileWithAgeLimit.hashCode() + ((this.remindersList.hashCode() + HashUtil.hashCombine(this.favoriteEpgs, HashUtil.hashCombine(this.channelEpgPairs, this.tvDictionary.hashCode() * 31, 31), 31)) * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("MinimalNeededData(tvDictionary=");
            builder.append(this.tvDictionary);
            builder.append(", channelEpgPairsList=");
            builder.append(this.channelEpgPairs);
            builder.append(", favoritesEpg=");
            builder.append(this.favoriteEpgs);
            builder.append(", remindersList=");
            builder.append(this.remindersList);
            builder.append(", optionalProfileWithAgeLimit=");
            builder.append(this.optionalProfileWithAgeLimit);
            builder.append(')');
            return builder.toString();
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Reminder state changes move to the main scheduler before EpgMultiConsumer handles them.
        // Errors on this stream and the next three go to RxJava's default error consumer, which
        // reports them to RxJavaPlugins.
        addDisposable(this.contentService.observeReminderState().observeOn(this.schedulers.mainScheduler()).subscribe(new EpgMultiConsumer(this, 11), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Each purchase option first passes through one EpgMultiConsumer as a side effect and is
        // then delivered to a second one.
        addDisposable(this.eventsRepository.getPurchaseOptions().doOnNext(new EpgMultiConsumer(this, 8)).subscribe(new EpgMultiConsumer(this, 9), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        addDisposable(this.eventsRepository.getPurchaseStatuses().subscribe(new EpgMultiConsumer(this, 4), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        addDisposable(this.eventsRepository.getPurchaseResults().subscribe(new EpgMultiConsumer(this, 2), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Channel EPG updates get the presenter's schedulers through RxUtils.applySchedulers, and
        // their errors are logged by ErrorLogConsumer rather than the default consumer.
        addDisposable(RxUtils.applySchedulers(this.contentRepository.observeChannelEpgData(), this.schedulers).subscribe(new EpgMultiConsumer(this, 3), ErrorLogConsumer.LOG_ERROR_SECOND, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Starts the first six-way load; ReloadOnEvent below runs it again each time RetryEventBus
        // emits.
        loadData();
        // Reloads the guide whenever the event bus delivers an event
        final class ReloadOnEvent extends Lambda implements Function1 {
            public ReloadOnEvent() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // The event must be a non-null PlaybackErrorType, or the cast or the check throws;
                // its value is otherwise ignored.
                Intrinsics.checkNotNullParameter((PlaybackErrorType) obj, "it");
                loadData();
                return Unit.INSTANCE;
            }
        }
        addDisposable(RetryEventBus.subscribe(new ReloadOnEvent()));
    }

    /**
     * Updates local state and the view only. Bit 2 of mask selects the default action; otherwise
     * the supplied callback is used. The id is added even if already present.
     */
    public static void addToFavorites$default(EpgPresenter epgPresenter, Epg epg, Function0 function0, int mask) {
        // Example: mask 2 picks EmptyUnitAction and ignores function0; mask 0 keeps function0,
        // which must then be non-null because of requireNonNull below.
        Object action = (mask & 2) != 0 ? EmptyUnitAction.INSTANCE : function0;
        List<Integer> list = epgPresenter.favoriteEpgIds;
        if (list != null) {
            list.add(Integer.valueOf(epg.getId()));
        }
        // The flag is set on the passed Epg object itself, so every holder of that object sees the
        // change.
        epg.setFavorite(true);
        ((ChannelListView) epgPresenter.getViewState()).onEpgChanged(epg);
        Objects.requireNonNull(action);
        String string = epgPresenter.resourceResolver.getString(R.string.remove_from_favorites);
        // Action id 2 marks the favourites entry, which now offers removal; showEpgActionDialog
        // ignores any Epg other than the current programme.
        epgPresenter.showEpgActionDialog(2L, string, epg);
    }

    /**
     * Mirrors addToFavorites$default for reminders. Bit 2 of mask selects the default action;
     * otherwise the supplied callback is used. Duplicate ids can be added.
     */
    public static void addToReminders(EpgPresenter epgPresenter, Epg epg, Function0 function0, int mask) {
        // Example: mask 2 picks EmptyResultAction; without that bit, function0 must be non-null or
        // requireNonNull throws.
        Object action = (mask & 2) != 0 ? EmptyResultAction.INSTANCE : function0;
        List<Integer> list = epgPresenter.reminderEpgIds;
        if (list != null) {
            list.add(Integer.valueOf(epg.getId()));
        }
        epg.setHasReminder(true);
        ((ChannelListView) epgPresenter.getViewState()).onEpgChanged(epg);
        Objects.requireNonNull(action);
        String string = epgPresenter.resourceResolver.getString(R.string.remove_from_reminders);
        // Action id 3 marks the reminders entry, which now offers removal.
        epgPresenter.showEpgActionDialog(3L, string, epg);
    }

    public final void removeFromFavorites(Epg epg) {
        List<Integer> list = this.favoriteEpgIds;
        if (list != null) {
            // Removes every occurrence of the programme id, not only the first.
            CollectionsKt.removeAll(list, new FavoriteEpgIdMatcher(epg));
        }
        epg.setFavorite(false);
        ((ChannelListView) getViewState()).onEpgChanged(epg);
        // Turns the favourites entry back into an add action, but only if epg is the current
        // programme.
        showEpgActionDialog(2L, this.resourceResolver.getString(R.string.add_to_favorites), epg);
    }

    /**
     * Bit 1 of mask selects the EPG content type. Without it the passed content type is used.
     * Screen data here is fixed, not this.screenData.
     */
    public static void sendAnalyticsClick(EpgPresenter epgPresenter, AnalyticClickContentTypes analyticClickContentTypes, AnalyticButtonName analyticButtonName, Epg epg, int mask) {
        AnalyticClickContentTypes contentType;
        if ((mask & 1) != 0) {
            contentType = AnalyticClickContentTypes.EPG;
        } else {
            contentType = analyticClickContentTypes;
        }
        ScreenAnalyticData.ScreenData screenData2 = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.EPG, "Multi epg", "user/channels");
        int epgId = epg.getId();
        // A null button name or content type throws here, before anything is sent.
        Intrinsics.checkNotNullParameter(analyticButtonName, "analyticButtonName");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        // The programme id is sent as the content id; the content type and button name are passed
        // as their type and title strings.
        ButtonClickData clickData = new ButtonClickData(screenData2, epgId, "", contentType.getType(), analyticButtonName.getTitle());
        epgPresenter.analyticsManager.sendButtonClick(clickData);
    }

    public final void fetchTstvService(Function1<? super Service, Unit> function1) {
        TstvOptionsEpg tstvOptionsEpg;
        Epg epg;
        EpgData epgData = this.currentEpgData;
        Integer num = null;
        // Walks currentEpgData, then its Epg, then TstvOptionsEpg; a null at any step leaves num
        // null.
        if (!(epgData == null || (epg = epgData.getEpg()) == null || (tstvOptionsEpg = epg.getTstvOptionsEpg()) == null)) {
            num = tstvOptionsEpg.getTstvServiceId();
        }
        // With no service id, or an id of 0, the callback gets null at once on the calling thread
        // and no request is made.
        if (num == null || num.intValue() == 0) {
            function1.invoke(null);
            return;
        }
        Single serviceRequest = this.tstvService.getService(num);
        // The service result and any error go to two TstvServiceConsumer instances that wrap
        // function1.
        this.disposables.add(RxUtils.observeOnMaybe(serviceRequest, this.schedulers).subscribe(new TstvServiceConsumer(function1, 1), new TstvServiceConsumer(function1, 2)));
    }

    public static void loadTvGuide$default(EpgPresenter epgPresenter, boolean refresh, boolean requestFocus, int mask) {
        // Bit 1 of mask forces refresh to false, and bit 2 forces requestFocus to true. Example:
        // mask 3 with (true, false) gives refresh false and requestFocus true.
        boolean refreshValue = (mask & 1) != 0 ? false : refresh;
        boolean requestFocusValue = (mask & 2) != 0 ? true : requestFocus;
        // Both requests start on the IO scheduler and are zipped, so mapping runs only after both
        // succeed; any failure goes to the EpgMultiConsumer error handler instead.
        Single zip = Single.zip(epgPresenter.contentRepository.getTvDictionary().subscribeOn(epgPresenter.schedulers.ioScheduler()),
                epgPresenter.contentRepository.getChannelEpgPairs(true, true).subscribeOn(epgPresenter.schedulers.ioScheduler()),
                DispatchAdapter.TYPE_21);
        EpgListMapper mapper = new EpgListMapper(epgPresenter, 0);
        Disposable disposable = RxUtils.observeOnMaybe(new SingleMap<>(zip, mapper), epgPresenter.schedulers).subscribe(new TvGuideDataConsumer(epgPresenter, requestFocusValue, refreshValue), new EpgMultiConsumer(epgPresenter, 1));
        epgPresenter.disposables.add(disposable);
    }

    public final void loadEpgForChannel(Channel channel, boolean useCache) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Success reaches ChannelEpgConsumer together with the channel; errors go to an
        // EpgMultiConsumer.
        Disposable disposable = getChannelEpgs(channel.getId(), useCache).subscribe(new ChannelEpgConsumer(this, channel, 0), new EpgMultiConsumer(this, 13));
        this.disposables.add(disposable);
    }

    public final Single<List<EpgData>> getChannelEpgs(int id, boolean useCache) {
        List list = this.epgCache.get(Integer.valueOf(id));
        // Example: if channel 5 is cached and useCache is true, the cached list is emitted at
        // once. If useCache is false or no entry exists, the list is fetched, observed through
        // RxSchedulers, and EpgCacheUpdater runs for id 5 on success.
        Single epgList = (list == null || !useCache) ? RxUtils.observeOnMaybe(this.contentRepository.getEpgList(id), this.schedulers).doOnSuccess(new EpgCacheUpdater(this, id)) : new SingleJust(list);
        // Both paths pass through the same EpgListMapper, which turns the Epg list into EpgData
        // items.
        Single<List<EpgData>> mapped = epgList.map(new EpgListMapper(this, 2));
        return mapped;
    }

    public final void loadData() {
        Single tvDictionaryRequest = this.contentRepository.getTvDictionary().subscribeOn(this.schedulers.ioScheduler());
        Single channelEpgPairsRequest = this.contentRepository.getChannelEpgPairs(false, true).subscribeOn(this.schedulers.ioScheduler());
        MyCollectionApi myCollectionApi = this.epgService;
        Serializable serializable = this.corePreferences.isSignedIn();
        Intrinsics.checkNotNullExpressionValue(serializable, "corePreferences.isLoggedIn.getOrDefault(false)");
        // Sign-in state picks the favourites source: a signed-in user gets the EPG-type collection
        // page requested with 1000, while everyone else gets getCollection().
        Single favoritesRequest = (((Boolean) serializable).booleanValue() ? MyCollectionApi.DefaultImpls.getCollectionPage$default(this.epgService, (String) ContentType.EPG.toString(), (Integer) 1000, (Integer) null, (String) null, (String) null, null, 60, (Object) null) : myCollectionApi.getCollection()).subscribeOn(this.schedulers.ioScheduler());
        Single remindersRequest = this.contentService.getRemindersList(ContentType.EPG, 0, 1000).subscribeOn(this.schedulers.ioScheduler());
        Single profileRequest = this.profileProvider.getCurrentProfile().subscribeOn(this.schedulers.ioScheduler());
        Single ageLevelsRequest = this.ageLevelProvider.getAgeLevels().subscribeOn(this.schedulers.ioScheduler());
        // zipArray waits for all six sources, and StateCombiner merges their values; if any one
        // fails, the whole load fails.
        Single zip = Single.zipArray(Functions.toFunction(StateCombiner.INSTANCE), tvDictionaryRequest, channelEpgPairsRequest, favoritesRequest, remindersRequest, profileRequest, ageLevelsRequest);
        // The first EpgMultiConsumer handles the combined result and the second handles any error.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(zip, this.schedulers)).subscribe(new EpgMultiConsumer(this, 5), new EpgMultiConsumer(this, 6)));
    }

    public final void updateEpgData(EpgData epgData, boolean force) {
        Intrinsics.checkNotNullParameter(epgData, "epgData");
        // Skips all work when the same EpgData is already current, unless force is set.
        if (force || !Intrinsics.areEqual(this.currentEpgData, epgData)) {
            // The EpgData is stored even when no channel is selected; in that case the view is
            // simply not told.
            this.currentEpgData = epgData;
            Channel channel = this.currentChannel;
            if (channel != null) {
                // Flags are only set to true here and never cleared. Example: if id 42 is in
                // reminderEpgIds but not in favoriteEpgIds, only hasReminder is set.
                boolean hasReminder = false;
                List<Integer> list = this.reminderEpgIds;
                if (list != null) {
                    hasReminder = list.contains(Integer.valueOf(epgData.getEpg().getId()));
                }
                if (hasReminder) {
                    epgData.getEpg().setHasReminder(true);
                }
                List<Integer> list_2 = this.favoriteEpgIds;
                boolean isFavorite = list_2 != null && list_2.contains(Integer.valueOf(epgData.getEpg().getId()));
                if (isFavorite) {
                    epgData.getEpg().setFavorite(true);
                }
                ((ChannelListView) getViewState()).showChannelWithEpgDetailsDelayed(channel, epgData, true);
            }
        }
    }

    public final void refreshEpgs() {
        ChannelTheme channelTheme2 = this.channelTheme;
        Channel channel = this.currentChannel;
        EpgData epgData = this.currentEpgData;
        // Does nothing unless a theme, a channel and a programme are all selected.
        if (channelTheme2 != null && channel != null && epgData != null) {
            Single<List<EpgData>> single;
            Integer id = channel.getId();
            if (id != null) {
                // Bypasses epgCache; on failure it falls back to ResponseMapper.EMPTY_ON_ERROR, so
                // TvGuideUpdateConsumer still runs.
                single = getChannelEpgs(id.intValue(), false).onErrorReturn(ResponseMapper.EMPTY_ON_ERROR);
            } else {
                single = new SingleJust<>(new ArrayList<>());
            }
            // The theme, channel and programme captured above are passed on, so selections made
            // while the request runs do not change what this consumer receives.
            addDisposable(RxUtils.observeOnMaybe(single, this.schedulers).subscribe(new TvGuideUpdateConsumer(this, channelTheme2, channel, epgData), EpgDetailsErrorLogger.logError));
        }
    }

    public final void setCurrentChannel(Channel channel) {
        // Passing null clears both channelId and currentChannel.
        this.channelId = channel == null ? null : Integer.valueOf(channel.getId());
        this.currentChannel = channel;
    }

    public final void onChannelClicked(Channel channel, Integer num) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        ScreenAnalyticData.ScreenData screenData2 = this.screenData;
        if (screenData2 != null) {
            ((ChannelListView) getViewState()).sendElementClickedAnalytic(screenData2, channel, num);
        }
        boolean isAuthorized = this.corePreferences.isSignedIn();
        UsageModel[] usageModelArr = {UsageModel.FREE, UsageModel.AVOD};
        List list = CoreUtilsKt.listOf(usageModelArr);
        boolean authRequired = true;
        // freeForGuest is true when the channel's usage model is FREE or AVOD and the user is not
        // signed in.
        boolean freeForGuest = CollectionUtils.contains(list, channel.getUsageModel()) && !isAuthorized;
        if (!channel.isAuthRequired()) {
            authRequired = false;
        }
        // Example: a guest who clicks a FREE channel that requires auth is sent to the current
        // programme. A signed-in user, or a channel without the auth flag, is sent to the channel.
        if (freeForGuest && authRequired) {
            // Opens the current programme instead of the channel
            final class OpenEpgNavigation extends Lambda implements Function1 {
                public OpenEpgNavigation() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    ScreenRouter screenRouter = (ScreenRouter) obj;
                    Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
                    // Reads currentEpgData when the router runs this, not at click time, and
                    // throws if it is null by then.
                    EpgData epgData = currentEpgData;
                    Intrinsics.checkNotNull(epgData);
                    int epgId = epgData.getEpg().getId();
                    // Puts the programme id in the fourth slot and -1 in both leading slots.
                    screenRouter.showTarget(new TargetLink.MediaContent(-1, -1, null, epgId, null), false);
                    return Unit.INSTANCE;
                }
            }
            ((ChannelListView) getViewState()).applyUpdate(new OpenEpgNavigation());
        } else {
            ((ChannelListView) getViewState()).applyUpdate(new OpenChannelNavigation(channel));
        }
    }

    public final void onChannelSelected(Channel channel, EpgData data, boolean force) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Re-selecting the same channel is ignored unless force is set.
        if (!Intrinsics.areEqual(this.currentChannel, channel) || force) {
            setCurrentChannel(channel);
            // data is stored as given, with no null check and without the favourite and reminder
            // marking that updateEpgData applies.
            this.currentEpgData = data;
            ((ChannelListView) getViewState()).showChannelWithEpgDetailsDelayed(channel, data, false);
        }
    }

    public final void selectChannelTheme(ChannelTheme channelTheme2) {
        // Equal themes are ignored, so the view and the analytics update once per change.
        if (!Intrinsics.areEqual(this.channelTheme, channelTheme2)) {
            this.channelTheme = channelTheme2;
            ((ChannelListView) getViewState()).selectTheme(channelTheme2);
            AnalyticScreenLabelTypes analyticScreenLabelTypes2 = AnalyticScreenLabelTypes.EPG;
            // Falls back to "Multi epg" when the theme or its name is null.
            String str = "Multi epg";
            if (channelTheme2 != null) {
                String name = channelTheme2.getName();
                if (name != null) {
                    str = name;
                }
            }
            ScreenAnalyticData.ScreenData screenData2 = new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes2, str, "user/channels");
            ((ChannelListView) getViewState()).showAnalyticData(screenData2);
            // Kept for the element-click analytics in onChannelClicked.
            this.screenData = screenData2;
        }
    }

    public final void removeFromReminders(Epg epg) {
        List<Integer> list = this.reminderEpgIds;
        if (list != null) {
            // Removes every occurrence of the programme id from the reminder list.
            CollectionsKt.removeAll(list, new ReminderEpgIdMatcher(epg));
        }
        epg.setHasReminder(false);
        ((ChannelListView) getViewState()).onEpgChanged(epg);
        String string = this.resourceResolver.getString(R.string.add_to_reminders);
        // Turns the reminders entry back into an add action, but only if epg is the current
        // programme.
        showEpgActionDialog(3L, string, epg);
    }

    public final void showEpgActionDialog(long actionId, String title, Epg epg) {
        // Does nothing without a current programme and channel, or when epg has a different id
        // from the current programme. In this class, actionId is 2 for favourites and 3 for
        // reminders.
        EpgData epgData = this.currentEpgData;
        Channel channel = null;
        Epg epg2 = epgData == null ? null : epgData.getEpg();
        if (epg2 == null) {
            return;
        }
        Channel channel2 = this.currentChannel;
        if (channel2 != null) {
            channel = channel2;
        } else {
            return;
        }
        if (epg.getId() == epg2.getId()) {
            ((ChannelListView) getViewState()).onActionChanged(new ChannelEpgItem(actionId, title, channel, epg, false, false, 48));
        }
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        // Returns the empty screen data from the field initializer; nothing in this class
        // reassigns defaultState.
        return this.defaultState;
    }
}
