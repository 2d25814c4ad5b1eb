/*
 * Implements one RxJava Function whose behaviour is fixed by an integer kind, chosen by whichever
 * constructor built it, with that constructor's argument kept as the captured object. apply
 * switches on the kind, casts captured and the input to the types that branch expects, and returns
 * a plain value, a Pair, or a new Single or Observable built from the captured object's
 * collaborators. Some branches hand work to other kinds: kind 14 creates a kind 15 mapper for the
 * location lookup, and kind 23 installs a kind 24 mapper as the error fallback of purchase
 * confirmation. Kinds 4 and 17 write back into their captured presenter, so those mappers share
 * state with it. Any throwable raised inside a branch leaves apply unchanged through rethrow.
 */
package app.mapping;

import ui.account.AccountInfoPortion;

import ads.AliveAdsProvider;

import app.analytics2.EventMapper;

import android.content.Context;

import androidx.work.ListenableWorker;

import app.api.ChannelApi;

import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;
import billing.PurchaseData;

import app.cache.ChainFunction;

import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tordaria.zabava.system.search.redirect.SearchRedirectFragment;
import com.tordaria.zabava.ui.chooseregion.presenter.ChooseRegionPresenter;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import com.tordaria.zabava.ui.otttv.presenter.ActivateOttTvPresenter;
import com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter;
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;
import com.tordaria.zabava.ui.purchase.info.presenter.AccountInfoPresenter;
import com.tordaria.zabava.ui.search.presenter.SearchPresenter;
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter;
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import app.util4.Some;
import app.util4.Empty;
import app.util4.Optional;
import app.util4.ResourceResolver;

import app.pinview.CoreUtilsKt;

import app.epg.ChannelEpgRepository;

import app.network.errors.BlockScreenException;
import app.network.errors.ServerErrorException;

import ui.filter.items.CheckBoxItem;
import ui.filter.items.CheckBoxItemWithId;
import ui.filter.items.CheckBoxItemWithMultipleIntegerItems;
import ui.filter.items.FilterCategoryItem;
import ui.filter.items.FilterType;
import ui.filter.items.RadioButtonItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.leanback.presenter.ContentClickHandler;
import app.leanback.presenter.MediaItemMapper;

import logging.Logger2;

import app.mapper.EpgToChannelBinder;

import app.notification.NotificationMapper;

import kotlin.Pair;

import app.position.MediaPositionRequester;

import app.purchase2.PurchaseInteractor;

import purchase.PurchaseRepository;

import app.media.repo.MediaItemRepository;
import app.media.repo.RxMapperAdapter;

import ru.rt.video.app.analytic.events.AnalyticEvent;
import ru.rt.video.app.analytic.events.TvContentEvent;
import ru.rt.video.app.billing.service.PurchaseSyncService;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.BlockScreen;
import ru.rt.video.app.networkdata.data.CollectionDictionariesResponse;
import ru.rt.video.app.networkdata.data.CollectionDictionaryItem;
import ru.rt.video.app.networkdata.data.CreateMediaPositionResponse;
import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.FilterGenre;
import ru.rt.video.app.networkdata.data.LocationsData;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;
import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceDictionary;
import ru.rt.video.app.networkdata.data.ServiceFullData;
import ru.rt.video.app.networkdata.data.SettingsAction;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.networkdata.data.TicketStatus;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import app.toast.RxUtils;

import app.search.SearchQuery;

import app.util3.SharedUtilsKt;

import java.util.Comparator;

import app.regex.NumberParsingKt;
import kotlin.text.StringsKt;
import app.regex.StringUtils;

import app.tracking.ChannelListTracker;

import app.analytic.data.TvWatchingTracker;

// One function object for many mappings: the constructor used picks the kind, and the kind picks the mapping in apply.
public final class FunctionDispatcher implements Function {
    /**
     * Selects the branch in apply. Each constructor sets a distinct value from 0 to 29 and nothing
     * else assigns it, so the default branch is reached only for 29, the MenuResponse kind.
     */
    public final int kind;
    /**
     * The constructor's argument, held for the life of this function and cast back in apply to the
     * type its kind expects. Feeding a dispatcher an input of another type fails there with a
     * ClassCastException, which reaches the stream as an error.
     */
    public final Object captured;

    public FunctionDispatcher(MediaPositionRequester requester) {
        kind = 5;
        captured = requester;
    }

    public FunctionDispatcher(SearchRedirectFragment fragment) {
        kind = 1;
        captured = fragment;
    }

    public FunctionDispatcher(ChooseRegionPresenter presenter) {
        kind = 2;
        captured = presenter;
    }

    public FunctionDispatcher(MediaItemCollectionPresenter presenter) {
        kind = 4;
        captured = presenter;
    }

    public FunctionDispatcher(ActivateOttTvPresenter presenter) {
        kind = 6;
        captured = presenter;
    }

    public FunctionDispatcher(ChooseSeasonsAndEpisodesPresenter presenter) {
        kind = 7;
        captured = presenter;
    }

    public FunctionDispatcher(ProfilesListPresenter presenter) {
        kind = 8;
        captured = presenter;
    }

    public FunctionDispatcher(AccountInfoPresenter presenter) {
        kind = 11;
        captured = presenter;
    }

    public FunctionDispatcher(SearchPresenter presenter) {
        kind = 12;
        captured = presenter;
    }

    public FunctionDispatcher(SettingsPresenter presenter) {
        kind = 14;
        captured = presenter;
    }

    public FunctionDispatcher(TvChannelDemoPresenter.ChannelData channelData) {
        kind = 16;
        captured = channelData;
    }

    public FunctionDispatcher(TvChannelDemoPresenter presenter) {
        kind = 17;
        captured = presenter;
    }

    public FunctionDispatcher(ChannelSwitcherPresenter presenter) {
        kind = 18;
        captured = presenter;
    }

    public FunctionDispatcher(TvChannelPresenter.AdditionalData additionalData) {
        kind = 19;
        captured = additionalData;
    }

    public FunctionDispatcher(ContentClickHandler handler) {
        kind = 3;
        captured = handler;
    }

    public FunctionDispatcher(TvWatchingTracker tracker) {
        kind = 22;
        captured = tracker;
    }

    public FunctionDispatcher(MediaItemRepository repository) {
        kind = 27;
        captured = repository;
    }

    public FunctionDispatcher(ChannelListTracker tracker) {
        kind = 20;
        captured = tracker;
    }

    /**
     * Kind 9 keeps this exception so it can become the stream's error whenever the account
     * settings that arrive later carry no block screen.
     */
    public FunctionDispatcher(Throwable exception) {
        kind = 9;
        captured = exception;
    }

    public FunctionDispatcher(EventMapper eventMapper) {
        kind = 21;
        captured = eventMapper;
    }

    public FunctionDispatcher(PurchaseInteractor interactor) {
        kind = 23;
        captured = interactor;
    }

    public FunctionDispatcher(BillingPurchase purchase) {
        kind = 25;
        captured = purchase;
    }

    /**
     * Kind 24 is built inside kind 23 as the onErrorReturn fallback, holding the purchase data so
     * its ticket id can still be put into the fallback response.
     */
    public FunctionDispatcher(PurchaseData purchaseData) {
        kind = 24;
        captured = purchaseData;
    }

    public FunctionDispatcher(PurchaseSyncService service) {
        kind = 26;
        captured = service;
    }

    /**
     * Kind 15 is created inside kind 14, once for each settings value whose available actions
     * include SET_LOCATION.
     */
    public FunctionDispatcher(AccountSettings accountSettings) {
        kind = 15;
        captured = accountSettings;
    }

    public FunctionDispatcher(CreateMediaPositionResponse response) {
        kind = 28;
        captured = response;
    }

    public FunctionDispatcher(MenuResponse menuResponse) {
        kind = 29;
        captured = menuResponse;
    }

    /**
     * Kind 10 keeps the payment methods response so it can be paired later with the bank cards
     * response that arrives as input.
     */
    public FunctionDispatcher(PaymentMethodsResponse paymentMethodsResponse) {
        kind = 10;
        captured = paymentMethodsResponse;
    }

    public FunctionDispatcher(Service service) {
        kind = 13;
        captured = service;
    }

    public FunctionDispatcher(ContentPair appModule) {
        kind = 0;
        captured = appModule;
    }

    /**
     * Each call reads only the final fields kind and captured, plus whatever state the captured
     * object holds at that moment, so one instance can be reused for every emission. Kinds 4 and
     * 17 also write to their presenter on every call.
     */
    @Override
    public final Object apply(Object input) {
        // Runtime exceptions and errors pass through the catch unchanged as well, so RxJava
        // delivers them as the stream's error exactly as if they had not been caught.
        try {
            switch (kind) {
                // Groups media positions by the device whose id equals the position's device id.
                // Both maps are LinkedHashMaps, so the result keeps devices in the order their
                // first position appears in the response.
                case 0: {
                    ContentPair appModule = (ContentPair) captured;
                    Pair pair = (Pair) input;
                    // checkNotNullParameter throws, naming the value, when the captured object or
                    // the input is null, so a null emission fails on entry instead of deeper in
                    // the branch. Every branch but 21 starts with checks of this kind.
                    Intrinsics.checkNotNullParameter(appModule, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "$dstr$mediaPositionsResponse$devices");
                    MediaPositionsResponse response = (MediaPositionsResponse) pair.component1();
                    Iterable devices = (List) pair.component2();
                    Intrinsics.checkNotNullExpressionValue(response, "mediaPositionsResponse");
                    Map result = new LinkedHashMap<>();
                    Iterable items = response.getItems();
                    LinkedHashMap positionsByDevice = new LinkedHashMap<>();
                    for (Object item : items) {
                        MediaPosition position = (MediaPosition) item;
                        // The device list is scanned from the start for every position, a linear
                        // search, and the first device with an equal id wins if ids repeat.
                        Iterator iterator = devices.iterator();
                        Object matched;
                        Device device;
                        do {
                            if (!iterator.hasNext()) {
                                // With no matching device, matched becomes null and the position
                                // is grouped under a null key, which LinkedHashMap accepts.
                                matched = null;
                                break;
                            }
                            matched = iterator.next();
                            device = (Device) matched;
                        } while (position.getData().getDeviceId() != device.getId());
                        Device matchedDevice = (Device) matched;
                        Object devicePositions = positionsByDevice.get(matchedDevice);
                        // The list is created the first time a device is seen. For example,
                        // positions with device ids 7, 9, 7 against devices 7 and 9 give {7:
                        // [first, third], 9: [second]}.
                        if (devicePositions == null) {
                            devicePositions = new ArrayList<>();
                            positionsByDevice.put(matchedDevice, devicePositions);
                        }
                        ((List) devicePositions).add(item);
                    }
                    // positions whose device is unknown are dropped
                    for (Map.Entry entry : (Set<Map.Entry>) positionsByDevice.entrySet()) {
                        Device key = (Device) entry.getKey();
                        List value = (List) entry.getValue();
                        if (key != null) {
                            result.put(key, value);
                        }
                    }
                    // An empty items list gives an empty map. So does an empty device list,
                    // because every position then lands under the null key that the copy loop
                    // skips.
                    return result;
                }
                // Looks up the channel of a program guide entry by the entry's channel id through
                // the fragment's tvInteractor. The resulting Single is mapped through an
                // EpgToChannelBinder that holds the entry, so the entry and its channel reach the
                // next step together.
                case 1: {
                    SearchRedirectFragment fragment = (SearchRedirectFragment) captured;
                    Epg epg = (Epg) input;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(epg, "epg");
                    Single channelSingle = ChannelEpgRepository.ChannelEpgRepositoryDefaults.getChannelResult$default(fragment.getTvInteractor(),
                            epg.getChannelId(), false, false, 6, null);
                    EpgToChannelBinder binder = new EpgToChannelBinder(epg, 0);
                    return new SingleMap<>(channelSingle, binder);
                }
                // Filters the presenter's locations by a search query and returns the query paired
                // with the matching locations.
                case 2: {
                    ChooseRegionPresenter presenter = (ChooseRegionPresenter) captured;
                    String query = (String) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(query, "query");
                    Pair result;
                    // A null or blank query skips filtering and pairs the query with the
                    // presenter's own locations list itself, not a filtered copy.
                    if (StringUtils.isNullOrBlank(query)) {
                        List list = presenter.locations;
                        result = new Pair<>(query, list);
                    } else {
                        Iterable locations = presenter.locations;
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : locations) {
                            String name = ((LocationsData) item).getName();
                            // A location without a name is compared as an empty string, so it
                            // never matches the non-blank query that reaches this loop.
                            if (name == null) {
                                name = "";
                            }
                            // Case-insensitive substring match: the query "lon" keeps a location
                            // named "London" and also any name containing "LON" anywhere.
                            if (StringsKt.contains(name, query, true)) {
                                filtered.add(item);
                            }
                        }
                        result = new Pair<>(query, filtered);
                    }
                    return result;
                }
                // Requests channels for the media item's age level id and maps the channel stream
                // through a MediaItemMapper that holds the item.
                case 3: {
                    ContentClickHandler handler = (ContentClickHandler) captured;
                    MediaItemFullInfo info = (MediaItemFullInfo) input;
                    Intrinsics.checkNotNullParameter(handler, "this$0");
                    Intrinsics.checkNotNullParameter(info, "mediaItemFullInfo");
                    // info.getAgeLevel() is dereferenced directly, so if it returns null a
                    // NullPointerException is thrown here and reaches the stream as its error.
                    Observable channels = ChannelApi.DefaultImpls.getChannels(handler.channelApi,
                            R.id.guided_step_container, info.getAgeLevel().getId(), null, true, null, null, 52, null);
                    MediaItemMapper mapper = new MediaItemMapper(info, 0);
                    return new ObservableMap<>(channels, mapper);
                }
                // Builds one tab per collection dictionary item, each with genre, country and year
                // filter categories, stores the tabs on the presenter and then loads the
                // collection's items.
                case 4: {
                    MediaItemCollectionPresenter presenter = (MediaItemCollectionPresenter) captured;
                    CollectionDictionariesResponse response = (CollectionDictionariesResponse) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(response, "tabs");
                    List<CollectionDictionaryItem> items = response.getItems();
                    ArrayList<MediaItemCollectionPresenter.TabData> tabList = new ArrayList<>();
                    // With no dictionary items, a single placeholder tab with an empty name, a
                    // null type and no filters is used, so the presenter always has at least one
                    // tab.
                    if (items.isEmpty()) {
                        tabList.add(new MediaItemCollectionPresenter.TabData("", null, EmptyList.INSTANCE));
                    } else {
                        for (CollectionDictionaryItem item : items) {
                            ArrayList<FilterCategoryItem> tabFilters = new ArrayList<>();
                            Iterable genres = item.getGenres();
                            // A category is added only when its list is non-null. A non-null but
                            // empty list still yields a category that holds just its all-items
                            // radio button.
                            if (genres != null) {
                                String allGenresTitle = presenter.resourceResolver.getString(R.string.media_filters_all_genres);
                                List allGenresButton = CoreUtilsKt.listOf(
                                        new RadioButtonItem("ALL_GENRES_RADIO_BUTTON_ID", allGenresTitle, true));
                                ResourceResolver resourceResolver = presenter.resourceResolver;
                                Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                                String title = resourceResolver.getString(R.string.filters_genres);
                                // collectionSizeOrDefault presizes the list to the collection's
                                // size, or to 10 when the Iterable is not a Collection.
                                ArrayList genreItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genres, 10));
                                for (FilterGenre genre : (Iterable<FilterGenre>) genres) {
                                    String name2 = genre.getName();
                                    int id = genre.getId();
                                    // Each genre check box carries the genre id, unlike the
                                    // country boxes below, which carry only their text.
                                    genreItems.add(new CheckBoxItemWithId(name2, false, id));
                                }
                                tabFilters.add(new FilterCategoryItem(title, FilterType.GENRE, allGenresButton, genreItems));
                            }
                            Iterable countries = item.getCountries();
                            if (countries != null) {
                                String allCountriesTitle = presenter.resourceResolver.getString(R.string.media_filters_all_countries);
                                List allCountriesButton = CoreUtilsKt.listOf(
                                        new RadioButtonItem("ALL_COUNTRIES_RADIO_BUTTON_ID", allCountriesTitle, true));
                                ResourceResolver resourceResolver2 = presenter.resourceResolver;
                                Intrinsics.checkNotNullParameter(resourceResolver2, "resourceResolver");
                                String title2 = resourceResolver2.getString(R.string.filters_countries);
                                ArrayList countryItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countries, 10));
                                for (String country : (Iterable<String>) countries) {
                                    countryItems.add(new CheckBoxItem(country, false));
                                }
                                tabFilters.add(new FilterCategoryItem(title2, FilterType.COUNTRY, allCountriesButton, countryItems));
                            }
                            Iterable years = item.getYears();
                            if (years != null) {
                                String allYearsTitle = presenter.resourceResolver.getString(R.string.media_filters_all_years);
                                List allYearsButton = CoreUtilsKt.listOf(
                                        new RadioButtonItem("ALL_YEARS_RADIO_BUTTON_ID", allYearsTitle, true));
                                ResourceResolver resourceResolver3 = presenter.resourceResolver;
                                Intrinsics.checkNotNullParameter(resourceResolver3, "resourceResolver");
                                String title3 = resourceResolver3.getString(R.string.filters_years);
                                ArrayList tabChild = new ArrayList<>();
                                ArrayList parsedYears = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(years, 10));
                                for (String year : (Iterable<String>) years) {
                                    // A year that fails to parse becomes 0 and is dropped with any
                                    // literal 0 in the next loop. For example, ["1995", "abc"]
                                    // gives [1995, 0] and then [1995].
                                    Integer intOrNull = NumberParsingKt.parseIntOrNull(year);
                                    parsedYears.add(Integer.valueOf(intOrNull == null ? 0 : intOrNull.intValue()));
                                }
                                ArrayList knownYears = new ArrayList<>();
                                for (Object year : parsedYears) {
                                    if (((Number) year).intValue() != 0) {
                                        knownYears.add(year);
                                    }
                                }
                                // The TreeSet sorts the years ascending and removes duplicates, so
                                // [2021, 1995, 1995] becomes [1995, 2021] and decade groups are
                                // filled in ascending order.
                                TreeSet yearsAscending = new TreeSet<>(Comparator.naturalOrder());
                                CollectionUtils.toCollection(knownYears, yearsAscending);
                                // Calendar field 1 is Calendar.YEAR, taken from the device clock
                                // in the default time zone. It caps the end of the latest decade's
                                // range.
                                int currentYear = Calendar.getInstance().get(1);
                                LinkedHashMap yearsDecades = new LinkedHashMap<>();
                                for (Object element : yearsAscending) {
                                    Integer year = (Integer) element;
                                    // Rounds down to the start of the decade: 1998 - 1998 % 10 =
                                    // 1990.
                                    Integer decade = year.intValue() - year.intValue() % 10;
                                    Object decadeYears = yearsDecades.get(decade);
                                    // The first year seen in a decade creates that decade's list.
                                    // Because the set is ordered, the map's keys come out
                                    // ascending too.
                                    if (decadeYears == null) {
                                        ArrayList newDecadeYears = new ArrayList<>();
                                        yearsDecades.put(decade, newDecadeYears);
                                        decadeYears = newDecadeYears;
                                    }
                                    ((List) decadeYears).add(element);
                                }
                                for (Map.Entry entry : (Set<Map.Entry>) yearsDecades.entrySet()) {
                                    int start = ((Number) entry.getKey()).intValue();
                                    int end = ((Number) entry.getKey()).intValue() + 9;
                                    // The range end is start + 9, except that it is capped at the
                                    // current year. If the current year lies inside the decade,
                                    // the label ends at that year instead of at start + 9.
                                    if (end >= currentYear) {
                                        end = currentYear;
                                    }
                                    // A decade with several years becomes one check box covering
                                    // all of them. For example, 1995 and 1998 give a label
                                    // formatted from 1990 and 1999 that carries [1995, 1998].
                                    if (((List) entry.getValue()).size() > 1) {
                                        String period = resourceResolver3.getString(R.string.media_filters_years_period,
                                                start, end);
                                        List periodYears = (List) entry.getValue();
                                        tabChild.add(new CheckBoxItemWithMultipleIntegerItems(period, false, periodYears));
                                    } else {
                                        // A lone year is labelled by itself, for example 2001
                                        // gives the title "2001" and the list [2001], so a decade
                                        // range only appears for groups of years.
                                        Integer singleYear = (Integer) CollectionUtils.first((List) entry.getValue());
                                        String yearTitle = String.valueOf(singleYear);
                                        List yearList = CoreUtilsKt.listOf(singleYear);
                                        tabChild.add(new CheckBoxItemWithMultipleIntegerItems(yearTitle, false, yearList));
                                    }
                                }
                                tabFilters.add(new FilterCategoryItem(title3, FilterType.YEAR, allYearsButton, tabChild));
                            }
                            String name = item.getName();
                            String type = item.getType();
                            tabList.add(new MediaItemCollectionPresenter.TabData(name, type, tabFilters));
                        }
                    }
                    // The tabs and selected index are replaced before loadCollection runs. It is
                    // then called with the presenter's collection id and 0 as its second argument.
                    presenter.tabs = tabList;
                    presenter.selectedTabIndex = 0;
                    Single itemsSingle = presenter.loadCollection(presenter.collectionId, 0);
                    // The loaded items Single is mapped through a ChainFunction that holds both
                    // the presenter and the dictionary response.
                    ChainFunction chainFunction = new ChainFunction(presenter, response);
                    return new SingleMap<>(itemsSingle, chainFunction);
                }
                // Creates the media position through requester.offer, then hands the Single to
                // RxUtils.applySchedulers together with the requester's positionListener.
                case 5: {
                    MediaPositionRequester requester = (MediaPositionRequester) captured;
                    MediaPositionRequest request = (MediaPositionRequest) input;
                    Intrinsics.checkNotNullParameter(requester, "this$0");
                    Intrinsics.checkNotNullParameter(request, "mediaPositionRequest");
                    return RxUtils.applySchedulers(requester.offer.createMediaPosition(request), requester.positionListener);
                }
                // Binds the incoming notification response into a NotificationMapper and applies
                // that mapper to the result of a new observeNotifications call.
                case 6: {
                    ActivateOttTvPresenter presenter = (ActivateOttTvPresenter) captured;
                    NotificationResponse response = (NotificationResponse) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(response, "notificationResponse");
                    Single ottSingle = presenter.settingsApi.observeNotifications();
                    NotificationMapper mapper = new NotificationMapper(response, 0);
                    return new SingleMap<>(ottSingle, mapper);
                }
                // Passes the season list's items to the presenter's seasonsMapper and returns
                // whatever mapSeasons produces, without further wrapping.
                case 7: {
                    ChooseSeasonsAndEpisodesPresenter presenter = (ChooseSeasonsAndEpisodesPresenter) captured;
                    SeasonList seasonList = (SeasonList) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(seasonList, "it");
                    return presenter.seasonsMapper.mapSeasons(seasonList.getItems());
                }
                // Calls getEpgData on the presenter's authInteractor, passing whether the profile
                // in the incoming Optional is a master profile.
                case 8: {
                    ProfilesListPresenter presenter = (ProfilesListPresenter) captured;
                    Optional optProfile = (Optional) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(optProfile, "it");
                    ChannelApi channelApi = presenter.authInteractor;
                    Profile profile = (Profile) optProfile.get();
                    // isMaster stays null when the Optional is empty, so the call gets no master
                    // flag at all rather than false.
                    Boolean isMaster = null;
                    if (profile != null) {
                        isMaster = profile.isMaster();
                    }
                    return ChannelApi.DefaultImpls.getEpgData(channelApi, R.id.guided_step_container, isMaster, true,
                            null, null, null, 56, null);
                }
                // Always returns a failed Single. When the settings carry a block screen, the
                // error is a BlockScreenException wrapping it; otherwise it is the captured
                // exception, unchanged.
                case 9: {
                    Throwable exception = (Throwable) captured;
                    AccountSettings settings = (AccountSettings) input;
                    Intrinsics.checkNotNullParameter(exception, "$exception");
                    Intrinsics.checkNotNullParameter(settings, "accountSettings");
                    BlockScreen blockScreen = settings.getBlockScreen();
                    Single blockScreenError = null;
                    if (blockScreen != null) {
                        blockScreenError = Single.error(new BlockScreenException(blockScreen));
                    }
                    return blockScreenError == null ? Single.error(exception) : blockScreenError;
                }
                // Pairs the earlier payment methods response (first) with the bank cards response
                // now emitted (second), so both arrive downstream as one value.
                case 10: {
                    PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) captured;
                    GetBankCardsResponse bankCardsResponse = (GetBankCardsResponse) input;
                    Intrinsics.checkNotNullParameter(paymentMethodsResponse, "$paymentMethodsResponse");
                    Intrinsics.checkNotNullParameter(bankCardsResponse, "bankCardsResponse");
                    return new Pair<>(paymentMethodsResponse, bankCardsResponse);
                }
                // Builds the account info rows in a fixed order: balance, then the optional refill
                // amount, then the account number, then the account state.
                case 11: {
                    AccountInfoPresenter presenter = (AccountInfoPresenter) captured;
                    AccountSummary accountSummary = (AccountSummary) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(accountSummary, "accountSummary");
                    ArrayList portions = new ArrayList<>();
                    String title4 = presenter.resourceResolver.getString(R.string.account_balance_title);
                    ResourceResolver balanceResolver = presenter.resourceResolver;
                    Object[] balanceArgs = new Object[1];
                    Integer ossBalance = accountSummary.getOssBalance();
                    float zero = 0.0F;
                    // A missing balance is shown as 0.0. A present one is converted by
                    // hundredthsToFloat before being formatted with account_balance_float.
                    balanceArgs[0] = ossBalance == null ? 0.0F : SharedUtilsKt.hundredthsToFloat(ossBalance.intValue());
                    String value2 = balanceResolver.getString(R.string.account_balance_float, balanceArgs);
                    portions.add(new AccountInfoPortion(title4, value2));
                    Integer ossRefillAmount = accountSummary.getOssRefillAmount();
                    // The refill row appears only for a positive amount. Null, zero or a negative
                    // amount leave it out, so the list always has three or four rows.
                    if ((ossRefillAmount == null ? 0 : ossRefillAmount.intValue()) > 0) {
                        String refillTitle = presenter.resourceResolver.getString(R.string.purchases_title_refill_amount);
                        ResourceResolver refillResolver = presenter.resourceResolver;
                        Object[] refillArgs = new Object[1];
                        Integer refillAmount = accountSummary.getOssRefillAmount();
                        refillArgs[0] = refillAmount != null ? SharedUtilsKt.hundredthsToFloat(refillAmount.intValue()) : zero;
                        String refillValue = refillResolver.getString(R.string.account_balance_float, refillArgs);
                        portions.add(new AccountInfoPortion(refillTitle, refillValue));
                    }
                    String title5 = presenter.resourceResolver.getString(R.string.account_number_title);
                    String ossAccountNumber = accountSummary.getOssAccountNumber();
                    // A missing account number is shown as the unknown string rather than being
                    // left blank.
                    String accountNumber = ossAccountNumber == null
                            ? presenter.resourceResolver.getString(R.string.unknown)
                            : ossAccountNumber;
                    portions.add(new AccountInfoPortion(title5, accountNumber));
                    String stateTitle = presenter.resourceResolver.getString(R.string.account_state_title);
                    // The state row always uses the active string; nothing in the account summary
                    // changes it.
                    String stateValue = presenter.resourceResolver.getString(R.string.active);
                    portions.add(new AccountInfoPortion(stateTitle, stateValue));
                    return portions;
                }
                // Chooses between running a search and showing the default media view, based on
                // the query taken from the SearchQuery.
                case 12: {
                    SearchPresenter presenter = (SearchPresenter) captured;
                    SearchQuery searchQuery = (SearchQuery) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(searchQuery, "$dstr$query$_u24__u24$_u24__u24");
                    String query2 = searchQuery.query;
                    Single searchContent;
                    // search only for queries starting with a digit or longer than two characters
                    if (!StringUtils.isNullOrBlank(query2) && (Character.isDigit(query2.charAt(0)) || query2.length() > 2)) {
                        // searchGroups receives 20 as its second argument. For example, "ab" is
                        // two letters, so no search runs, while "abc" and "7" both start a search.
                        searchContent = presenter.router.searchGroups(query2, 20);
                    } else {
                        MediaView mediaView = presenter.mediaView;
                        // Without a search, a media view the presenter already holds is re-emitted
                        // at once through SingleJust. Only when none is held is it fetched through
                        // the router.
                        searchContent = mediaView == null ? presenter.router.getMediaView() : new SingleJust<>(mediaView);
                    }
                    return searchContent;
                }
                // Combines the captured service with its dictionary, which arrives as input, into
                // one ServiceFullData.
                case 13: {
                    Service service = (Service) captured;
                    ServiceDictionary dictionary = (ServiceDictionary) input;
                    Intrinsics.checkNotNullParameter(service, "$service");
                    Intrinsics.checkNotNullParameter(dictionary, "it");
                    return new ServiceFullData(service, dictionary);
                }
                // Produces a Pair of the account settings and an optional current location for the
                // settings screen.
                case 14: {
                    SettingsPresenter presenter = (SettingsPresenter) captured;
                    AccountSettings accountSettings = (AccountSettings) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(accountSettings, "accountSettings");
                    Single result;
                    // Only settings whose available actions include SET_LOCATION trigger the
                    // current-location request. Otherwise the Pair is emitted at once with Empty,
                    // so downstream gets the same Pair shape either way.
                    if (accountSettings.getAvailableActions().contains(SettingsAction.SET_LOCATION)) {
                        Single currentLocation = presenter.systemInfoInteractor.getCurrentLocation();
                        // Kind 15 wraps each location response in a Some alongside these
                        // settings.
                        FunctionDispatcher locationMapper = new FunctionDispatcher(accountSettings);
                        result = new SingleMap<>(currentLocation, locationMapper);
                    } else {
                        Empty noLocation = Empty.INSTANCE;
                        Pair pair = new Pair<>(accountSettings, noLocation);
                        result = new SingleJust<>(pair);
                    }
                    return result;
                }
                // The output matches the Empty branch of kind 14 in shape and differs only in
                // holding Some around the location.
                case 15: {
                    AccountSettings accountSettings = (AccountSettings) captured;
                    CurrentLocationResponse currentLocation = (CurrentLocationResponse) input;
                    Intrinsics.checkNotNullParameter(accountSettings, "$accountSettings");
                    Intrinsics.checkNotNullParameter(currentLocation, "it");
                    Some locationHolder = new Some<>(currentLocation);
                    return new Pair<>(accountSettings, locationHolder);
                }
                // Pairs the channel data captured when the ads request started with the ads holder
                // that request produced.
                case 16: {
                    TvChannelDemoPresenter.ChannelData channelData = (TvChannelDemoPresenter.ChannelData) captured;
                    AliveAdsProvider.AliveAdsHolder adsHolder = (AliveAdsProvider.AliveAdsHolder) input;
                    Intrinsics.checkNotNullParameter(channelData, "$channelData");
                    Intrinsics.checkNotNullParameter(adsHolder, "it");
                    return new Pair<>(channelData, adsHolder);
                }
                // Derives the age limit of the current profile from the age level list and emits
                // it as a one-item Observable.
                case 17: {
                    TvChannelDemoPresenter presenter = (TvChannelDemoPresenter) captured;
                    Pair pair2 = (Pair) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(pair2, "$dstr$profile$ageLimits");
                    Optional optProfile = (Optional) pair2.component1();
                    AgeLevelList ageLevels = (AgeLevelList) pair2.component2();
                    Profile profile = (Profile) optProfile.get();
                    Integer ageLimitId = null;
                    if (profile != null) {
                        ageLimitId = profile.getDefaultAgeLimitId();
                    }
                    // findForId receives null when there is no profile. If no level is returned,
                    // the age falls back to 0.
                    AgeLevel level = ageLevels.findForId(ageLimitId);
                    int age = 0;
                    if (level != null) {
                        age = level.getAge();
                    }
                    // The age is stored on the presenter before it is emitted, so cachedAgeLimit
                    // is already current when subscribers receive the value.
                    presenter.cachedAgeLimit = age;
                    return Observable.just(age);
                }
                // Reads pendingChannelNumber when the channel list arrives, not when this function
                // was built, so the latest requested number is used.
                case 18: {
                    ChannelSwitcherPresenter presenter = (ChannelSwitcherPresenter) captured;
                    List channels = (List) input;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(channels, "it");
                    // Single.just rejects null, so if findChannelByNumber returns null, this
                    // branch throws and the stream fails.
                    return Single.just(presenter.findChannelByNumber(channels, presenter.pendingChannelNumber));
                }
                // Pairs the additional data captured when the ads request started with the ads
                // holder that request produced.
                case 19: {
                    TvChannelPresenter.AdditionalData additionalData = (TvChannelPresenter.AdditionalData) captured;
                    AliveAdsProvider.AliveAdsHolder adsHolder = (AliveAdsProvider.AliveAdsHolder) input;
                    Intrinsics.checkNotNullParameter(additionalData, "$additionalData");
                    Intrinsics.checkNotNullParameter(adsHolder, "it");
                    return new Pair<>(additionalData, adsHolder);
                }
                // On every tick, whose value is ignored, queries the advertising id afresh, so a
                // change in the tracking setting is picked up on the next tick.
                case 20: {
                    ChannelListTracker tracker = (ChannelListTracker) captured;
                    Long tick = (Long) input;
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    Intrinsics.checkNotNullParameter(tick, "it");
                    Context context = tracker.context;
                    Intrinsics.checkNotNullParameter(context, "<this>");
                    String advertisingId = null;
                    try {
                        // getAdvertisingIdInfo is a blocking call that may not run on the main
                        // thread, so the ticking stream has to be observed on a background
                        // scheduler.
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        // When the user limits ad tracking, the id is never read and advertisingId
                        // stays null.
                        if (!advertisingIdInfo.isLimitAdTrackingEnabled()) {
                            advertisingId = advertisingIdInfo.getId();
                        }
                    } catch (Throwable e) {
                        // Any failure is logged as a warning and swallowed, so a missing id never
                        // ends the ticking stream.
                        Logger2.DEFAULT.warn(e, "Couldn't acquire an advertising id");
                    }
                    // a zero id stands in when tracking is limited or the id is unavailable
                    return advertisingId == null ? "00000000-0000-0000-0000-000000000000" : advertisingId;
                }
                // Delegates to the captured EventMapper. It skips the null checks the other
                // branches run on entry, so a null event goes straight to map.
                case 21:
                    return ((EventMapper) captured).map((AnalyticEvent) input);
                // Builds a TV content event from the media currently being watched and stamps it
                // with the tracker's watching status.
                case 22: {
                    TvWatchingTracker tracker = (TvWatchingTracker) captured;
                    Long tick = (Long) input;
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    Intrinsics.checkNotNullParameter(tick, "it");
                    TvWatchingTracker.MediaData mediaData = tracker.currentMediaData;
                    // checkNotNull throws when no media is current, so ticks must flow only while
                    // currentMediaData is set.
                    Intrinsics.checkNotNull(mediaData);
                    TvContentEvent event = tracker.buildTvContentEvent(mediaData);
                    // The status is read from the tracker on each tick, so an event reflects the
                    // status at that tick, not the status when the event stream started.
                    event.setStatus(tracker.watchingStatus);
                    return event;
                }
                // Confirms a stored purchase with the server. Failures are turned into a ticket
                // response by a kind 24 function, so the returned Single succeeds even when
                // confirmation fails.
                case 23: {
                    PurchaseInteractor interactor = (PurchaseInteractor) captured;
                    PurchaseData purchaseData = (PurchaseData) input;
                    Intrinsics.checkNotNullParameter(interactor, "this$0");
                    Intrinsics.checkNotNullParameter(purchaseData, "purchaseData");
                    String ticketId = purchaseData.getTicketId();
                    String purchaseJson = purchaseData.getPurchaseJson();
                    // The purchase JSON is parsed into a Purchase with an empty signature and
                    // converted by BillingManager.toBillingPurchase. It is then confirmed with the
                    // ticket id and false as the third argument.
                    return interactor.confirmPurchase(ticketId, app.purchase2.BillingManager.toBillingPurchase(new Purchase(purchaseJson, "")), false)
                            .onErrorReturn(new FunctionDispatcher(purchaseData));
                }
                // Replaces a confirmation error with a TicketResponse that carries the captured
                // ticket id, so the failure becomes an ordinary value downstream.
                case 24: {
                    PurchaseData purchaseData = (PurchaseData) captured;
                    Throwable error = (Throwable) input;
                    Intrinsics.checkNotNullParameter(purchaseData, "$purchaseData");
                    Intrinsics.checkNotNullParameter(error, "it");
                    boolean isServerError = error instanceof ServerErrorException;
                    TicketResponse response;
                    // Server error code 3 maps to REJECTED and code 2000018 maps to SUCCESSFUL.
                    // Every other server error, and any throwable that is not a
                    // ServerErrorException, maps to ERROR.
                    if (isServerError && ((ServerErrorException) error).getErrorResponse().getErrorCode() == 3) {
                        TicketStatus status = TicketStatus.REJECTED;
                        String ticketId = purchaseData.getTicketId();
                        response = new TicketResponse(status, ticketId, null);
                    } else if (isServerError && ((ServerErrorException) error).getErrorResponse().getErrorCode() == 2000018) {
                        TicketStatus status = TicketStatus.SUCCESSFUL;
                        String ticketId = purchaseData.getTicketId();
                        response = new TicketResponse(status, ticketId, null);
                    } else {
                        TicketStatus status = TicketStatus.ERROR;
                        String ticketId = purchaseData.getTicketId();
                        response = new TicketResponse(status, ticketId, null);
                    }
                    return response;
                }
                // Rebuilds the billing result with the incoming response code but with the
                // captured purchase as its payload, dropping whatever payload the incoming result
                // held.
                case 25: {
                    BillingPurchase purchase = (BillingPurchase) captured;
                    BillingResult billingResult = (BillingResult) input;
                    Intrinsics.checkNotNullParameter(billingResult, "it");
                    BillingResponseCode responseCode = billingResult.billingResponse;
                    return new BillingResult<>(responseCode, purchase);
                }
                // Decides the worker's outcome after a synchronization error, based on whether
                // purchases remain in the repository.
                case 26: {
                    PurchaseSyncService service = (PurchaseSyncService) captured;
                    Throwable error = (Throwable) input;
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    PurchaseRepository repository = service.interactor;
                    // interactor is a late-initialized property. Reading it before it is set makes
                    // throwUninitializedPropertyAccessException throw, so the throw after it is
                    // never reached.
                    if (repository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interactor");
                        throw null;
                    }
                    SingleJust result;
                    // If purchases remain, the result is Retry, which asks WorkManager to run the
                    // work again. With none left, the worker reports Success despite the error.
                    if (!repository.getPurchases().isEmpty()) {
                        ListenableWorker.Result.Retry retry = new ListenableWorker.Result.Retry();
                        result = new SingleJust<>(retry);
                    } else {
                        ListenableWorker.Result.Success success = new ListenableWorker.Result.Success();
                        result = new SingleJust<>(success);
                    }
                    return result;
                }
                // Loads a season's episodes and combines them with the season itself.
                case 27: {
                    MediaItemRepository repository = (MediaItemRepository) captured;
                    Season season = (Season) input;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(season, "season");
                    SingleJust seasonSingle = new SingleJust<>(season);
                    int seasonId = season.getId();
                    // Episodes come from the repository's store, keyed by the season id with true
                    // as the second key field.
                    Single episodesSingle = repository.episodesStoreHolder.getStore().get(new MediaItemRepository.SeasonKey(seasonId, true));
                    Intrinsics.checkNotNullExpressionValue(episodesSingle, "episodesStoreHolder.getStore().get(Key(seasonId, withMediaPositions))");
                    // zip emits only when both sources have. The season Single is already
                    // complete, so timing depends on the episode load alone; RxMapperAdapter,
                    // holding the season, combines the two values.
                    return Single.zip(seasonSingle, episodesSingle, new RxMapperAdapter(season));
                }
                // Ignores the emitted MediaPositionData beyond its null check and returns the
                // captured response, so the stream emits that same response for each data value.
                case 28: {
                    CreateMediaPositionResponse response = (CreateMediaPositionResponse) captured;
                    MediaPositionData data = (MediaPositionData) input;
                    Intrinsics.checkNotNullParameter(response, "$mediaPositionRequest");
                    Intrinsics.checkNotNullParameter(data, "it");
                    return response;
                }
                // Reached only for kind 29: pairs the captured menu response with the emitted
                // Boolean flag.
                default: {
                    MenuResponse menuResponse = (MenuResponse) captured;
                    Boolean flag = (Boolean) input;
                    Intrinsics.checkNotNullParameter(menuResponse, "$menuResponse");
                    Intrinsics.checkNotNullParameter(flag, "it");
                    return new Pair<>(menuResponse, flag);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from the Purchase constructor) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable leaves as it is. The RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
